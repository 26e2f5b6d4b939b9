/*
 * Loads the pick page's goods and shows them in the grid, with a float counter bound to that grid.
 * loadData builds the request from the route, page 1 and, when set, the static pushJumpUrl. On
 * success it stops the refresh spinner, refills the adapter, attaches it on the first success and
 * resets the counter to 1. handlePushJump stores a new push URL and reloads. destroy clears the
 * pending requests.
 */
package com.garlanor.shoppingguide.page.index.home.presenter;

import android.text.TextUtils;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.GoodsBean;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.home.HomePickView;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.garlanor.shoppingguide.ui.widget.FloatBtnHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The pick page: the picked goods in its staggered grid, the float counter over it, and the
 * list a push names (pushJumpUrl, sent with the request while set).
 */
public class HomePickPresenter {
    /**
     * Static, so it is shared by every instance and outlives this presenter. loadData reads it on
     * each call, and in this class only handlePushJump writes it, so it stays set for later loads.
     */
    public static String pushJumpUrl = "";

    private final HomePickView view;
    private final FloatBtnHelper floatBtnHelper;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public HomePickPresenter(HomePickView view) {
        this.view = view;
        floatBtnHelper = new FloatBtnHelper(view.getRecyclerView(), view.getFloatBtnBase());
    }

    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/pick");
        params.put("page", "1");
        // A null or empty value leaves push_url out, so the request asks for the plain pick list.
        if (!TextUtils.isEmpty(pushJumpUrl)) {
            params.put("push_url", pushJumpUrl);
        }
        disposables.add(RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getHomePickGoods(RequestParamsUtil.buildParams(params, view.getHostActivity())), new ApiCallback<List<GoodsBean>>() {
            @Override
            public void onData(List<GoodsBean> goods) {
                view.getSwipeToLoadLayout().setRefreshing(false);
                adapter.setGoods(goods);
                // The adapter is attached on the first successful load only. Until then the grid
                // has no adapter, and later loads just swap the goods.
                if (view.getRecyclerView().getAdapter() == null) {
                    view.getRecyclerView().setAdapter(adapter);
                }
                // The counter restarts at 1 for the refilled list.
                updatePosition(1);
            }

            @Override
            public void onError() {
                // On failure only the spinner stops. Goods already shown stay, and after a failed
                // first load the grid still has no adapter.
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        }));
    }

    /**
     * The float counter: position of the total picked goods.
     */
    public void updatePosition(int position) {
        floatBtnHelper.setCurrentPosition(position);
    }

    /**
     * A push opened the pick page: reloads it with the list the push names.
     */
    public void handlePushJump(String jumpUrl) {
        // Set before loading, because loadData reads the static field rather than taking a
        // parameter.
        pushJumpUrl = jumpUrl;
        loadData();
    }

    public void destroy() {
        // Drops replies still pending, so none reaches the view after the page is torn down.
        disposables.clear();
    }
}
