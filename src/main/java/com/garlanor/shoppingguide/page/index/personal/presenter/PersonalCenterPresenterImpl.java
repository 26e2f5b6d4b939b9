/*
 * Fills the personal tab from two independent requests. The user request is made only when
 * LoginUtil reports a login, while the config request always runs. Both go through RetrofitClient
 * with params built from a single "r" route, and their callbacks write straight into the view's
 * widgets; failures leave the widgets as they were. initData only wires the login prompt, which
 * opens UserLoginActivity when nobody is logged in. A later refreshData is what makes a new login
 * appear.
 */
package com.garlanor.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.personal.PersonalCenterView;
import com.garlanor.shoppingguide.page.index.personal.bean.UserCenterBean;
import com.garlanor.shoppingguide.page.index.personal.bean.UserCenterConfigBean;
import com.garlanor.shoppingguide.page.personal.login.UserLoginActivity;
import com.garlanor.shoppingguide.ui.widget.MyGridView;
import com.garlanor.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The personal centre: refreshData shows the logged-in user (name, sign-in state, points,
 * estimates) or, for nobody, the login prompt; refreshExtraData the configured banner and the
 * three tool grids.
 */
public class PersonalCenterPresenterImpl implements PersonalCenterPresenter {
    private final PersonalCenterView view;

    public PersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        // The same text view shows either the login prompt or the user's name; once a user is
        // logged in, a click does nothing.
        view.getLoginRegisterText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity host = view.getHostActivity();
                // Checked at click time rather than at setup, because the login state changes
                // after initData has run.
                if (!LoginUtil.isLogin(host)) {
                    host.startActivity(new Intent(host, UserLoginActivity.class));
                }
            }
        });
    }

    @Override
    public void refreshData() {
        // A logged-out user gets the prompt without any network call.
        if (!LoginUtil.isLogin(view.getHostActivity())) {
            showUser(null);
            return;
        }
        RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getUserCenterInfo(params("user_center/info")), new ApiCallback<UserCenterBean>() {
            @Override
            public void onData(UserCenterBean user) {
                showUser(user);
            }

            // Errors are ignored, leaving whatever the tab showed before.
            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void refreshExtraData() {
        RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getUserCenterConfig(params("user_center/config")), new ApiCallback<UserCenterConfigBean>() {
            @Override
            public void onData(UserCenterConfigBean config) {
                // A null body changes nothing; every section keeps its previous visibility.
                if (config == null) {
                    return;
                }
                // Visibility follows the banner's presence on each refresh, so a config without a
                // banner hides a banner shown earlier.
                view.getConfigActBase().setVisibility(config.getBanner() == null ? View.GONE : View.VISIBLE);
                if (config.getBanner() != null) {
                    // Uses the same rounding value, 4, as the goods list pictures.
                    ImageLoader.loadRounded(config.getBanner().getPic(), view.getConfigActImage(), 4);
                }
                // Each grid gets its titles, or its whole section is hidden when the list is null
                // or empty.
                showGrid(view.getTkToolsBase(), view.getTkToolsGrid(), config.getTk_tools());
                showGrid(view.getActivityBase(), view.getActivityGrid(), config.getActivities());
                showGrid(view.getToolsBase(), view.getToolsGrid(), config.getTools());
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Shows the user, or (user null) the login prompt.
     */
    private void showUser(UserCenterBean user) {
        Activity host = view.getHostActivity();
        // One visibility drives both the sign-in row and the points block: GONE for null, VISIBLE
        // for a user.
        int userVisibility = user == null ? View.GONE : View.VISIBLE;
        view.getSignBase().setVisibility(userVisibility);
        view.getPointInfoBase().setVisibility(userVisibility);
        if (user == null) {
            // Returns early: with no user the sign-in views and numbers below are left untouched,
            // since their containers are hidden.
            view.getLoginRegisterText().setText(R.string.personal_login_register);
            return;
        }
        view.getLoginRegisterText().setText(user.getName());
        // Exactly one of the signed-in view and the not-signed reminder is visible, chosen by
        // isSigned_in.
        view.getSignInBase().setVisibility(user.isSigned_in() ? View.VISIBLE : View.GONE);
        view.getNotSignRemindBase().setVisibility(user.isSigned_in() ? View.GONE : View.VISIBLE);
        // Points are shown as a plain integer, for example 120 gives "120".
        view.getPointNumText().setText(String.valueOf(user.getPoints()));
        // The estimate strings go into goods_price unchanged, without the PriceUtil formatting the
        // goods list uses.
        view.getEstimateThisMonthText().setText(host.getString(R.string.goods_price, user.getEstimate_this_month()));
        view.getEstimateLastMonthText().setText(host.getString(R.string.goods_price, user.getEstimate_last_month()));
    }

    private void showGrid(LinearLayout base, MyGridView grid, List<String> titles) {
        // For example, null gives hidden, [] gives hidden, and ["a","b"] gives shown with two
        // cells.
        boolean any = titles != null && !titles.isEmpty();
        base.setVisibility(any ? View.VISIBLE : View.GONE);
        if (any) {
            // A new ArrayAdapter is made on each refresh; each title goes into
            // tv_personal_center_tool_title of an item_personal_center_tool cell.
            grid.setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_personal_center_tool,
                    R.id.tv_personal_center_tool_title, titles));
        }
    }

    /**
     * The route map and the host activity go to buildParams, and its result is what each service
     * call receives.
     */
    private Map<String, String> params(String route) {
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        return RequestParamsUtil.buildParams(params, view.getHostActivity());
    }
}
