/*
 * A ViewPager subclass that only passes the context and XML attributes on, so it can be used from
 * layouts and behaves like a plain ViewPager.
 */
package com.garlanor.shoppingguide.page.index.category.widget.vertical;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The category tab's pager: one page of subcategories per level-1 category.
 */
public class DummyViewPager extends ViewPager {

    public DummyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
