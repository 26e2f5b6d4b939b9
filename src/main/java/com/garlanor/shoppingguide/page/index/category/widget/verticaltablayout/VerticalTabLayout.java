/*
 * Builds a scrollable vertical column of tabs from a TabAdapter and keeps a single selection among
 * them. setTabAdapter adds every tab to an inner LinearLayout and wires each click to
 * setTabSelected. setTabSelected unchecks the previous tab, checks the new one, scrolls it into
 * view and notifies the listeners. setTabHeight only affects tabs added by a later setTabAdapter,
 * and listeners hear the first selection only if they were added before that call.
 */
package com.garlanor.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of tabs, one VerticalTabItemView per position of its tab adapter. One tab is
 * checked at a time; tapping a tab selects it and tells the listeners.
 */
public class VerticalTabLayout extends ScrollView {
    /**
     * A ScrollView holds a single child, so all the tabs go into this container.
     */
    private final LinearLayout tabContainer;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected, as after an adapter with no tabs.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(tabContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    /**
     * Replaces the tabs by the adapter's and selects the first.
     */
    public void setTabAdapter(TabAdapter adapter) {
        tabContainer.removeAllViews();
        // Reset before selecting, so the first tab counts as a new selection rather than a
        // reselection, and the old index cannot point into the removed tabs.
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Captured per tab, so each click handler selects its own position.
            final int position = i;
            VerticalTabItemView tab = adapter.getTabView(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            tabContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // With zero tabs nothing is selected and no listener is called.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * Checks the tab at position (unchecking the one before), scrolls it into view and tells the
     * listeners; a tab already selected is reported as reselected.
     */
    public void setTabSelected(int position) {
        // position must be the index of an existing tab, since getChildAt gives null for any other
        // value.
        VerticalTabItemView tab = (VerticalTabItemView) tabContainer.getChildAt(position);
        if (position == selectedPosition) {
            for (OnTabSelectedListener listener : listeners) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        if (selectedPosition >= 0) {
            ((VerticalTabItemView) tabContainer.getChildAt(selectedPosition)).setChecked(false);
        }
        selectedPosition = position;
        tab.setChecked(true);
        // Asks for the whole tab's rectangle in its own coordinates, so the ScrollView scrolls the
        // complete tab into view.
        tab.requestRectangleOnScreen(new Rect(0, 0, tab.getWidth(), tab.getHeight()));
        for (OnTabSelectedListener listener : listeners) {
            listener.onTabSelected(tab, position);
        }
    }

    /**
     * Gives the tabs: their count and the tab view of each position.
     */
    public interface TabAdapter {
        int getCount();

        VerticalTabItemView getTabView(int position);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(VerticalTabItemView tab, int position);

        void onTabReselected(VerticalTabItemView tab, int position);
    }
}
