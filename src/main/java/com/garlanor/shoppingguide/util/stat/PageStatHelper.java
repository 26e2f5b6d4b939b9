/*
 * Formats page-view data into debug log lines; the four info fields are joined with "|" in the
 * order given, and a null field prints as "null".
 */
package com.garlanor.shoppingguide.util.stat;

import android.content.Context;

import com.garlanor.shoppingguide.util.log.LogUtil;

/**
 * Local stand-in for the statistics service: page views are written to the log.
 */
public class PageStatHelper {

    public static void trackPage(Context context, String pageName) {
        LogUtil.log("PageStat--page-->" + pageName);
    }

    public static void trackPageInfo(Context context, String position, String type, String name, String id) {
        LogUtil.log("PageStat--page-->" + position + "|" + type + "|" + name + "|" + id);
    }
}
