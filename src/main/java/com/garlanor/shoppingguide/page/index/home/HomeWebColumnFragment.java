/*
 * Shows a web page column on the home page in an ExtendedWebView with pull-to-refresh, and acts as
 * the view that HomeWebColumnPresenterImpl drives. onCreateView binds the fields. initView reads
 * the page parameter, wires refresh, initialises the presenter, hides the back button and calls
 * lazyLoad, which requests the page the first time the fragment is both visible and prepared.
 * After that, new loads come only from pull-to-refresh, and onDestroyView destroys the presenter
 * before unbinding.
 */
package com.garlanor.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.garlanor.shoppingguide.page.index.home.presenter.HomeWebColumnPresenterImpl;
import com.garlanor.shoppingguide.page.index.home.view.ExtendedWebView;
import com.garlanor.shoppingguide.ui.fragment.base.BaseFragment;
import com.garlanor.shoppingguide.util.net.NetSettingOpener;

/**
 * {首页}-网页栏目
 */
public class HomeWebColumnFragment extends BaseFragment
        implements OnRefreshListener,
        OnItemClickListener,
        HomeWebColumnView {


    /**
     * Filled by ButterKnife.bind in onCreateView and set to null in onDestroyView.
     */
    @Bind(R.id.swipeToLoadLayout)                   SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)                        ExtendedWebView   webviewColumn;

    @Bind(R.id.linear_net_error_reload)             LinearLayout      linearErrorReload;                // 网络错误时显示的布局
    @Bind(R.id.tv_net_error_go_net_setting)         TextView          tvNetErrorGoNetSetting;           // 网络异常时，进入网络设置界面

    @Bind(R.id.linear_left_back)                    LinearLayout      linear_left_back;               // 左侧返回按钮

    @Bind(R.id.btn_net_error_reload)                Button            btnErrorReload;               // 网络错误显示重新加载接口按钮
    @Bind(R.id.linear_loading)                      LinearLayout      linearLoading;                // 加载中布局

    /**
     * Read from PAGE_STR_PARAM1 in initView and handed to the presenter through getPageParam.
     */
    String pageParam;
    /**
     * Keeps lazyLoad from requesting more than once; onRefresh loads without checking it.
     */
    private boolean isRequested = false;

    private HomeWebColumnPresenter presenter;

    /**
     * The name and parameter are joined with "" before they are stored, so a null pageParam is
     * stored as the text "null".
     */
    public static HomeWebColumnFragment newInstance(String pagename, String pageParam,int position) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + pagename);
        args.putString("PAGE_STR_PARAM1", "" + pageParam);
        args.putInt("page_index", position);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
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

    /**
     * Binds against the root view that BaseFragment returns, which must contain every id the
     * binder requires.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void inflateView(LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    /**
     * Passes this fragment as the view, so the presenter reaches widgets only through the getters
     * below.
     */
    @Override
    public void initPresenter() {
        presenter = new HomeWebColumnPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getPageParam() {
        return pageParam;
    }


    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorReloadView() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    /**
     * Item clicks and new intents are left unhandled.
     */
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * If reading the arguments throws, for example when no arguments were set, pageParam stays
     * null. It is set before presenter.init and the first load.
     */
    @Override
    protected void initView() {

        try {
            this.pageParam = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception e) {
        }

        mSwipeToLoadLayout.setOnRefreshListener(this);

        presenter.init();

        // INVISIBLE keeps the back button's space in the layout while hiding it.
        linear_left_back.setVisibility(View.INVISIBLE);

        // isPrepared must be true before lazyLoad, which checks it together with isVisibleToUser.
        isPrepared                                  = true;
        lazyLoad();

        setNetSettingClickListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void onRefresh() {
        presenter.loadPage();
    }

    /**
     * The presenter is destroyed while the bound views are still set, and they are cleared only
     * afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (isVisibleToUser) {
        }
    }

    /**
     * Each time the fragment is visible and prepared, it hides the parent's floating ad and float
     * button. Exceptions from those static accessors are ignored, so a missing parent view does
     * not stop the load.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try{
                IndexHomeNewFragment.getDragFloatAdBase().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnBase().setVisibility(View.GONE);
            }catch (Exception e){}
            // 只请求一次
            if(!isRequested){
                presenter.loadPage();
                isRequested = true;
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
