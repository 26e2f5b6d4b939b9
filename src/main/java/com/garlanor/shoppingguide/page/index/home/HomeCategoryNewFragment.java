/*
 * Fragment that shows one category's goods as a two-column grid with pull-to-refresh, handing
 * adapter setup, listeners and loading to a HomeCategoryPresenter. The presenter reaches the
 * screen through the HomeCategoryView getters; the floating buttons, counters, ad base and snap
 * lines come from static getters on IndexHomeNewFragment rather than from this fragment's own
 * layout. newInstance packs the category into arguments, initView unpacks them, configures the
 * list, marks the fragment prepared and calls lazyLoad, which loads only once the fragment is both
 * visible and prepared. onVisible reports click and page statistics on each display, and
 * onDestroyView releases the presenter and the bound views.
 */
package com.garlanor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.garlanor.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.garlanor.shoppingguide.ui.fragment.base.BaseFragment;
import com.garlanor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.garlanor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.garlanor.shoppingguide.util.log.LogUtil;
import com.garlanor.shoppingguide.util.net.NetSettingOpener;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;
import com.garlanor.shoppingguide.util.stat.event.click.ClickEventReporter;
import com.garlanor.shoppingguide.util.recycler.SpaceItemDecoration;

public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, HomeCategoryView {

    IndexHomeNewFragment indexFragment = new IndexHomeNewFragment();

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;//网络异常重载
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;//查看网络
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//查看网络-重新加载
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private HomeCategoryPresenter presenter;

    private GridLayoutManager layoutManager;

    /**
     * Stays "" when the page_id argument is missing or empty, because initView only overwrites it
     * with a non-empty value.
     */
    private String categoryId = "";
    private String categoryName = "";
    private int pageIndex = 1;
    private String fromStat = "";
    private String statKey = "";

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * categoryId is stored as a string, so newInstance("Shoes", 12, 3, "k") stores page_id "12"
     * and page_index 3; appending "" turns a null name into the text "null".
     */
    public static HomeCategoryNewFragment newInstance(String categoryName, int categoryId,
                                                      int pageIndex, String parentKey) {
        Bundle args = new Bundle();
        args.putString("page_name", categoryName + "");
        args.putString("page_id", categoryId + "");
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", parentKey);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                  ViewGroup container,
                  Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through HomeCategoryNewFragment$$ViewBinder from the view
        // returned by the base class.
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public String getStatKey() {
        return statKey;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
        }
    }

    /**
     * Guards against loading before the view is set up or while hidden. On the first pass there is
     * no adapter, so the presenter builds it, attaches listeners and loads with code 70002; later
     * passes only move the current position to the last visible grid item, overriding the 1 set
     * just before.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.setCurrentPosition(1);
            if (null == recyclerGoodsList.getAdapter()) {
                presenter.setupAdapter();
                presenter.setupListeners();
                presenter.loadGoods(70002);
            } else {
                // layoutManager is assigned in initView before that method sets isPrepared and
                // calls lazyLoad.
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HomeCategoryPresenterImpl(this);
    }

    /**
     * These view getters forward to IndexHomeNewFragment's static methods, so the presenter drives
     * controls that this fragment's layout does not contain.
     */
    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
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

    /**
     * Pull-to-refresh callback registered in initView; it reloads with code 70001, unlike the
     * 70002 used for the first load.
     */
    @Override
    public void onRefresh() {
        presenter.loadGoods(70001);
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Only the go-to-settings text gets a listener here; the reload button goes to the presenter
     * through getErrorReloadButton.
     */
    public void bindErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳到网络设置界面
                NetSettingOpener.open(getActivity());
            }
        });
    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters and the view is not
        // added to it here.
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);


    }

    /**
     * Order matters: arguments are read before statKey is built, and the grid is configured before
     * isPrepared is set and lazyLoad runs, because lazyLoad may set up the adapter and read
     * layoutManager.
     */
    @Override
    protected void initView() {


        String id = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(id)) {
            this.categoryId = id;
        }

        String name = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(name)) {
            this.categoryName = name;
        }
        // Falls back to 1 when the argument is absent.
        this.pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);

        this.fromStat = getArguments().getString("page_from_stat", "");
        // The stat code uses a one-based page number, so page_index 0 gives "1", and the default 1
        // gives "2".
        this.statKey = ClickEventReporter.buildStatCode(false, fromStat, (pageIndex + 1) + "");


        //初始化RecyclerView
        recyclerGoodsList.setHasFixedSize(true);


        // Span count 2 lays the goods out in two columns.
        layoutManager = new GridLayoutManager(getActivity(), 2);


        recyclerGoodsList.setLayoutManager(layoutManager);

        SpaceItemDecoration decoration = new SpaceItemDecoration(getActivity().getApplicationContext(),
                10024, 0);
        recyclerGoodsList.addItemDecoration(decoration);

        // Pull-to-refresh gestures call onRefresh below.
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Must be set before lazyLoad, whose guard needs both isPrepared and isVisibleToUser.
        isPrepared = true;
        lazyLoad();

        bindErrorClick();
    }


    /**
     * Reloads all fields from arguments when categoryId is null, then reports on every display.
     * With pageIndex 2, the click report gets "3" while trackPageInfo gets "2", so the two
     * statistics use different numbering.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (this.categoryId == null) {
            this.categoryName = getArguments().getString("page_name");
            this.categoryId = getArguments().getString("page_id");
            this.pageIndex = getArguments().getInt("page_index", 1);
            this.fromStat = getArguments().getString("page_from_stat", "");
            this.statKey = ClickEventReporter.buildStatCode(false, fromStat, (pageIndex + 1) + "");
        }
        ClickEventReporter.report(getActivity().getApplicationContext(), "click", (pageIndex + 1) + "", fromStat, "normal", null);
        PageStatHelper.trackPage(getContext(), categoryName);
        PageStatHelper.trackPageInfo(getContext(), pageIndex + "", "", categoryName, categoryId);
    }


    /**
     * The presenter is destroyed first, then ButterKnife.unbind runs the binder's unbind, which
     * nulls every bound view field.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
        ButterKnife.unbind(this);

    }

}
