/*
 * Reads the signed-in user's id from a private preferences file; the user counts as logged in
 * exactly when that id is stored.
 */
package com.garlanor.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The local login record: the signed-in user's id, kept in shared preferences.
 */
public class LoginUtil {
    public static final String PREFS_LOGIN = "login";
    public static final String KEY_USER_ID = "user_id";

    public static SharedPreferences getLoginRecord(Context context) {
        return context.getSharedPreferences(PREFS_LOGIN, Context.MODE_PRIVATE);
    }

    public static String getUserId(Context context) {
        // Returns null when the key is absent, which isLogin reads as logged out.
        return getLoginRecord(context).getString(KEY_USER_ID, null);
    }

    public static boolean isLogin(Context context) {
        return getUserId(context) != null;
    }
}
