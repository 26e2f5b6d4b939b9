/*
 * A ViewPager subclass that adds only the inflation constructor, so layouts can declare it by this
 * name.
 */
package com.garlanor.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager the layouts name.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
