/*
 * Shows the text as a short toast through the application context, so callers need no activity.
 */
package com.garlanor.shoppingguide.ui.widget.toast;

import android.widget.Toast;

import com.garlanor.shoppingguide.ShoppingGuideApplication;

public class ToastUtil {

    public static void show(String text) {
        Toast.makeText(ShoppingGuideApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
