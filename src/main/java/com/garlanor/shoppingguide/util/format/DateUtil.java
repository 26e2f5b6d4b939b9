/*
 * Reads the month and day of a millisecond timestamp in the default time zone, using a fresh
 * Calendar.
 */
package com.garlanor.shoppingguide.util.format;

import java.util.Calendar;

public class DateUtil {

    /** Month (1-12) of the time in milliseconds. */
    public static int getMonth(long millis) {
        // Calendar counts months from 0, so 1 is added: January gives 1.
        return calendar(millis).get(Calendar.MONTH) + 1;
    }

    /** Day of the month of the time in milliseconds. */
    public static int getDay(long millis) {
        return calendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
