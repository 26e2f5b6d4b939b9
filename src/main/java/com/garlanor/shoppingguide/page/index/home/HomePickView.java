/*
 * Contract through which the pick page's presenter reaches the host activity and the views it
 * drives: the goods list with its staggered grid layout manager and swipe layout, and the tab bar,
 * backgrounds and fixed bars it shows or hides. It also gives the float button views and the two
 * title tabs with their texts and lines, and reports isCategoryOpen.
 */
package com.garlanor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The home tab's pick page, as its presenter sees it.
 */
public interface HomePickView {
    Activity getHostActivity();

    LinearLayout getTabBar();

    View getHomeBgBanner();

    View getHomeBgNor();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBackground();

    View getContentView();

    View getSnapTopLine();

    View getSnapBottomLine();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    boolean isCategoryOpen();

    LinearLayout getDragFloatAdBase();

    RelativeLayout getFloatBtnBase();

    LinearLayout getFloatNumBase();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatToTopBase();

    RelativeLayout getTitleFindBase();

    TextView getTitleFindText();

    View getTitleFindLine();

    RelativeLayout getTitlePickedBase();

    TextView getTitlePickedText();

    View getTitlePickedLine();

    StaggeredGridLayoutManager getLayoutManager();
}
