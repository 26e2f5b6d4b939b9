/*
 * Declares what SnapUpPresenter uses from the hosting screen: the activity, its network-error
 * layout and reload button, and the pager and tab strip it fills.
 */
package com.garlanor.shoppingguide.page.rank;

import android.widget.Button;
import android.widget.LinearLayout;

import com.garlanor.shoppingguide.ui.activity.base.BaseFgActivity;
import com.garlanor.shoppingguide.ui.widget.HackyViewPager;
import com.garlanor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpView {

    BaseFgActivity getBaseActivity();

    LinearLayout getNetErrorLayout();

    Button getReloadButton();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();
}
