/*
 * Contract through which a home-tab category page's presenter reaches the page's activity,
 * category id and stat key, and the views it drives. These are the goods list with its grid layout
 * manager, the order bar, the swipe layout, the float buttons and counters, and the loading and
 * error views. It has only getters and holds no state.
 */
package com.garlanor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlanor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.garlanor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * A category page of the home tab, as its presenter sees it.
 */
public interface HomeCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    String getStatKey();

    GoodsListOrderByView getOrderView();

    Button getErrorReloadButton();

    View getSnapTopLine();

    View getSnapBottomLine();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    LinearLayout getDragFloatAdBase();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();
}
