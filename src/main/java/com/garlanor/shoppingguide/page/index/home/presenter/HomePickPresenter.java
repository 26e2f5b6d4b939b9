package com.garlanor.shoppingguide.page.index.home.presenter;

import android.text.TextUtils;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.GoodsBean;
import com.garlanor.shoppingguide.network.ApiResult;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.home.HomePickView;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.garlanor.shoppingguide.ui.widget.FloatBtnHelper;
import com.garlanor.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The pick page: the picked goods in its staggered grid, the float counter over it, and the
 * list a push names (pushJumpUrl, sent with the request while set).
 */
public class HomePickPresenter {
    public static String pushJumpUrl = "";

    private final HomePickView view;
    private final FloatBtnHelper floatBtnHelper;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HomePickPresenter(HomePickView view) {
        this.view = view;
        floatBtnHelper = new FloatBtnHelper(view.getRecyclerView(), view.getFloatBtnBase());
    }

    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/pick");
        params.put("page", "1");
        if (!TextUtils.isEmpty(pushJumpUrl)) {
            params.put("push_url", pushJumpUrl);
        }
        disposables.add(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getHomePickGoods(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResult<List<GoodsBean>>>() {
                    @Override
                    public void accept(ApiResult<List<GoodsBean>> result) {
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        if (result.getStatus() == 0) {
                            GoodsListAdapter adapter = new GoodsListAdapter();
                            adapter.setGoods(result.getData());
                            view.getRecyclerView().setAdapter(adapter);
                            updatePosition(1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        LogUtil.error("HomePickPresenter_loadData--->" + throwable);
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
        pushJumpUrl = jumpUrl;
        loadData();
    }

    public void destroy() {
        disposables.clear();
    }
}
