/*
 * Everything CollectPresenterImpl touches on the favorites screen, exposed as getters. The
 * presenter sets visibility, text and listeners without knowing the layout. The all row and the
 * expired row each come as a layout, a checkbox, a label and a count between two bracket texts.
 */
package com.garlanor.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favorites tab as its presenter sees it.
 */
public interface CollectView {

    Activity getHostActivity();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayout getCollectManageLayout();

    TextView getCollectManageText();

    LinearLayout getAllCheckboxLayout();

    CheckBox getAllCheckBox();

    TextView getAllRemindText();

    TextView getAllBracket1();

    TextView getAllNumText();

    TextView getAllBracket2();

    /**
     * Shown only in manage mode when at least one favorite has expired.
     */
    LinearLayout getInvalidBaseLayout();

    LinearLayout getInvalidCheckboxLayout();

    CheckBox getInvalidCheckBox();

    TextView getInvalidRemindText();

    TextView getInvalidBracket1();

    TextView getInvalidNumText();

    TextView getInvalidBracket2();

    LinearLayout getCollectDeleteLayout();

    LinearLayout getLoadingLayout();

    TextView getLoadingMessageText();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    /**
     * Opens the login screen on click; shown only when nobody is logged in.
     */
    LinearLayout getNotLoginLayout();
}
