/*
 * Shows a two-column staggered product list on the home page and acts as the view that
 * HomePickPresenter drives. onCreateView binds the fields after BaseFragment builds the root view
 * that inflateView inflates. initView reads the arguments, sets up the list, marks the fragment
 * prepared and calls lazyLoad, which loads only when the fragment is also visible to the user.
 * Many getters hand the presenter views of this fragment or views fetched from static accessors of
 * IndexHomeNewFragment, so that parent's views must exist when the presenter asks. Pull-to-refresh
 * reloads this list and asks IndexHomeNewFragment and IndexActivity to refresh too.
 */
package com.garlanor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.aindex.IndexActivity;
import com.garlanor.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.garlanor.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.garlanor.shoppingguide.ui.fragment.base.BaseFragment;
import com.garlanor.shoppingguide.util.log.LogUtil;
import com.garlanor.shoppingguide.util.net.NetSettingOpener;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;
import com.garlanor.shoppingguide.util.stat.event.click.ClickEventReporter;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * {首页}-发现好货
 */
public class HomePickNewFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener,
        OnRefreshListener,
        HomePickView {

    @Bind(R.id.v_home_pick_bac)   View vHomePickBac;                                    // 发现好货-背景色控制

    @Bind(R.id.tab_bar)                             LinearLayout      tab_bar;          // TAB 标题
    @Bind(R.id.swipe_target)                        RecyclerView      recyclerNewsArrival;              // 发现好货-列表
    @Bind(R.id.swipeToLoadLayout)                   SwipeToLoadLayout mSwipeToLoadLayout;               // 下拉刷外部控件
    @Bind(R.id.linear_net_error_reload)             LinearLayout      linearErrorReload;                // 网络错误时显示的布局
    @Bind(R.id.tv_net_error_go_net_setting)         TextView          tvNetErrorGoNetSetting;           // 网络异常时，进入网络设置界面
    @Bind(R.id.btn_net_error_reload)                Button            btnErrorReload;               // 网络错误显示重新加载接口按钮

    @Bind(R.id.relative_home_title_find) RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)       TextView       tv_home_title_find;
    @Bind(R.id.v_home_title_find)        View           v_home_title_find;
    @Bind(R.id.relative_home_title_picked) RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)       TextView       tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)        View           v_home_title_picked;

    /**
     * Created in initView; until then getLayoutManager returns null, and the else branch of
     * lazyLoad must not run before initView.
     */
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Set to true in lazyLoad; this class reads it only in log lines.
     */
    private boolean isOtherBuyTimerStart        = false;
    /**
     * True from onVisible or lazyLoad until onInvisible sets it false; this class reads it only in
     * log lines.
     */
    private boolean isShowTop                   = false;

    private boolean hasLoaded                   = false;    // 是否加载过数据

    private HomePickPresenter presenter;

    /**
     * Filled from the arguments in initView, or again in onVisible when pageId is still null;
     * pageStatKey is derived from pageFromStat and pageIndex + 1.
     */
    private String pageName;
    private String pageId;
    private int    pageIndex;
    private String pageFromStat = "";
    private String pageStatKey = "";

    /**
     * Stores the values under the keys that initView and onVisible read back. page_index is kept
     * as given, and statistics send pageIndex + 1, so 0 is reported as "1".
     */
    public static HomePickNewFragment newInstance(String pagename, String pageId, int pageIndex,
                                                  String pageFromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pagename);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", pageFromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
    }

    /**
     * Depends on initPresenter having created presenter; it is destroyed before the base class
     * tears the fragment down.
     */
    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Binds the fields against the view that BaseFragment returns, so that view must hold every id
     * the binder requires.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Assigns rootView instead of returning a view, since the base class takes the root view from
     * that field.
     */
    @Override
    protected void inflateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    /**
     * Passes this fragment as the view, so the presenter reaches widgets only through the getters
     * below.
     */
    @Override
    public void initPresenter() {

        presenter = new HomePickPresenter(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    /**
     * These getters return views from static accessors of IndexHomeNewFragment, so their results
     * depend on that fragment's current state.
     */
    @Override
    public View getHomeBgBanner() {
        return IndexHomeNewFragment.getHomeBgBanner();
    }

    @Override
    public View getHomeBgNor() {
        return IndexHomeNewFragment.getHomeBgNor();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    /**
     * getContentView and getRecyclerView both return the same list.
     */
    @Override
    public View getContentView() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Reads the static flag of IndexHomeNewFragment directly, without caching it.
     */
    @Override
    public boolean isCategoryOpen() {
        return IndexHomeNewFragment.isCategoryOpen;
    }

    @Override
    public LinearLayout getDragFloatAdBase() {
        return IndexHomeNewFragment.getDragFloatAdBase();
    }

    @Override
    public RelativeLayout getFloatBtnBase() {
        return IndexHomeNewFragment.getFloatBtnBase();
    }

    @Override
    public LinearLayout getFloatNumBase() {
        return IndexHomeNewFragment.getFloatNumBase();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopBase() {
        return IndexHomeNewFragment.getFloatToTopBase();
    }

    @Override
    public RelativeLayout getTitleFindBase() {
        return relative_home_title_find;
    }

    @Override
    public TextView getTitleFindText() {
        return tv_home_title_find;
    }

    @Override
    public View getTitleFindLine() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getTitlePickedBase() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getTitlePickedText() {
        return tv_home_title_picked;
    }

    @Override
    public View getTitlePickedLine() {
        return v_home_title_picked;
    }

    /**
     * Returns null until initView has run.
     */
    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * The ViewPager and item click callbacks below are left empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Acts only when the intent carries both the INTENT_FROM_TYPE string and an IntentDataBean
     * under intentBean; otherwise it just logs. The intent itself must not be null, since its
     * extras are read at once.
     */
    @Override
    public void onNewIntent(Intent intent) {

        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);

        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentResult = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if(intent_from_type!= null && intentResult!= null){
            int jumpType = intentResult.getType();
            String jumpValue = intentResult.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);

            // The url is kept in a static field before handlePushJump is called; onRefresh clears
            // it back to "".
            HomePickPresenter.pushJumpUrl = jumpValue;

            presenter.handlePushJump(jumpValue);
        }
    }

    /**
     * page_index falls back to 1 when missing, and page_from_stat falls back to "". With
     * pageFromStat "x" and pageIndex 0, the stat code is built from (false, "x", "1").
     */
    @Override
    protected void initView() {
        pageName = getArguments().getString("page_name");
        pageId = getArguments().getString("page_id");
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = getArguments().getString("page_from_stat", "");
        pageStatKey = ClickEventReporter.buildStatCode(false, pageFromStat, (pageIndex + 1) + "");

        // Any exception from the report, for example when there is no host activity yet, is
        // ignored so that setup of the list goes on.
        try {
            ClickEventReporter.report(getHostActivity().getApplicationContext(), "click", (pageIndex + 1) + "", pageFromStat,
                    "normal", null);
        } catch (Exception e) {

        }

        // Two spans in vertical orientation give two columns, and the decoration adds spacing with
        // the value 8.
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));

        // isPrepared has to be set before lazyLoad, which checks it together with isVisibleToUser.
        isPrepared                                  = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);

        setNetSettingClickListener();
    }


    /**
     * Reports each time the fragment becomes visible and a host activity exists. Unlike initView,
     * this report is not wrapped in a try block.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);

        if (mActivity != null) {
            isShowTop = true;

            // When pageId is still null, for example if this runs before initView, the arguments
            // are read again so the statistics below carry page data.
            if(pageId == null){
                pageName = getArguments().getString("page_name");
                pageId = getArguments().getString("page_id");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = getArguments().getString("page_from_stat", "");
                pageStatKey = ClickEventReporter.buildStatCode(false, pageFromStat, (pageIndex + 1) + "");
            }

            ClickEventReporter.report(getHostActivity().getApplicationContext(), "click", (pageIndex + 1) + "", pageFromStat,
                    "normal", null);

            // trackPageInfo gets pageIndex as stored, while the click report gets pageIndex + 1;
            // pageIndex 0 sends "0" here and "1" above.
            PageStatHelper.trackPage(getContext(), pageName);
            PageStatHelper.trackPageInfo(getContext(), "" + pageIndex, "", pageName, pageId);
        }
    }

    /**
     * Refreshes the parent first, then clears the stored push url so that loadData starts without
     * the value that onNewIntent left. The cast needs the fragment to be hosted by an
     * IndexActivity, and fails with a ClassCastException otherwise.
     */
    @Override
    public void onRefresh() {
        IndexHomeNewFragment.refreshData();

        HomePickPresenter.pushJumpUrl = "";
        presenter.loadData();

        final IndexActivity activity = (IndexActivity) getActivity();
        activity.refreshIndexState();
        activity.refreshIndexData();
    }

    /**
     * Unbinds after the base class has finished, which leaves every bound field null until the
     * next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Logs the old flags before clearing isShowTop.
     */
    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStart);
        super.onInvisible();
        isShowTop = false;

        if (isVisibleToUser && mActivity != null) {
        }

    }

    /**
     * Runs only when the fragment is both visible and prepared. With no adapter yet, it does a
     * full load. Otherwise it reports the last visible position of the second column:
     * findLastVisibleItemPositions fills one entry per span, so [9, 10] gives 10, and an empty
     * column gives RecyclerView.NO_POSITION.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // The position is set to 1 first, and the else branch below may replace it.
            presenter.updatePosition(1);
            isOtherBuyTimerStart = true;
            hasLoaded = true;
            isShowTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.loadData();
            }else{
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[2]);
                presenter.updatePosition(lastPositions[1]);
            }
        }
    }

    /**
     * Lets the user open the network settings from the error layout through NetSettingOpener with
     * the current activity.
     */
    public void setNetSettingClickListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View v) {
                                                          NetSettingOpener.open(getActivity());
                                                      }
                                                  }
        );
    }
}
