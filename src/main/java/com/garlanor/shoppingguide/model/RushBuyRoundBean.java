/*
 * Serializable, so it can go into a Bundle. Gson fills fields by JSON key, and a missing
 * is_current reads as 0, meaning not current.
 */
package com.garlanor.shoppingguide.model;

import java.io.Serializable;

/**
 * A rush-buy round as the server sends it: its id, the text its tab shows, and is_current 1 for
 * the round on now.
 */
public class RushBuyRoundBean implements Serializable {
    private String id;
    private String round_show;
    private int is_current;

    public String getId() {
        return id;
    }

    public String getRound_show() {
        return round_show;
    }

    public int getIs_current() {
        return is_current;
    }
}
