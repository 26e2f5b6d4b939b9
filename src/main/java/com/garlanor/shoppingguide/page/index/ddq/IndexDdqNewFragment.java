/*
 * Hosts a tabbed page: a header with a tab strip and a view pager, plus loading and network-error
 * panels, with data supplied by IndexDdqNewPresenterImpl through the IndexDdqNewView getters.
 * Loading is lazy. setupViews marks the views prepared, and loadIfReady asks the presenter for
 * data only once the fragment is both visible and prepared and the pager still has no adapter.
 * inflateView must run before setupViews, because it fills the static header and float-button
 * fields that setupViews and the nested list pages read. Those statics hold one live instance's
 * views at a time, and onDestroyView nulls them.
 */
package com.garlanor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.garlanor.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenterImpl;
import com.garlanor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.garlanor.shoppingguide.ui.widget.HackyViewPager;
import com.garlanor.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.garlanor.shoppingguide.util.log.LogUtil;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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
     * Static so the nested list pages can reach the shared coordinator and app bar without a
     * reference to this fragment; assigned in inflateView and nulled in onDestroyView, so a list
     * page reading them while no view is alive gets null.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset reported by the app bar listener: 0 when fully expanded, negative while
     * collapsed. The list pages read it on each finger move to decide whether to expand the bar
     * before allowing pull-to-refresh.
     */
    public static int appBarOffset = 0;

    /**
     * Float-button views are found by hand in inflateView rather than bound, and are handed to the
     * list pages through the static getters below.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout floatBtnNumLayout,
            floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent,
            floatBtnNumTotal;
    // --- Presenter
    private IndexDdqNewPresenter presenter;

    /**
     * Reports true for every key except back, so back is the only key left unconsumed; the event
     * argument is not inspected.
     */
    public static boolean shouldConsumeKey(int key, KeyEvent event) {
        return key != KeyEvent.KEYCODE_BACK;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * Stores the tag under the "tag" argument key; nothing in this class reads it back.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }


    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void setupViews() {
        // Depends on inflateView having already assigned appBarLayout; a null here would throw
        // before isPrepared is set, and the page would never load.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });
        // Sets the ready flag before retrying the load, which covers a fragment that became
        // visible before its views existed.
        isPrepared = true;
        loadIfReady();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewPresenterImpl(this);
    }

    /**
     * Loads only when visible and prepared, and only while the pager has no adapter. For example,
     * a visible but unprepared fragment does nothing here until setupViews calls again, and a
     * revisit after an adapter is set does not reload.
     */
    @Override
    protected void loadIfReady() {
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Any exception thrown by the presenter's load is logged and swallowed, leaving
                // the page in whatever loading or error state it had.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Besides inflating rootView, this stores the float-button, coordinator and app-bar views
        // in the static fields. Any earlier instance's references are overwritten.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records the page view with an empty page name each time the fragment becomes visible.
        PageStatHelper.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is destroyed before the views are unbound, so its teardown still sees
        // bound fields. The static view fields are nulled so they do not keep the destroyed view
        // tree reachable.
        super.onDestroyView();
        presenter.destroy();
        ButterKnife.unbind(this);
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        floatBtnNumLayout = floatBtnToTopLayout = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getNestedFragmentManager() {
        // Returns the child manager so pages placed in the pager are nested under this fragment
        // rather than its host.
        return getChildFragmentManager();
    }

    @Override
    public RelativeLayout getRelativeTabBac() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewpager() {
        return viewpager;
    }
}
