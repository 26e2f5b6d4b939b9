/*
 * Gives the list presenter everything it uses in its fragment: the page parameters (ID, name,
 * string parameter and stat code), the recycler with its layout manager and swipe layout, the
 * loading, empty and error panels, the floating-button layouts and the host activity.
 * DiscountListFragment implements it, and its floating-button getters forward to
 * DiscountActivity's static fields.
 */
package com.garlanor.shoppingguide.page.discount;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlanor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface DiscountListView {
    BetterRecyclerView getRecyclerView();

    String getPageStrParam1();

    int getPageId();

    String getPageName();

    String getStatCode();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();

    Activity getHostActivity();

}
