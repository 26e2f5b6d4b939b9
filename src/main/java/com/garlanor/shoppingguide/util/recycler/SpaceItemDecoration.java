/*
 * Adds the same bottom gap under every item of a RecyclerView, converted from dp once when the
 * decoration is built.
 */
package com.garlanor.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.util.ViewSizeUtil;

/**
 * Leaves space dp below each item of a goods list; type is the list's code (10014, 10015, ...).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacePx;

    public SpaceItemDecoration(Context context, int type, int space) {
        spacePx = ViewSizeUtil.dpToPx(context, space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so the last item gets the gap too, and no item gets side or top
        // space.
        outRect.bottom = spacePx;
    }
}
