/*
 * Highlights the indicator dot for the selected page of a ViewPager by resizing and restyling a
 * caller-supplied list of dot views. The list and its size are captured once at construction, so
 * later changes in the list's length are not reflected in the count. On every page selection the
 * layout params and background of every dot are rewritten. Only onPageSelected does work; the two
 * scroll callbacks are empty.
 */
package com.garlanor.shoppingguide.page.detail.util;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.util.common.DensityUtil;

import java.util.List;

public class DetailPagerIndicator implements ViewPager.OnPageChangeListener {

    /**
     * Taken from the list size at construction and used as the modulus that maps page positions to
     * dots.
     */
    private int dotCount;
    private List<View> dotViews;

    /**
     * The list is kept by reference, not copied. A null list throws here when its size is read.
     */
    public DetailPagerIndicator(List<View> dotViews) {
        this.dotViews = dotViews;
        this.dotCount = dotViews.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotCount; i++) {

            // The modulus lets a pager with more pages than dots cycle through them. With 3 dots,
            // position 7 gives 7 % 3 = 1, so dot 1 is highlighted. With an empty list the loop
            // never runs, so the modulus by zero is never evaluated.
            if (position % dotCount == i) {

                // A fresh LinearLayout.LayoutParams is built for each dot, which assumes the dots
                // sit in a LinearLayout. The wrap_content sizes are overwritten just below.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                lp.leftMargin = DensityUtil.dp2px(2.5);
                lp.rightMargin = DensityUtil.dp2px(2.5);
                lp.height = DensityUtil.dp2px(5.0);
                // The selected dot becomes a 15dp by 5dp bar, keeping the same 2.5dp side margins
                // as the others.
                lp.width = DensityUtil.dp2px(15.0);
                dotViews.get(i).setLayoutParams(lp);

                dotViews.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_selected);

            } else {

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                lp.leftMargin = DensityUtil.dp2px(2.5);
                lp.rightMargin = DensityUtil.dp2px(2.5);
                lp.height = DensityUtil.dp2px(5.0);
                // Unselected dots are 5dp squares, so only the width differs from the selected
                // one.
                lp.width = DensityUtil.dp2px(5.0);
                dotViews.get(i).setLayoutParams(lp);

                dotViews.get(i).setBackgroundResource(R.drawable.shape_view_pager_dot_normal);

            }

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
