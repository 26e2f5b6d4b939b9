/*
 * Defines what the discount activity's presenter can reach in its host: the activity itself, the
 * error-reload panel and its button, the tab strip and the view pager. DiscountActivity implements
 * it by returning its own fields.
 */
package com.garlanor.shoppingguide.page.discount;

import android.widget.Button;
import android.widget.LinearLayout;

import com.garlanor.shoppingguide.ui.activity.base.BaseFgActivity;
import com.garlanor.shoppingguide.ui.widget.HackyViewPager;
import com.garlanor.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface DiscountActivityView {
    BaseFgActivity getBaseActivity();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    CustomTabLayout getTabLayout();

    HackyViewPager getViewPager();
}
