/*
 * Makes the status bar translucent so the layout extends under it, optionally darkens its icons,
 * and pads the title bar down by the status bar height.
 */
package com.garlanor.shoppingguide.util.titlebar;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.garlanor.shoppingguide.util.common.DensityUtil;

/**
 * Lays the screen under a see-through status bar and moves the title bar below it.
 */
public class TitleBarHelper {

    /**
     * darkStatusText: dark status bar icons, for a light title bar.
     */
    public static void setTitleBar(Activity activity, View titleBar, boolean darkStatusText) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (darkStatusText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status bar icons need API 23 (M); on older versions the flag is skipped.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The height is added to the existing top padding, so this should run once per title bar,
        // because each call pushes it down again.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + DensityUtil.getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
