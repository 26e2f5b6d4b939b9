/*
 * Read-only holder of the user_center/info result. It has no setters or constructor arguments, so
 * its fields keep their defaults (null, false, 0) unless something outside sets them.
 */
package com.garlanor.shoppingguide.page.index.personal.bean;

/**
 * The logged-in user as the personal centre shows them: name, whether they signed in today,
 * points and this and last month's estimated earnings.
 */
public class UserCenterBean {
    private String name;
    private boolean signed_in;
    private int points;
    /**
     * The estimates are strings and are shown as given inside the goods_price format, without
     * price formatting.
     */
    private String estimate_this_month;
    private String estimate_last_month;

    public String getName() {
        return name;
    }

    public boolean isSigned_in() {
        return signed_in;
    }

    public int getPoints() {
        return points;
    }

    public String getEstimate_this_month() {
        return estimate_this_month;
    }

    public String getEstimate_last_month() {
        return estimate_last_month;
    }
}
