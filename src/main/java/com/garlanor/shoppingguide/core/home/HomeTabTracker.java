/*
 * A single static string that starts at "-1" and is overwritten by each setCurrentTab call.
 */
package com.garlanor.shoppingguide.core.home;

/**
 * Remembers which home tab is current ("-1" once the home tab's view is gone).
 */
public class HomeTabTracker {
    private static String currentTab = "-1";

    public static void setCurrentTab(String tab) {
        currentTab = tab;
    }
}
