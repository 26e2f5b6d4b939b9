/*
 * Drives the favorites screen through CollectView. init wires the list and every clickable area to
 * one click handler and starts outside manage mode. loadCollectList checks the login, fetches the
 * list, fills the adapter and the counts, and applies the current mode again. In manage mode the
 * select rows and the delete button show. The two boxes, all and expired only, exclude each other
 * and set the adapter's selection. Deleting sends the selected ids and then refreshes. All
 * requests share one CompositeDisposable, which destroy clears.
 */
package com.garlanor.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.favorite.CollectView;
import com.garlanor.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.garlanor.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.garlanor.shoppingguide.page.personal.login.UserLoginActivity;
import com.garlanor.shoppingguide.util.common.LoginUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The user's favorites: loadCollectList(70002) is the first load (with the loading view),
 * loadCollectList(70001) the refresh; nobody logged in sees the not-logged-in view, a failure
 * the reload view. In manage mode all items, or only the expired ones, can be selected and
 * deleted.
 */
public class CollectPresenterImpl implements CollectPresenter, View.OnClickListener {
    /**
     * Any type other than LOAD_FIRST, including LOAD_REFRESH, skips the loading view.
     */
    private static final int LOAD_FIRST = 70002;
    private static final int LOAD_REFRESH = 70001;

    private final CollectView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final CollectGoodsAdapter adapter = new CollectGoodsAdapter();
    /**
     * Kept here as well as in the adapter so setManage can apply it again after a reload.
     */
    private boolean manage;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getCollectManageLayout().setOnClickListener(this);
        view.getAllCheckboxLayout().setOnClickListener(this);
        view.getInvalidCheckboxLayout().setOnClickListener(this);
        view.getCollectDeleteLayout().setOnClickListener(this);
        view.getNotLoginLayout().setOnClickListener(this);
        view.getErrorReloadButton().setOnClickListener(this);
        // Sets the non-manage UI before any data arrives; the expired row stays hidden while the
        // adapter is empty.
        setManage(false);
    }

    @Override
    public void onClick(View v) {
        // One handler serves every wired view, told apart by view id; an id not listed does
        // nothing.
        switch (v.getId()) {
            case R.id.linear_collect_manage:
                setManage(!manage);
                break;
            case R.id.linear_all_cbx:
                // Toggles the all box and unchecks the expired box, so only one kind of selection
                // is active.
                select(view.getAllCheckBox(), view.getInvalidCheckBox(), false);
                break;
            case R.id.linear_invalid_cbx:
                select(view.getInvalidCheckBox(), view.getAllCheckBox(), true);
                break;
            case R.id.linear_collect_delete:
                deleteSelected();
                break;
            case R.id.linear_not_login:
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
                break;
            case R.id.btn_net_error_reload:
                // A retry counts as a first load, so the loading view shows again.
                loadCollectList(LOAD_FIRST);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadCollectList(int type) {
        // Login is checked on every load, so a refresh after logging in fetches the user's list.
        boolean login = LoginUtil.isLogin(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getCollectManageLayout().setVisibility(login ? View.VISIBLE : View.GONE);
        // With nobody logged in, no request is sent; only a running refresh spinner is stopped.
        if (!login) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (type == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        disposables.add(RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getCollectList(params("collect/list")), new ApiCallback<List<CollectGoodsBean>>() {
            @Override
            public void onData(List<CollectGoodsBean> goods) {
                // Null data with status 0 is treated as a failure.
                if (goods == null) {
                    showErrorView();
                    return;
                }
                stopLoading();
                adapter.setGoods(goods);
                // These are the counts in the all and expired rows; five favorites with two
                // expired show 5 and 2.
                view.getAllNumText().setText(String.valueOf(adapter.getItemCount()));
                view.getInvalidNumText().setText(String.valueOf(adapter.getInvalidCount()));
                // Applies the current mode again, so the expired row follows the new count and
                // both boxes are unchecked.
                setManage(manage);
            }

            @Override
            public void onError() {
                showErrorView();
            }
        }));
    }

    private void setManage(boolean manage) {
        this.manage = manage;
        view.getCollectManageText().setText(manage ? R.string.collect_manage_done : R.string.collect_manage);
        view.getAllCheckboxLayout().setVisibility(manage ? View.VISIBLE : View.GONE);
        // The expired row appears only in manage mode and only with at least one expired favorite.
        view.getInvalidBaseLayout().setVisibility(manage && adapter.getInvalidCount() > 0 ? View.VISIBLE : View.GONE);
        view.getCollectDeleteLayout().setVisibility(manage ? View.VISIBLE : View.GONE);
        // Both boxes are unchecked because adapter.setManage clears the selection they stand for.
        view.getAllCheckBox().setChecked(false);
        view.getInvalidCheckBox().setChecked(false);
        adapter.setManage(manage);
    }

    /**
     * Toggles one of the boxes (all, or only the expired ones) and selects what it says.
     */
    private void select(CheckBox box, CheckBox other, boolean invalidOnly) {
        // The box is toggled first and its new state is passed on: checking selects, unchecking
        // clears everything. The other box is cleared because the adapter holds one selection at a
        // time.
        box.setChecked(!box.isChecked());
        other.setChecked(false);
        adapter.select(box.isChecked(), invalidOnly);
    }

    private void deleteSelected() {
        // With nothing selected, no request is sent.
        if (adapter.getSelectedIds().isEmpty()) {
            return;
        }
        Map<String, String> params = params("collect/delete");
        // The ids are joined by commas, so 3 and 7 become 3,7; a HashSet gives no fixed order.
        params.put("ids", TextUtils.join(",", adapter.getSelectedIds()));
        disposables.add(RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getCollectDelete(params), new ApiCallback<List<String>>() {
            @Override
            public void onData(List<String> deleted) {
                // The reply's list is not used. The whole list is reloaded as a refresh, without
                // the loading view, which also resets the selection.
                loadCollectList(LOAD_REFRESH);
            }

            @Override
            public void onError() {
                // A failed delete shows the reload view, whose button (wired in init) reloads the
                // list.
                showErrorView();
            }
        }));
    }

    /**
     * Builds the route plus the shared params, such as user_id when someone is logged in.
     */
    private Map<String, String> params(String route) {
        Map<String, String> params = new HashMap<>();
        params.put("r", route);
        return RequestParamsUtil.buildParams(params, view.getHostActivity());
    }

    private void stopLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void showErrorView() {
        stopLoading();
        // The reload button's listener is not set here; init set it once.
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        // Cancels pending list and delete requests, so their callbacks never run after this.
        disposables.clear();
    }
}
