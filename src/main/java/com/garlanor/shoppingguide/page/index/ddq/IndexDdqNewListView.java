/*
 * Contract that the list presenter uses to reach one round's page: host activity, goods recycler
 * and its layout manager, swipe container, empty, error and loading panels, the round bean, and
 * hint strings. It also exposes the enclosing page's float-button, coordinator and app-bar views,
 * so the presenter can drive UI that lives outside the list.
 */
package com.garlanor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlanor.shoppingguide.model.RushBuyRoundBean;
import com.garlanor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRushBuyRound();

    /**
     * IndexDdqNewListFragment returns null for all three hints, so callers must accept null.
     */
    String getEmptyHint();

    String getErrorHint();

    String getLoadingHint();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getRelativeEmptyBase();

    /**
     * In IndexDdqNewListFragment these come from the parent fragment's static fields and can be
     * null.
     */
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatBtnNumLayout();
    LinearLayout getFloatBtnToTopLayout();

    CoordinatorLayout getCoordinatorLayout();
    AppBarLayout getAppBarLayout();

    LinearLayout getLinearErrorReload();

    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

}
