/*
 * Logs click events as one "|"-joined line and builds slash-separated stat codes.
 */
package com.garlanor.shoppingguide.util.stat.event.click;

import android.content.Context;

import com.garlanor.shoppingguide.util.log.LogUtil;

/**
 * Local stand-in for the statistics service: click events are written to the log.
 */
public class ClickEventReporter {

    public static void report(Context context, String action, String targetType, String btnType, String type,
                              String extraInfo) {
        // String concatenation prints a null part as "null", so the line always has five fields.
        LogUtil.log("ClickEvent-->" + action + "|" + targetType + "|" + btnType + "|" + type + "|" + extraInfo);
    }

    /**
     * The code of a page or button under its parent's: "parent/child", or child alone when it
     * starts a new path (root) or has no parent; a missing child leaves the parent's code.
     */
    public static String buildStatCode(boolean root, String parent, String child) {
        // Examples: (false, "home", "tab") gives "home/tab"; (true, "home", "tab") gives "tab";
        // (false, "home", null) gives "home"; (false, null, null) gives null.
        if (root || parent == null || parent.isEmpty()) {
            return child;
        }
        if (child == null || child.isEmpty()) {
            return parent;
        }
        return parent + "/" + child;
    }
}
