/*
 * Shows the user's collected goods list as a child fragment, with a CollectPresenter driving the
 * list. initPresenter creates the presenter with this fragment as its CollectView, and inflateView
 * builds the layout. onCreateView binds the annotated fields. loadData marks the fragment
 * prepared, wires pull-to-refresh, initialises the presenter and requests the first list. The many
 * getters expose the bound views through CollectView; apart from the title, nothing here writes to
 * them. Each time the fragment becomes visible or is pulled to refresh, it reloads the list, and
 * onDestroyView tears down the presenter and the bindings.
 */
package com.garlanor.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.favorite.CollectView;
import com.garlanor.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.garlanor.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.garlanor.shoppingguide.page.personal.login.UserLoginActivity;
import com.garlanor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.garlanor.shoppingguide.util.common.DensityUtil;
import com.garlanor.shoppingguide.util.log.LogUtil;
import com.garlanor.shoppingguide.util.common.LoginUtil;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;

import io.reactivex.disposables.CompositeDisposable;

public class IndexCollectFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, CollectView {

    /**
     * These fields are package-private because IndexCollectFragment$$ViewBinder assigns them
     * directly. Each is null until ButterKnife.bind runs in onCreateView, and null again after
     * ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;

    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;

    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;

    /**
     * Bound from the id swipe_target, not from an id matching the field name.
     */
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

    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    /**
     * Declared as TextView even though it is named as a button; the binder casts to this type.
     */
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    /**
     * Not bound by ButterKnife; it is looked up by hand in inflateView and used there only for
     * status-bar padding.
     */
    private LinearLayout linearTopBase;
    /**
     * Starts as "Title", but loadData replaces it with an empty string before it is first shown.
     */
    private String goodsListTitle = "Title";
    private CollectPresenter favoritePresenter;
    /**
     * Created anew each time inflateView runs.
     */
    protected CompositeDisposable disposables;

    /**
     * Becomes true after the first login check whichever branch runs, so the login screen is
     * opened at most once per fragment instance.
     */
    private boolean loginChecked = false;

    /**
     * Called from onVisible. On the first call, if LoginUtil reports no logged-in user, it starts
     * UserLoginActivity from the host activity. Either way loginChecked becomes true, so later
     * visits skip the check even if the user came back without logging in.
     */
    private void redirectToLoginIfNeeded() {
        if (!loginChecked) {
            if (!LoginUtil.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            }else{
                loginChecked=true;
            }

        }

    }

    /**
     * Stores tag in the arguments Bundle under the key "tag", so the framework keeps it when it
     * re-creates the fragment.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Like the other CollectView getters, it returns the bound field as is: null before
     * onCreateView binds and after onDestroyView unbinds.
     */
    @Override
    public LinearLayout getAllCheckboxLayout() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getAllCheckBox() {
        return checkbox_collect_all;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isPrepared) {

        }
        LogUtil.log("IndexPersonalFragment-onResume->");
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getInvalidCheckboxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public TextView getAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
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
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    /**
     * The base class builds the root view, and then this fragment's fields are bound to it; bind
     * fails if any required id is missing from the layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container,
                savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Precondition: initPresenter has run and the views are bound, otherwise favoritePresenter or
     * mSwipeToLoadLayout is null here. Setting isPrepared first lets onVisible and onInvisible act
     * from now on.
     */
    @Override
    protected void loadData() {
        isPrepared = true;

        mSwipeToLoadLayout.setOnRefreshListener(this);

        goodsListTitle="";

        tvGoodsListTitle.setText(goodsListTitle);

        favoritePresenter.init();
        // The first load passes 70002, while onVisible and onRefresh pass 70001, so the presenter
        // receives distinct codes for the two cases.
        favoritePresenter.loadCollectList(70002);

        loadIfReady();
    }


    @Override
    public void initPresenter() {
        favoritePresenter = new CollectPresenterImpl(this);
    }


    @Override
    protected void loadIfReady() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }

    }


    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters; the inflated view
        // is kept in the inherited rootView.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        disposables = new CompositeDisposable();

        // The top bar is found in rootView directly, because ButterKnife has not bound anything
        // yet at this point.
        linearTopBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        // setPadding replaces all four paddings. For example, if DensityUtil reports a 63-pixel
        // status bar, the top bar gets 63 pixels on top and 0 on the other sides, which pushes its
        // contents below the status bar.
        linearTopBase.setPadding(0, statusBarHeight, 0, 0);

    }


    /**
     * Does nothing until loadData has set isPrepared. After that, every time the fragment is shown
     * it reloads the list with 70001, runs the one-time login check, and records a page view with
     * an empty page name.
     */
    @Override
    protected void onVisible() {
        super.onVisible();

        if (isPrepared) {

            favoritePresenter.loadCollectList(70001);
            LogUtil.log("IndexPersonalFragment-onVisible->");
            redirectToLoginIfNeeded();
            PageStatHelper.trackPage(getContext(), "");
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPrepared) {
            LogUtil.log("IndexPersonalFragment-onInvisible->");
        }
    }


    /**
     * The presenter is destroyed before the fields are unbound. After ButterKnife.unbind every
     * bound field is null, so no getter should be used once this returns.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        favoritePresenter.destroy();
        ButterKnife.unbind(this);
    }

    /**
     * Pull-to-refresh callback registered in loadData; it issues the same 70001 load as onVisible.
     */
    @Override
    public void onRefresh() {
        favoritePresenter.loadCollectList(70001);
    }

    /**
     * Fragment.getActivity returns null while the fragment is not attached, so callers get null in
     * that state.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    /**
     * These getters for the invalid-items row mirror the select-all row's getters above, field for
     * field.
     */
    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public CheckBox getInvalidCheckBox() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }


}
