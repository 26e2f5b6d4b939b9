/*
 * Shows the personal-center tab: it inflates the layout, sizes two top spacer views to the
 * status-bar height and binds its widgets through the binder. It then hands those widgets to a
 * PersonalCenterPresenterImpl through the PersonalCenterView getters. The presenter, not this
 * class, fills the widgets with data. The fragment calls initData during setupViews, and calls
 * refreshData and refreshExtraData each time the tab becomes visible. Scrolling the page passes
 * the old and new vertical offsets to ScrollAlphaHelper, so the top spacer and the title bar
 * change their alpha together. Tapping the settings row opens UserSettingNewActivity.
 */
package com.garlanor.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app728506.R;
import com.garlanor.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.garlanor.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.garlanor.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.garlanor.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.garlanor.shoppingguide.ui.widget.MyGridView;
import com.garlanor.shoppingguide.ui.widget.NotifyingScrollView;
import com.garlanor.shoppingguide.util.common.DensityUtil;
import com.garlanor.shoppingguide.util.ScrollAlphaHelper;
import com.garlanor.shoppingguide.util.stat.PageStatHelper;
import com.dtk.lib_view.imageview.SuperDraweeView;

public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView {
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * Created in initPresenter. setupViews calls initData on it without a null check, so
     * initPresenter must run before setupViews.
     */
    private PersonalCenterPresenter presenter;

    View topBaseView, topBaseAltView;

    /**
     * Stores the given tag in the arguments bundle under the key "tag", so it is still there when
     * the system recreates the fragment from its arguments.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {


        }
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The view is inflated without being attached to viewGroup (the last argument is false)
        // and is stored in the base class's rootView.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, viewGroup, false);
        // The height comes from DensityUtil.getStatusBarHeight, so the two top views reserve
        // exactly as much space as that call reports for the status bar.
        int topBaseHeight = DensityUtil.getStatusBarHeight();
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        topBaseAltView = rootView.findViewById(R.id.index_personal_top_base1);
        setTopBaseHeight(topBaseHeight);

    }

    private void setTopBaseHeight(int topBaseHeight) {
        // A single LayoutParams object is shared by both views. The MATCH_PARENT height passed to
        // the constructor is replaced two lines later by topBaseHeight, and only the width stays
        // MATCH_PARENT.
        RelativeLayout.LayoutParams topLl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        topLl.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        topLl.height = topBaseHeight;
        topBaseView.setLayoutParams(topLl);
        topBaseAltView.setLayoutParams(topLl);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The presenter is null-checked here, unlike in setupViews, so a visibility change before
        // initPresenter skips the data refresh but still records the page view.
        if (isVisibleToUser) {
            if (presenter!=null) {
                presenter.refreshData();
                presenter.refreshExtraData();
            }
            PageStatHelper.trackPage(getContext(), "");
        }
    }

    @Override
    protected void loadIfReady() {
        if (isVisibleToUser && isPrepared) {

            try {
                isVisibleToUser = true;
            } catch (Exception e) {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, viewGroup, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void setupViews() {
        // Only the settings row gets this fragment as its click listener, so onClick only ever
        // sees that id from the views set up here.
        linear_personal_to_setting.setOnClickListener(this);
        // Must come after the bind in onCreateView, because the presenter reaches the widgets
        // through the getters below, which return the bound fields.
        presenter.initData();
        initScrollListener();
        // isPrepared is set only after the presenter and the scroll listener are set up, so
        // loadIfReady cannot find the fragment prepared any earlier.
        isPrepared = true;
        loadIfReady();
    }

    private void initScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Each call gets the current offset y and the previous one, oldY. The status-bar
                // spacer and the title bar are passed the same pair, so their alpha stays in step.
                ScrollAlphaHelper.updateAlpha(getContext(), y, oldY, topBaseView);
                ScrollAlphaHelper.updateAlpha(getContext(), y, oldY, linear_personal_title_base);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Triggers the binder's unbind, which nulls all the @Bind fields after the base class has
        // torn down the view.
        ButterKnife.unbind(this);
    }

    /**
     * Only keyCode decides the result, and event is not read. For example, KEYCODE_BACK gives
     * false, and any other key code gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
            // Ids other than the settings row are ignored.
            default:
                break;
        }
    }

    private void openUserSetting() {
        // The intent is built from the host activity and started from it, so this relies on the
        // fragment still being attached when the click arrives.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field held by the base class, not the result of getActivity().
        return activity;
    }

    @Override
    public ImageView getUserLogoImage() {
        // Like every widget getter below, this returns the bound field directly, so it gives null
        // if called outside the window between bind and unbind.
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_sign_base;
    }

    @Override
    public LinearLayout getSignInBase() {
        return linear_personal_sign_in;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getNotSignRemindBase() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoBase() {
        return linear_personal_point_info;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointRulesBase() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public LinearLayout getPointStoreBase() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public LinearLayout getPointWithdrawBase() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public LinearLayout getGoodsStatusBase() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderBase() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectBase() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintBase() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActBase() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getTkToolsBase() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityBase() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsBase() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }
}
