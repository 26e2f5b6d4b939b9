/*
 * A read-only tab record. IndexHomePresenter checks its type against the two constants and sends
 * any other value to the web column branch.
 */
package com.garlanor.shoppingguide.page.index.home.bean;

/**
 * A page of the home tab by type: the pick page, a category, or else (type 2) a web column.
 */
public class HomeTab {
    public static final int TYPE_PICK = 0;
    public static final int TYPE_CATEGORY = 1;

    private int id;
    private String name;
    /**
     * Only 0 and 1 have constants; every other value is handled as a web column.
     */
    private int type;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
