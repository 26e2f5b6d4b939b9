/*
 * Shows one round's goods list inside a page of IndexDdqNewFragment, driven by
 * IndexDdqNewListPresenterImpl through the IndexDdqNewListView getters. The round bean and page
 * index arrive as arguments from newInstance and are read in inflateView. initView sets up the
 * recycler and marks the view prepared. lazyLoad then either starts the first load or, once an
 * adapter exists, only reports the scroll position. Pull-to-refresh reloads through the presenter.
 * A touch listener expands the parent's collapsed app bar before it lets a downward drag refresh.
 * The float-button and app-bar views come from the parent fragment's static fields.
 */
package com.garlanor.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.garlanor.shoppingguide.model.RushBuyRoundBean;
import com.garlanor.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.garlanor.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.garlanor.shoppingguide.ui.fragment.base.BaseFragment;
import com.garlanor.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.garlanor.shoppingguide.util.log.LogUtil;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;
import com.garlanor.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements
        OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener,
        IndexDdqNewListView {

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

    private int pageIndex;
    private LinearLayoutManager layoutManager;
    /**
     * Shared by every instance: set to 1 by whichever instance pauses last and to 0 by whichever
     * resumes last, so it reflects the latest lifecycle call, not a particular page.
     */
    public static int listVisibleFlag = 0;
    /**
     * Raw screen coordinates of the previous touch event, updated on every down and move. offsetY
     * is therefore the change since the last event, not since the gesture began.
     */
    int lastTouchY = 0;
    int lastTouchX = 0;
    // --- Presenter
    private IndexDdqNewListPresenter presenter;
    /**
     * Starts as an empty bean so it is never null before inflateView replaces it with the
     * argument.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private String roundShow;

    private int pageFlag = 0;

    /**
     * The index is stored with putSerializable as a boxed Integer yet read back with getInt, which
     * works because the bundle holds an Integer either way. It is zero-based and is reported as
     * pageIndex + 1 in tracking.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRound, int pageIndex) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", rushBuyRound);
        bundle.putSerializable("page_index", pageIndex);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPause() {
        super.onPause();
        listVisibleFlag = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        listVisibleFlag = 0;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Requires the arguments set by newInstance. A fragment created another way has null
        // arguments and throws here, as does a null round bean on the next line.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = rushBuyRound.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this call, and they are bound against the view returned
        // from the base class.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // Marks the view ready and then tries lazyLoad right away, so a page that is already
        // visible starts loading without waiting for another visibility change.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates are screen-relative, so the deltas are not distorted when the
                // layout itself moves under the finger.
                final int touchX = (int) event.getRawX();
                final int touchY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = touchX;
                        lastTouchY = touchY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // For example, a touch down at y=500 followed by a move to y=520 gives
                        // offsetY=20, a downward drag.
                        int offsetY = touchY - lastTouchY;
                        //更新开始的位置
                        lastTouchX = touchX;
                        lastTouchY = touchY;

                        // 下滑时若 appBar 未完全展开，先展开 appBar 并暂停下拉刷新
                        if (offsetY > 0) {
                            // Given that downward drag, when the bar is partly collapsed, e.g.
                            // appBarOffset=-120, the bar is expanded and refresh is disabled for
                            // this move. A later downward move after the listener reports 0 turns
                            // refresh back on. Upward moves leave the refresh setting as it was.
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                // Relies on the parent fragment's view being alive, because the
                                // static appBarLayout is null otherwise.
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:

                        break;
                    default:
                        break;
                }
                // Returning false never consumes the event, so the swipe layout still handles the
                // gesture with whatever refresh setting was just chosen.
                return false;
            }
        });
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser && rushBuyRound.getRound_show() != null) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            // A fallback that rebuilds the bean, title and index from the arguments when the bean
            // has been cleared.
            if (rushBuyRound == null) {
                rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = rushBuyRound.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            // The string concatenation turns a null roundShow into the text "null" rather than
            // throwing. The page number is one-based, so index 0 is reported as "1".
            PageStatHelper.trackPage(getContext(), 
                    "" + roundShow);
            PageStatHelper.trackPageInfo(getContext(),
                    "" + (pageIndex + 1),
                    "",
                    roundShow,
                    "" + roundShow);
        }
    }

    /**
     * 页面可见且视图已准备好时加载数据
     */
    @Override
    protected void lazyLoad() {
        // On the first visible-and-prepared pass, the position is reset to 1, then the list is
        // initialised and loaded with code 70004. Later passes only report the last visible item
        // position, which LinearLayoutManager gives as -1 when no item is shown.
        if (isVisibleToUser && isPrepared) {
            presenter.updatePosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an attached activity the first load is skipped, and it is retried on the
                // next visibility change because the adapter is still null.
                if (mActivity != null) {
                    presenter.initList();
                    presenter.loadList(70004);
                }
            } else {
                presenter.updatePosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // The pull-to-refresh handler passes a different load code (70001) from the first load
        // (70004).
        presenter.loadList(70001);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    /**
     * All three hints are null, so any text shown must come from the layouts or the presenter.
     */
    @Override
    public String getEmptyHint() {
        return null;
    }

    @Override
    public String getErrorHint() {
        return null;
    }

    @Override
    public String getLoadingHint() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    /**
     * The float-button and app-bar getters forward to the parent fragment's statics and return
     * null whenever no parent view is alive.
     */
    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatBtnToTopLayout() {
        return IndexDdqNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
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
        // The presenter is torn down before the views are unbound, matching the order in
        // IndexDdqNewFragment.
        presenter.destroy();
        ButterKnife.unbind(this);
    }
}
