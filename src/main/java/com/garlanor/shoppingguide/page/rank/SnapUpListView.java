/*
 * Declares what SnapUpListPresenter is given by the list screen: the fragment's own views, the
 * host activity, the page identity and stat code, and the shared floating controls.
 * SnapUpListFragment obtains those floating controls from SnapUpNewActivity's static fields.
 */
package com.garlanor.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.garlanor.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {

    TextView getCurrentNumView();

    LinearLayout getLoadingLayout();

    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    /**
     * Is -1 when the fragment's arguments carry no page id.
     */
    int getPageId();

    String getPageName();

    String getStatCode();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    TextView getTotalNumView();

    LinearLayout getToTopLayout();

    LinearLayout getNetErrorLayout();

    Button getReloadButton();

}
