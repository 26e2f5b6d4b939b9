/*
 * Declares the contract between the personal-center presenter and its screen. The screen exposes
 * itself as a Fragment, exposes its host Activity, and hands over each widget the presenter fills
 * in. IndexPersonalCenterFragment implements it by returning its bound fields, so those getters
 * only return views while the fragment's view exists.
 */
package com.garlanor.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlanor.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 个人中心View类
 */

public interface PersonalCenterView {

    /**
     * Gives the presenter the screen as a Fragment.
     */
    Fragment asFragment();

    /**
     * Gives the presenter the Activity that hosts the screen.
     */
    Activity getHostActivity();

    /**
     * This and each getter after it hand the presenter one widget; the presenter decides what to
     * show in it.
     */
    ImageView getUserLogoImage();

    TextView getLoginRegisterText();

    RelativeLayout getSignBase();

    LinearLayout getSignInBase();

    TextView getSignRemindText();

    LinearLayout getNotSignRemindBase();

    TextView getNotSignRemindText();

    LinearLayout getPointInfoBase();

    TextView getPointNumText();

    LinearLayout getPointRulesBase();

    LinearLayout getPointStoreBase();

    LinearLayout getPointWithdrawBase();

    TextView getEstimateThisMonthText();

    TextView getEstimateLastMonthText();

    LinearLayout getGoodsStatusBase();

    LinearLayout getMyOrderBase();

    LinearLayout getCollectBase();

    LinearLayout getFootprintBase();

    LinearLayout getConfigActBase();

    SuperDraweeView getConfigActImage();

    LinearLayout getTkToolsBase();

    /**
     * The three grids are returned as MyGridView, so the implementing layout must use that type
     * for them.
     */
    MyGridView getTkToolsGrid();

    LinearLayout getActivityBase();

    MyGridView getActivityGrid();

    LinearLayout getToolsBase();

    MyGridView getToolsGrid();
}
