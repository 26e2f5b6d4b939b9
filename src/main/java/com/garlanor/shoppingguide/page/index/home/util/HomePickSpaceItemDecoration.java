/*
 * Gives the pick grid's items their offsets by column, so the outer edges and the gap between the
 * two columns come out equal and every item has a gap below it.
 */
package com.garlanor.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Spaces the pick page's two-column staggered grid: space dp around the grid and between its items.
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacePx;

    public HomePickSpaceItemDecoration(Context context, int space) {
        // Converts dp to px, rounded: space 8 at density 2.75 gives 8 × 2.75 + 0.5 = 22.5, which
        // is cast to 22.
        spacePx = (int) (space * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Span 0 is the left column. With spacePx 22, a left item gets 22 on the left and 11 on
        // the right, a right item the mirror, so the middle gap is 11 + 11 = 22.
        boolean left = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex() == 0;
        outRect.left = left ? spacePx : spacePx / 2;
        outRect.right = left ? spacePx / 2 : spacePx;
        outRect.bottom = spacePx;
    }
}
