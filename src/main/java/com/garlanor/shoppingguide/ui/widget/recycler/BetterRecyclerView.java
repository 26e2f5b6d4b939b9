/*
 * A RecyclerView subclass that adds only the inflation constructor, so layouts can declare it by
 * this name.
 */
package com.garlanor.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The goods lists' RecyclerView as the layouts name it.
 */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
