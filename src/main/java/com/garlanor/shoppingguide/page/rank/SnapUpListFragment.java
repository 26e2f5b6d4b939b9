/*
 * Shows one tab of the snap-up list, a fragment hosted by SnapUpNewActivity that shows goods in a
 * vertical recycler inside a SwipeToLoadLayout and leaves loading to a SnapUpListPresenter. It
 * implements SnapUpListView so the presenter can reach the fragment's own list, loading, empty and
 * network-error views. Through static getters on SnapUpNewActivity, the presenter also reaches the
 * activity's floating counter and back-to-top controls. Loading is lazy: lazyLoad starts the
 * presenter only when the fragment is both visible and prepared, and the first load runs only
 * while the list has no adapter. Page id, name and index come from the arguments built by
 * newInstance and feed the stat code and page tracking.
 */
package com.garlanor.shoppingguide.page.rank;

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
import com.garlanor.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.garlanor.shoppingguide.page.rank.presenter.SnapUpListPresenterImpl;
import com.garlanor.shoppingguide.ui.fragment.base.BaseFragment;
import com.garlanor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.garlanor.shoppingguide.util.log.LogUtil;
import com.garlanor.shoppingguide.util.net.NetSettingOpener;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;
import com.garlanor.shoppingguide.util.stat.event.click.ClickEventReporter;
import com.garlanor.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 闪购列表页
 */
public class SnapUpListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, SnapUpListView {

    /**
     * One-based page number as text, derived from pageIndex; index 0 gives "1".
     */
    String pageNumber;
    String pageFromStat;
    SnapUpNewActivity snapUpActivity = new SnapUpNewActivity();
    private LinearLayoutManager layoutManager;
    private SnapUpListPresenter presenter;
    private int pageOffset = 0;
    private int pageId, pageIndex;
    private String pageName, statCode;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * The keys written here must match those read back in inflateView and onVisible. The source
     * stat is stored with putSerializable but read with getString, which works because a String is
     * Serializable.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName, int pageIndex, String fromStatistic) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", fromStatistic);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shared by every instance of this fragment: set to 1 in onResume and 0 in onPause, so it
     * reflects whichever instance changed state last.
     */
    public static int sFragmentVisible = 0;

    @Override
    public void onResume() {
        super.onResume();
        sFragmentVisible = 1;
    }

    @Override
    public void onPause() {
        super.onPause();
        sFragmentVisible = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by the base class, so it must follow super.onCreateView;
        // ButterKnife.unbind in onDestroyView undoes it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {

        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Both flags are required because visibility can be reported before initView has bound the
        // list; initView calls lazyLoad again after setting isPrepared.
        if (isVisibleToUser && isPrepared) {
            // Reset to 1 before either branch; replaced below by the last visible row when the
            // list already has data.
            presenter.setCurrentPosition(1);
            // No adapter means nothing has been loaded yet, so the presenter is initialised and
            // the first load requested with code 70004. Otherwise the position is only updated; if
            // rows 0 to 7 are on screen it becomes 7.
            if (recyclerGoodsList.getAdapter() == null) {
                // Skips the first load while there is no host activity.
                if (mActivity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpListPresenterImpl(this);
    }

    /**
     * 点击无网络跳转网络设置
     */
    public void initNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingOpener.open(getActivity());
            }
        });
    }

    @Override
    public TextView getCurrentNumView() {
        // These float-control getters return SnapUpNewActivity's static fields, so they give null
        // before its onCreate and after its onDestroy.
        return SnapUpNewActivity.getCurrentNumView();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // Reads the page arguments while inflating; a missing id defaults to -1, a missing index
        // to 1 and a missing source stat to an empty string.
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        pageFromStat = ClickEventReporter.buildStatCode(false, getArguments().getString("page_from_stat", ""), "");
        // pageNumber is one-based: index 2 gives "3", and the default index 1 gives "2".
        pageNumber = "" + (pageIndex + 1);
        // statCode joins the source stat with the page number and is handed to the presenter
        // through getStatCode.
        statCode = ClickEventReporter.buildStatCode(false, pageFromStat, pageNumber);
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // The manager is kept in a field because lazyLoad and the presenter read the last visible
        // position from it.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration decor = new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5);
        recyclerGoodsList.addItemDecoration(decor);
        // Marks the views as ready, then retries the load that lazyLoad skipped if the fragment
        // became visible before its views existed.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Refresh is switched off right after the listener is set, so a pull does not reach
        // onRefresh until refresh is enabled again.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        initNetSettingClick();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            LogUtil.log("SnapUpListFragment--onVisible--pageName-->" + pageName);
            // A null pageName means the page fields have not been read yet, so they are filled
            // from the arguments here in the same way as in inflateView.
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
                pageFromStat = ClickEventReporter.buildStatCode(false, getArguments().getString("page_from_stat", ""), "");
                pageNumber = "" + (pageIndex + 1);
                statCode = ClickEventReporter.buildStatCode(false, pageFromStat, pageNumber);
            }
            // Appending "" turns a null name into the text "null" rather than passing null.
            PageStatHelper.trackPage(getContext(), pageName + "");

            // Reports the one-based index and the page id as strings, so index 0 with id 12 sends
            // "1" and "12".
            PageStatHelper.trackPageInfo(getContext(), (pageIndex + 1) + "", "", pageName, pageId + "");
            LogUtil.log("SnapUpListFragment--onVisible--pageName-->" + pageName);
            LogUtil.log("SnapUpListFragment--onVisible--pageId-->" + pageId);
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the presenter before unbind clears the view fields it was given access to.
        presenter.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public void onRefresh() {
        // Reloads through the presenter with code 70001, a different code from the 70004 used by
        // the first load in lazyLoad.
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
        return SnapUpNewActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return SnapUpNewActivity.getFloatNumLayout();
    }

    @Override
    public TextView getTotalNumView() {
        return SnapUpNewActivity.getTotalNumView();
    }

    @Override
    public LinearLayout getToTopLayout() {
        return SnapUpNewActivity.getToTopLayout();
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }
}
