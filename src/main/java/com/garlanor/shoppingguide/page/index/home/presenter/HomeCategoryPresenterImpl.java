package com.garlanor.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.GoodsBean;
import com.garlanor.shoppingguide.network.ApiResult;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.home.HomeCategoryView;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.garlanor.shoppingguide.ui.widget.FloatBtnHelper;
import com.garlanor.shoppingguide.ui.widget.GoodsListOrderByView;
import com.garlanor.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private final HomeCategoryView view;
    private final FloatBtnHelper floatBtnHelper;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private String order = "default";

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
        floatBtnHelper = new FloatBtnHelper(view.getRecyclerView(), view.getHeaderLayout());
    }

    @Override
    public void setupAdapter() {
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void setupListeners() {
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(String newOrder) {
                order = newOrder;
                loadGoods(70002);
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods(70002);
            }
        });
    }

    @Override
    public void loadGoods(int loadType) {
        if (loadType == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/category_goods");
        params.put("cid", view.getCategoryId());
        params.put("page", "1");
        params.put("order", order);
        RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getHomeCategoryGoods(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResult<List<GoodsBean>>>() {
                    @Override
                    public void accept(ApiResult<List<GoodsBean>> result) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        if (result.getStatus() == 0) {
                            view.getErrorReloadLayout().setVisibility(View.GONE);
                            adapter.setGoods(result.getData());
                            view.getRecyclerView().scrollToPosition(0);
                            setCurrentPosition(1);
                        } else {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeLayout().setRefreshing(false);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        LogUtil.error("HomeCategoryPresenterImpl_loadGoods--->" + throwable);
                    }
                });
    }

    @Override
    public void setCurrentPosition(int position) {
        floatBtnHelper.setCurrentPosition(position);
    }
}
