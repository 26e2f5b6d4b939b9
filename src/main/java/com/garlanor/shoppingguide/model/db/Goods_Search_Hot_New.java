/*
 * The read-only target of getHotSearchList. A missing assign key reads as 0, meaning unmarked.
 */
package com.garlanor.shoppingguide.model.db;

/**
 * A hot search keyword; assign 1 marks the one the search bars show.
 */
public class Goods_Search_Hot_New {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
