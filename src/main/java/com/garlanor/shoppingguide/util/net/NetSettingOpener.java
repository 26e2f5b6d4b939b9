/*
 * Tries the wireless settings screen first and falls back to the general settings screen.
 */
package com.garlanor.shoppingguide.util.net;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's network settings (its settings when it has no network page).
 */
public class NetSettingOpener {

    public static void open(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
