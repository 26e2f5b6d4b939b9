/*
 * Contract through which IndexHomePresenter reaches the home tab's fragment and activity and the
 * views it fills: the search hint, message point, strategy and sign areas, the column pager with
 * its tab layout, the category grid, the float image with its close view, and the error view.
 */
package com.garlanor.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dtk.lib_view.imageview.SuperDraweeView;
import com.garlanor.shoppingguide.ui.widget.HackyViewPager;
import com.garlanor.shoppingguide.ui.widget.MyGridView;
import com.garlanor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * The home tab as IndexHomePresenter sees it.
 */
public interface IndexHomeView {
    TextView getSearchRecommendView();

    View getPlaceholderView();

    View getMsgPointView();

    LinearLayout getStrategyLayout();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();

    RelativeLayout getSignBaseLayout();

    LinearLayout getNotSignLayout();

    LinearLayout getSignLayout();

    LinearLayout getStrategyBtnLayout();

    Activity getHostActivity();

    Fragment getFragment();

    MyGridView getCategoryGrid();

    LinearLayout getFloatBaseLayout();

    SuperDraweeView getFloatImageView();
}
