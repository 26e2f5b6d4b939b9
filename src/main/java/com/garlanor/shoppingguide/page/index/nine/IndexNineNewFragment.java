/*
 * Hosts a page made of a top navigation list, a tab strip and a swipeable pager, plus loading and
 * network-error views, and only allows pull to refresh while the app bar is fully expanded.
 * inflateView inflates the layout and stores the refresh, coordinator and app bar views in static
 * fields. setupViews relies on those fields and on rootView, fills the tab holder, wires the
 * listeners and tries the first load. A statically held IndexNinePresenter fills the page through
 * the IndexNineView getters and takes load, refresh and jump requests. onDestroyView destroys the
 * presenter and nulls both the bound and the static view references.
 */
package com.garlanor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.garlanor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.garlanor.shoppingguide.ui.widget.HackyViewPager;
import com.garlanor.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.garlanor.shoppingguide.util.common.DensityUtil;
import com.garlanor.shoppingguide.util.log.LogUtil;
import com.garlanor.shoppingguide.util.net.NetSettingOpener;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * Implements IndexNineView so that the presenter can reach every view it updates. The
 * View.OnClickListener onClick here is empty, so clicks routed to this object do nothing.
 */
public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;

    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Not bound by id, because it only exists after setupViews inflates the indicator layout into
     * indicatorBase.
     */
    private CustomTabLayout tabLayout;

    /**
     * These are static and public, so they are shared by every instance. inflateView sets them
     * anew each time, and onDestroyView sets them to null, so they are null before inflation and
     * after destruction.
     */
    public static SwipeToLoadLayout swipeToLoadLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    private LinearLayout topBaseLayout;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout, floatBtnToTopLayout;
    private static TextView currentNumText, totalNumText;

    /**
     * Created in initPresenter and shared across instances. onNewIntent, loadIfReady, onRefresh
     * and onDestroyView all call through it, so they need initPresenter to have run and
     * onDestroyView not to have run yet.
     */
    private static IndexNinePresenter presenter;
    /**
     * The jump target taken from a qualifying intent in onNewIntent. Within that call
     * hasPendingJump is set to true and then cleared once the jump has been requested.
     */
    private String pageUrl = "";
    private boolean hasPendingJump = false;

    /**
     * The last offset reported by the app bar listener in setupViews. 0 means fully expanded, and
     * a negative value is how many pixels the bar has collapsed.
     */
    public static int verticalOffset = 0;

    /**
     * Stores tag in the arguments Bundle under the key "tag", so the value travels with the
     * fragment if the system recreates it.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // Only an intent that carries both an INTENT_FROM_TYPE string and a serialized
        // IntentDataBean under "intentBean" leads to a jump. Any other intent is only logged.
        if (intentFromType != null && intentDataBean != null) {
            pageUrl = intentDataBean.getUrl();
            hasPendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + pageUrl);

            // The presenter is asked to open pageUrl once, and the flag is reset straight after,
            // so each qualifying intent produces one jump request.
            if (hasPendingJump) {
                presenter.jumpToPage(pageUrl);
                hasPendingJump = false;
            }
        }
    }

    @Override
    protected void setupViews() {
        // Inflates with attachToRoot false and then adds the result explicitly. The findViewById
        // on indicatorBase in the next line depends on this add having happened.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        // 下拉刷新
        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts off. The offset listener below turns it on as soon as the app bar reports
        // offset 0.
        swipeToLoadLayout.setRefreshEnabled(false);

        // The float-button views are looked up on rootView rather than bound, and kept in static
        // fields for the static getters further down.
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 只有 AppBarLayout 完全展开时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffsets) {
                verticalOffset = verticalOffsets;
                // Example: offset 0 enables refresh. An offset of -120, after the bar has scrolled
                // up, disables it until the bar returns to 0.
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // loadIfReady returns without loading unless isPrepared is true, and it also checks
        // isVisibleToUser, so nothing loads here if the fragment is not yet visible to the user.
        isPrepared = true;
        loadIfReady();
        bindNetSettingClick();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    /**
     * The "go to network settings" text in the error view opens the system network settings for
     * the host activity.
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingOpener.open(getActivity());
            }
        });
    }

    /**
     * Returns the activity field inherited from the base class, not getActivity().
     */
    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void loadIfReady() {
        if (isVisibleToUser && isPrepared) {
            try {
                // Loads only while the pager still has no adapter, so a visibility change after a
                // load does not reload. Any exception from this check or from the load is caught
                // and dropped.
                if (viewpager.getAdapter() == null){
                    // This is the same code that NineGatherGoodsListActivity passes for its
                    // initial load.
                    presenter.loadPage(70002);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = (LinearLayout) rootView.findViewById(R.id.index_nine_top_base);
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        // Top padding equal to the status bar height pushes the header content below the status
        // bar.
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);
        // These three go into static fields, so setupViews, the getters and the presenter all see
        // the views of the instance that inflated most recently.
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page statistic each time the fragment becomes visible, after the base class
        // has handled the visibility change.
        PageStatHelper.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {

        }
    }

    @Override
    public FragmentManager getTabFragmentManager() {
        // The child fragment manager, so any fragments the presenter adds through it are nested in
        // this fragment and share its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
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
    public void onRefresh() {
        // SwipeToLoadLayout calls this on a pull, which can only start while the offset listener
        // has refresh enabled.
        presenter.refresh();
    }

    /**
     * Return the float-button views found in the latest setupViews. They are null before that and
     * after onDestroyView.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    // 不是返回键时返回 true
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Only keyCode decides the result; event is not read.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed while the bound views are still set. ButterKnife.unbind then
        // nulls the seven @Bind fields through the ViewBinder.
        presenter.destroy();
        ButterKnife.unbind(this);
        // unbind does not touch the static fields, so they are cleared here by hand, together with
        // the shared presenter.
        swipeToLoadLayout = null;
        coordinatorLayout = null;
        appBarLayout = null;
        floatBtnLayout = null;
        floatBtnNumLayout = floatBtnToTopLayout = null;
        currentNumText = totalNumText = null;
        presenter = null;
    }
}
