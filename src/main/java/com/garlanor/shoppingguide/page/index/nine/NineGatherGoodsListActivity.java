/*
 * Shows a titled goods list with pull to refresh, a floating counter and back-to-top button, and
 * loading and network-error views. The hooks overridden from BaseActivity supply the layout and
 * create NineGatherPresenterImpl. They also read the title and the page tag from intent, wire the
 * refresh, back and settings listeners, and start the first load. From then on the presenter
 * drives the list through the NineGatherView getters. The first load and a pull to refresh both go
 * through presenter.loadPage, each with a different code.
 */
package com.garlanor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.garlanor.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.garlanor.shoppingguide.ui.activity.base.BaseActivity;
import com.garlanor.shoppingguide.util.net.NetSettingOpener;
import com.garlanor.shoppingguide.util.titlebar.TitleBarHelper;

/**
 * setOnClickListener(this) compiles even though OnClickListener is not listed here, because a
 * supertype provides it. onClick below handles the back area.
 */
public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;

    private NineGatherPresenter presenter;

    /**
     * The default "Title" is overwritten in initViews by the intent extra, even when that extra is
     * absent.
     */
    private String titleText = "Title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initPresenter() {
        presenter = new NineGatherPresenterImpl(this);
    }

    /**
     * Uses the intent field inherited from BaseActivity and the views already bound, so it needs
     * both to be set first.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // If intent_title is absent, this becomes null, and setText then shows empty text.
        titleText = intent.getStringExtra("intent_title");
        // 下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(titleText);
        bindNetSettingClick();
        TitleBarHelper.setTitleBar(this, ll_title_bar, true);
    }

    @Override
    protected void initTagParam() {
        // For example, intent_tag "abc" gives pageTag "_abc". A missing extra gives "_null",
        // because null is concatenated as text.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadInitialData() {
        // Runs only while the list has no adapter, so calling this hook again after data has been
        // shown does not reset it. initData always runs before the first loadPage.
        if (recyclerGoodsList.getAdapter() == null){
            presenter.initData();
            presenter.loadPage(70002);
        }
    }

    /**
     * Returns this activity so that the presenter can use it wherever the view interface asks for
     * an Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getCurrentNumText() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTotalNumText() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return linearFloatBtnToTop;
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
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public TextView getLoadingMessageView() {
        return tvLoadingMessage;
    }

    @Override
    public void onRefresh() {
        // Passes 70001, where the initial load passes 70002. What each code does is decided inside
        // the presenter.
        presenter.loadPage(70001);
    }

    @Override
    public void onClick(View view) {
        // Only linear_left_back is handled, and it closes the activity. Any other id falls through
        // and does nothing.
        switch (view.getId()){
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The error view's settings text opens the system network settings, with this activity passed
     * as the host.
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingOpener.open(NineGatherGoodsListActivity.this);
            }
        });
    }

}
