/*
 * A WebView that only passes its context and attributes on, so layouts can declare it like the
 * stock view.
 */
package com.garlanor.shoppingguide.page.index.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web column page's WebView (the list inside its pull-to-refresh layout).
 */
public class ExtendedWebView extends WebView {

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    public ExtendedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
