package com.garlanor.shoppingguide.model;

/**
 * A tab of the discount screen as the server sends it: its page id and name.
 */
public class DiscountTabBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
