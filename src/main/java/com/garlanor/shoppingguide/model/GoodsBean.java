/*
 * A read-only holder filled by Gson from the server's JSON. Field names must match the JSON keys,
 * so renaming one such as original_price breaks parsing. Prices stay strings.
 */
package com.garlanor.shoppingguide.model;

/**
 * A goods item of a list as the server sends it.
 */
public class GoodsBean {
    private String id;
    private String title;
    private String pic;
    private String price;
    private String original_price;
    private String coupon;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getCoupon() {
        return coupon;
    }
}
