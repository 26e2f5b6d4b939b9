/*
 * Runs one discount tab's list page. initList builds the goods adapter and the float-button
 * helper. loadData requests the tab's first page of goods and switches the loading, empty and
 * reload views around the answer. Every request goes into one CompositeDisposable, and destroy
 * clears it, so answers arriving later are dropped. initList must come first, because onData fills
 * the adapter it creates.
 */
package com.garlanor.shoppingguide.page.discount.presenter;

import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.GoodsBean;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.discount.DiscountListView;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.garlanor.shoppingguide.ui.widget.FloatBtnHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

/**
 * One discount tab's goods: loadData(70004) is the first load (with the loading view),
 * loadData(70001) the pull-down refresh; none shows the empty view, a failure the reload view.
 */
public class DiscountListPresenterImpl implements DiscountListPresenter {
    /**
     * Any other type, such as a refresh, keeps the loading view hidden; stopLoading ends the swipe
     * spinner either way.
     */
    private static final int LOAD_FIRST = 70004;

    private final DiscountListView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;
    private FloatBtnHelper floatBtnHelper;

    public DiscountListPresenterImpl(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new GoodsListAdapter();
        view.getRecyclerView().setAdapter(adapter);
        floatBtnHelper = new FloatBtnHelper(view.getRecyclerView(), view.getFloatBtnLayout());
    }

    @Override
    public void loadData(int type) {
        // This hides a reload view left by an earlier failure before the new request.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        if (type == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "discount/goods");
        params.put("page_id", String.valueOf(view.getPageId()));
        // Always page 1, so a first load and a refresh request the same page.
        params.put("page", "1");
        disposables.add(RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getDiscountGoods(RequestParamsUtil.buildParams(params, view.getHostActivity())), new ApiCallback<List<GoodsBean>>() {
            @Override
            public void onData(List<GoodsBean> goods) {
                // A status-0 answer with no data counts as a failure, not as an empty list.
                if (goods == null) {
                    showErrorView();
                    return;
                }
                stopLoading();
                adapter.setGoods(goods);
                // An empty list shows the empty view; a non-empty one hides an empty view left by
                // an earlier load.
                view.getEmptyLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError() {
                showErrorView();
            }
        }));
    }

    @Override
    public void updateCurrentPosition(int position) {
        // The helper is null until initList runs, so a position change before then is ignored.
        if (floatBtnHelper != null) {
            floatBtnHelper.setCurrentPosition(position);
        }
    }

    /**
     * A page the pager leaves hands the float button, which the pages share, back hidden.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            view.getFloatBtnLayout().setVisibility(View.GONE);
        }
    }

    private void stopLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    private void showErrorView() {
        stopLoading();
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry counts as a first load, so the loading view shows again.
                loadData(LOAD_FIRST);
            }
        });
    }

    @Override
    public void destroy() {
        // This uses clear rather than dispose, so the container still accepts requests if loadData
        // runs again.
        disposables.clear();
    }
}
