/*
 * Builds one TextView tab per pager page inside a LinearLayout strip that the HorizontalScrollView
 * scrolls. setViewPager rebuilds the tabs and registers this view as the pager's page listener.
 * Every selection, whether from a tab tap or a swipe, goes through onPageSelected into selectTab,
 * which restyles all tabs and scrolls the chosen one near the left edge. Text sizes and the scroll
 * offset are read at selection time, so changing them later takes effect on the next selection.
 */
package com.garlanor.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.util.common.DensityUtil;

/**
 * A scrolling strip of tabs, one per page title of a ViewPager: tapping a tab selects its page,
 * and the selected page's tab is highlighted and scrolled into view.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    private float selectedTextSize = 15;
    private float normalTextSize = 14;
    private int scrollOffset;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Filling the viewport lets a strip narrower than the view still span its full width.
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Text sizes in sp of the selected tab and of the others.
     */
    public void setTabTextSize(float selectedSize, float normalSize) {
        selectedTextSize = selectedSize;
        normalTextSize = normalSize;
        if (viewPager != null) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    /**
     * Pixels between the strip's left edge and the selected tab once it is scrolled into view.
     */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Removing first keeps a second call with the same pager from registering this view twice.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        // The old tabs are removed so the strip always matches the adapter's current pages.
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int padding = DensityUtil.dp2px(12);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // This applies the selection styles to the new tabs; without it, no tab would look
        // selected until the first page change.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            // setTextSize(float) takes sp, the unit setTabTextSize documents.
            tab.setTextSize(i == position ? selectedTextSize : normalTextSize);
        }
        // getChildAt returns null for a position outside the strip, for example when the adapter
        // has no pages, and then no scroll is attempted.
        View selected = tabStrip.getChildAt(position);
        if (selected != null) {
            // Example: a tab whose left edge is at 300 px, with an offset of 100, scrolls to 200,
            // which leaves 100 px of earlier tabs in view.
            smoothScrollTo(selected.getLeft() - scrollOffset, 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
