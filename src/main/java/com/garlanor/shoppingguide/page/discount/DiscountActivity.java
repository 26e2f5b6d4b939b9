/*
 * Hosts the discount tab pages. It supplies the layout ID and creates a DiscountPresenterImpl;
 * initViews then inflates a custom tab strip, sets the title from the launching intent and asks
 * the presenter to load the pages. The presenter reaches the tab strip, view pager and
 * error-reload views through the DiscountActivityView getters. The view pager and floating-button
 * layouts are also stored in static fields during onCreate, so list fragments can reach them
 * through static getters without holding this instance, and onDestroy clears those statics.
 */
package com.garlanor.shoppingguide.page.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.discount.presenter.DiscountPresenter;
import com.garlanor.shoppingguide.page.discount.presenter.DiscountPresenterImpl;
import com.garlanor.shoppingguide.ui.activity.base.BaseFgActivity;
import com.garlanor.shoppingguide.ui.widget.HackyViewPager;
import com.garlanor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.garlanor.shoppingguide.util.net.NetSettingOpener;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;
import com.garlanor.shoppingguide.util.titlebar.TitleBarHelper;

public class DiscountActivity extends BaseFgActivity implements DiscountActivityView {
    /**
     * Created in initPresenter and used by initViews through loadPages, so initPresenter must run
     * before initViews.
     */
    private DiscountPresenter presenter;
    // Title
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_title)
    ImageView img_title;
    /**
     * Replaced in initViews by the "intent_title" extra; if the extra is absent, getStringExtra
     * returns null and the default is overwritten anyway.
     */
    private String title = "Title";
    // Net Error
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Static, so it holds the pager of whichever instance ran onCreate last until that instance's
     * onDestroy sets it to null.
     */
    public static HackyViewPager viewPager;
    /**
     * These statics back getFloatBtnLayout, getFloatNumLayout and getFloatToTopLayout; they stay
     * null before onCreate and after onDestroy.
     */
    private static TextView currentNumText;
    private static TextView totalNumText;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatBtnLayout;
    /**
     * Not bound by ButterKnife: it is found inside the indicator layout that initViews inflates
     * into tab, and it stays null until then.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.tab)
    FrameLayout tab;
    // 顶部Title
    @Bind(R.id.layout_title_discount)
    LinearLayout layout_title_discount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount;
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountPresenterImpl(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // 初始化tab
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_discount, tab, false));
        // The lookup is scoped to tab, so it finds the strip that was just added to it.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15, 15);
        title = intent.getStringExtra("intent_title");
        tv_title.setText(title);
        // This runs after the tab strip and title are set, so the presenter can already use
        // getTabLayout here.
        presenter.loadPages();
        // Passing this as the listener routes the click to onClick below, which compiles only
        // because BaseFgActivity is a View.OnClickListener.
        linear_left_back.setOnClickListener(this);
        initErrorListener();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; any other ID falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                // finish
                finishActivity();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups run after super.onCreate; findViewById returns null for any ID that is not
        // in the current content view.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        TitleBarHelper.setTitleBar(this, layout_title_discount, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page is tracked with an empty name; each list fragment reports its own page name
        // when it becomes visible.
        PageStatHelper.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the statics stops them from pointing at this destroyed activity's views; from
        // here on the static getters return null.
        viewPager = null;
        currentNumText = totalNumText = null;
        floatNumLayout = floatToTopLayout = null;
        floatBtnLayout = null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    /**
     * Called by the back button in onClick; it only wraps finish.
     */
    public void finishActivity() {
        finish();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Only the network-settings link is wired here; the reload button is handed to the presenter
     * through getErrorReloadButton.
     */
    public void initErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingOpener.open(DiscountActivity.this);
            }
        });
    }

    /**
     * 获取float button布局对象
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    /**
     * 获取float currentPosition/total的布局对象
     */
    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    /**
     * 获取float click to top的布局对象
     */
    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

}
