/*
 * Contract that IndexDdqNewPresenterImpl uses to reach the tabbed page: host activity, a fragment
 * manager for nested pages, the tab header, indicator and pager, and the loading and error panels.
 */
package com.garlanor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garlanor.shoppingguide.ui.widget.HackyViewPager;
import com.garlanor.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewView {

    Activity getHostActivity();

    /**
     * IndexDdqNewFragment returns its child fragment manager, so pager pages belong to that
     * fragment.
     */
    FragmentManager getNestedFragmentManager();

    RelativeLayout getRelativeTabBac();

    RecyclerIndicatorView getRecIndicator();

    HackyViewPager getViewpager();

    LinearLayout getLinearLoading();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
