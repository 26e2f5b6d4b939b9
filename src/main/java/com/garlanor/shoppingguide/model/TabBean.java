/*
 * Gson fills it by JSON key. DiscountPresenterImpl makes one list page per tab from id and name.
 */
package com.garlanor.shoppingguide.model;

/**
 * A tab of the snap-up and discount screens as the server sends it: its id (the page_id of its
 * goods) and its name.
 */
public class TabBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
