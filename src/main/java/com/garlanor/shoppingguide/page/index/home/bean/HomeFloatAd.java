/*
 * A read-only pair of strings with no setters; each getter returns null while its field is unset.
 */
package com.garlanor.shoppingguide.page.index.home.bean;

/**
 * The home tab's float ad: its picture and the page a tap opens.
 */
public class HomeFloatAd {
    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
