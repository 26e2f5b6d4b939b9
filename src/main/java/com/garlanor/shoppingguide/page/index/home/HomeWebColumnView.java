/*
 * Contract through which a web column page's presenter reaches the host activity, the web view
 * inside its swipe layout, the page parameter, and the loading, error and reload views.
 */
package com.garlanor.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlanor.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * A web column page of the home tab, as its presenter sees it.
 */
public interface HomeWebColumnView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    ExtendedWebView getWebView();

    String getPageParam();

    LinearLayout getLoadingView();

    LinearLayout getErrorReloadView();

    Button getReloadButton();
}
