package com.garlanor.shoppingguide.page.rank.bean;

/**
 * A snap-up tab as the server sends it: its id (the page_id of its goods) and its name.
 */
public class SnapUpTabBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
