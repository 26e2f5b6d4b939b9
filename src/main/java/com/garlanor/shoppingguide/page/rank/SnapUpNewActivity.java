/*
 * Hosts the snap-up pages: a title bar with a back button and title, a custom tab strip and a
 * HackyViewPager, which a SnapUpPresenter fills through the SnapUpView getters. onCreate stores
 * the pager and the floating counter, total, back-to-top and button layouts in static fields.
 * SnapUpListFragment reads those fields through the static getters, and onDestroy sets them to
 * null. initViews inflates the tab strip into the tab frame, sets the title from the
 * "intent_title" extra and asks the presenter to load. Network errors use the same layout and
 * settings link as the fragment.
 */
package com.garlanor.shoppingguide.page.rank;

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
import com.garlanor.shoppingguide.page.rank.presenter.SnapUpPresenter;
import com.garlanor.shoppingguide.page.rank.presenter.SnapUpPresenterImpl;
import com.garlanor.shoppingguide.ui.activity.base.BaseFgActivity;
import com.garlanor.shoppingguide.ui.widget.HackyViewPager;
import com.garlanor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.garlanor.shoppingguide.util.net.NetSettingOpener;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;
import com.garlanor.shoppingguide.util.titlebar.TitleBarHelper;

public class SnapUpNewActivity extends BaseFgActivity implements SnapUpView {
    /**
     * Static so the list fragments can reach these views without a reference to the activity; they
     * hold the views of the most recently created instance.
     */
    public static HackyViewPager viewPager;
    private static TextView currentNumView;
    private static TextView totalNumView;
    private static LinearLayout floatNumLayout;
    private static LinearLayout toTopLayout;
    private static RelativeLayout floatBtnLayout;
    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.layout_title)
    LinearLayout layout_title;
    private CustomTabLayout tabLayout;
    private String title = "Title";//标题
    private SnapUpPresenter presenter;

    /**
     * These static getters return null before onCreate has run and after onDestroy.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumView() {
        return currentNumView;
    }

    public static TextView getTotalNumView() {
        return totalNumView;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These views are not bound by ButterKnife; findViewById finds them only because
        // super.onCreate has already set the layout.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumView = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        toTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        TitleBarHelper.setTitleBar(this, layout_title, false);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // attachToRoot is false, so inflate returns the tab view itself, which is then added to
        // the frame explicitly before its CustomTabLayout is looked up.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15f, 15f);
        // Replaces the default "Title" with the intent extra; if the extra is missing the title
        // becomes null.
        title = intent.getStringExtra("intent_title");
        tv_snap_up_new_title.setText(title);
        presenter.loadData();
        linear_snap_up_back.setOnClickListener(this);
        initNetSettingClick();
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpPresenterImpl(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Only the back container is registered with this listener, so any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                close();
                break;
        }
    }

    /**
     * 点击无网络跳转网络设置
     */
    public void initNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingOpener.open(SnapUpNewActivity.this);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracks this page with an empty name; each tab's own name is tracked by
        // SnapUpListFragment.onVisible.
        PageStatHelper.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static views so they do not keep this activity's views reachable after it is
        // destroyed.
        viewPager = null;
        currentNumView = totalNumView = null;
        floatNumLayout = toTopLayout = null;
        floatBtnLayout = null;
    }

    public void close() {
        finish();
    }

}
