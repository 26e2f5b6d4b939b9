package com.garlanor.shoppingguide.page.rank.presenter;

import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.rank.SnapUpListView;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.garlanor.shoppingguide.ui.widget.FloatBtnHelper;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SnapUpListPresenterImpl implements SnapUpListPresenter {
    private final SnapUpListView view;
    private final FloatBtnHelper floatBtnHelper;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public SnapUpListPresenterImpl(SnapUpListView view) {
        this.view = view;
        floatBtnHelper = new FloatBtnHelper(view.getRecyclerView(), view.getFloatBtnLayout());
    }

    @Override
    public void init() {
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void loadData(int type) {
        view.getNetErrorLayout().setVisibility(View.GONE);
        view.getEmptyLayout().setVisibility(View.GONE);
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "snapup/goods");
        params.put("page_id", view.getPageId() + "");
        params.put("page", "1");
        RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getSnapUpGoods(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() != 0) {
                        showNetError();
                        return;
                    }
                    hideLoading();
                    adapter.setGoods(result.getData());
                    view.getEmptyLayout().setVisibility(result.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> showNetError());
    }

    private void hideLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    private void showNetError() {
        hideLoading();
        view.getNetErrorLayout().setVisibility(View.VISIBLE);
        view.getReloadButton().setOnClickListener(v -> loadData(70004));
    }

    @Override
    public void setCurrentPosition(int position) {
        floatBtnHelper.setCurrentPosition(position);
    }
}
