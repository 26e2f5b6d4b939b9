/*
 * Converts dp to pixels, rounded to nearest: 3 dp at density 1.5 gives 5.
 */
package com.dtk.lib_base.util;

import android.content.Context;

public class ViewSizeUtil {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
