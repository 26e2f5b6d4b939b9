/*
 * Shows one page of the discount list: a vertical recycler inside a swipe-to-refresh layout, plus
 * loading, empty and network-error panels, all driven by a DiscountListPresenterImpl through the
 * DiscountListView getters. Page parameters arrive in the argument bundle built by newInstance,
 * are read in inflateView, and are read again in onVisible if pageName is still null. Loading is
 * lazy: initView sets isPrepared and calls lazyLoad, which starts the list only when the fragment
 * is also visible and the recycler has no adapter yet, while later visits only update the
 * presenter's current position. Floating-button layouts come from DiscountActivity's static
 * getters.
 */
package com.garlanor.shoppingguide.page.discount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.garlanor.shoppingguide.page.discount.presenter.DiscountListPresenter;
import com.garlanor.shoppingguide.page.discount.presenter.DiscountListPresenterImpl;
import com.garlanor.shoppingguide.ui.fragment.base.BaseFragment;
import com.garlanor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.garlanor.shoppingguide.util.log.LogUtil;
import com.garlanor.shoppingguide.util.net.NetSettingOpener;
import com.garlanor.shoppingguide.util.recycler.SpaceItemDecoration;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;
import com.garlanor.shoppingguide.util.stat.event.click.ClickEventReporter;

public class DiscountListFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, DiscountListView {
    private DiscountListPresenter presenter;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private LinearLayoutManager layoutManager;
    /**
     * Static, so every instance shares it: 1 after the most recent onPause of any instance, 0
     * after the most recent onResume.
     */
    public static int visibleState = 0;
    // Net Error
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    // Loading
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // Empty
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    // 所需传入的参数
    private int pageId;
    /**
     * Filled from the arguments in inflateView; a null here makes onVisible read them again.
     */
    private String pageName;
    private int pageIndex;
    private String pageStrParam1;
    private String fromStat;
    private String statCode;
    DiscountActivity discountActivity = new DiscountActivity();
    /**
     * The page index plus one as a string, e.g. page_index 0 gives "1".
     */
    String pageNumber;
    private int scrollPosition = 0;

    public static DiscountListFragment newInstance(int pageId, String pageName, int pageIndex, String pageStrParam1, String fromStat) {
        // The ints are boxed to Integer by putSerializable, and Bundle.getInt still reads them
        // back because the stored object is an Integer.
        Bundle args = new Bundle();
        args.putSerializable("page_id", pageId);
        args.putSerializable("page_name", pageName);
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("PAGE_STR_PARAM1", pageStrParam1);
        args.putSerializable("page_from_stat", fromStat);
        DiscountListFragment fragment = new DiscountListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discount_list, container, false);
        // The defaults -1 and 1 apply only when the key is absent from the bundle.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageStrParam1 = getArguments().getString("PAGE_STR_PARAM1");
        // statCode on the next lines is built from this fromStat and pageNumber, so both must be
        // set first.
        fromStat = ClickEventReporter.buildStatCode(false, getArguments().getString("page_from_stat", ""), "折上折栏目页");
        // Evaluated left to right as int addition and then string concatenation: index 2 gives
        // "3", not "21".
        this.pageNumber = pageIndex + 1 + "";
        statCode = ClickEventReporter.buildStatCode(false, fromStat, this.pageNumber);
    }

    @Override
    protected void initView() {
        // RecyclerView
        recyclerGoodsList.setHasFixedSize(true);
        // Kept in a field so lazyLoad can read the last visible position and the presenter can get
        // it through getLayoutManager.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10015, 5));
        // Must be set before lazyLoad, which does nothing while isPrepared is false.
        isPrepared = true;
        lazyLoad();
        // A pull-to-refresh calls onRefresh, which reloads through the presenter with a different
        // code than the first load.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        initNetErrorListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Before initView has run, isPrepared is false, so visibility changes are ignored.
        if (isPrepared) {
            if (this.pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                this.pageIndex = getArguments().getInt("page_index", 1);
                this.pageStrParam1 = getArguments().getString("PAGE_STR_PARAM1");
                this.fromStat = ClickEventReporter.buildStatCode(false, getArguments().getString("page_from_stat", ""), "折上折栏目页");
                this.pageNumber = this.pageIndex + 1 + "";
                this.statCode = ClickEventReporter.buildStatCode(false, this.fromStat, this.pageNumber);
            }
            // Any exception from reporting, such as one from a null host activity, is swallowed so
            // that page tracking and the presenter callback still run.
            try {
                ClickEventReporter.report(this.getHostActivity().getApplicationContext(), "click", this.pageNumber, this.fromStat, "normal", null);
            } catch (Exception e) {
                // Ignored
            }
            // Concatenating with "" turns a null pageName into the text "null".
            PageStatHelper.trackPage(getContext(), "" + pageName);
            LogUtil.log("DiscountListFragment---onVisible--pageId-->" + pageId);
            // The presenter is checked for null because this callback may arrive before
            // initPresenter.
            if (presenter != null) {
                presenter.onVisibilityChanged(true);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume resets this to 0.
        visibleState = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleState = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            if (presenter != null) {
                presenter.onVisibilityChanged(false);
            }
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // The call from initView proceeds only if the fragment is already visible; otherwise the
        // later visible case is left to the base class.
        if (isVisibleToUser && isPrepared) {
            // This position is overwritten below when an adapter already exists.
            presenter.updateCurrentPosition(1);
            if (recyclerGoodsList != null) {
                // No adapter means the list has never been set up, so it is initialised and loaded
                // once; on later visits only the position is updated.
                if (recyclerGoodsList.getAdapter() == null) {
                    if (mActivity != null) {
                        presenter.initList();
                        presenter.loadData(70004);
                    }
                } else {
                    // findLastVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no
                    // item is visible.
                    presenter.updateCurrentPosition(layoutManager.findLastVisibleItemPosition());
                }
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountListPresenterImpl(this);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getPageStrParam1() {
        return pageStrParam1;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getStatCode() {
        return statCode;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public void onRefresh() {
        // The first load in lazyLoad passes 70004; a refresh passes 70001.
        presenter.loadData(70001);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Forwards to DiscountActivity's static field, which is null if no DiscountActivity is
        // alive.
        return DiscountActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return DiscountActivity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return DiscountActivity.getFloatToTopLayout();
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingOpener.open(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class; they are null until
        // this returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed while the bound views are still set; ButterKnife.unbind then
        // nulls them.
        presenter.destroy();
        ButterKnife.unbind(this);
    }

}
