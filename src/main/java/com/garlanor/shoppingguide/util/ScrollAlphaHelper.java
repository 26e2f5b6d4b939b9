/*
 * Maps a vertical scroll offset to a view's alpha.
 */
package com.garlanor.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dtk.lib_base.util.ViewSizeUtil;

/**
 * Fades a title bar in as the page scrolls: clear at the top, opaque once the page has
 * scrolled FADE_HEIGHT_DP.
 */
public class ScrollAlphaHelper {
    private static final int FADE_HEIGHT_DP = 120;

    public static void updateAlpha(Context context, int y, int oldY, View view) {
        float fadeHeight = ViewSizeUtil.dpToPx(context, FADE_HEIGHT_DP);
        // Example: at density 2 the fade height is 240 px, so a y of 120 gives 0.5 and a y of 300
        // is clamped to 1; a negative y clamps to 0.
        view.setAlpha(Math.max(0f, Math.min(1f, y / fadeHeight)));
    }
}
