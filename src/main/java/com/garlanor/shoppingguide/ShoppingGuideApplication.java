/*
 * Stores itself in a static field in onCreate, so getContext returns null until the application
 * has been created.
 */
package com.garlanor.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the application context for helpers called without one (ToastUtil).
 */
public class ShoppingGuideApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    public static Context getContext() {
        return context;
    }
}
