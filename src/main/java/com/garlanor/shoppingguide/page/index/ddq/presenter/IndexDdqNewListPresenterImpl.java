/*
 * Loads and shows the goods of one rush-buy round for its list page. loadList sends a single
 * request, and its callback goes to showGoods or showError. Those two toggle the loading, empty
 * and error views on the page's view. The adapter is created with the presenter but only attached
 * by initList, so initList must run before any result arrives. Every request is kept in a
 * CompositeDisposable that destroy clears.
 */
package com.garlanor.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.GoodsBean;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.garlanor.shoppingguide.ui.widget.FloatBtnHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {
    private final IndexDdqNewListView view;
    /**
     * Holds the requests still running; clear cancels them and still allows new ones to be added
     * afterwards.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final FloatBtnHelper floatBtnHelper;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
        // The helper is built from the view's list and float layout, so the view must have both
        // ready when the presenter is constructed.
        floatBtnHelper = new FloatBtnHelper(view.getRecyclerGoodsList(), view.getFloatBtnLayout());
    }

    @Override
    public void initList() {
        view.getRecyclerGoodsList().setAdapter(adapter);
    }

    @Override
    public void loadList(int type) {
        view.getLinearErrorReload().setVisibility(View.GONE);
        // Only the first load shows the full loading view; a pull-down refresh keeps the swipe
        // layout's own indicator instead.
        if (type == 70004) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "ddq/goods");
        params.put("round_id", view.getRushBuyRound().getId());
        // Always page 1; no later page is requested here.
        params.put("page", "1");
        disposables.add(RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getRushBuyGoods(RequestParamsUtil.buildParams(params, view.getHostActivity())), new ApiCallback<List<GoodsBean>>() {
            @Override
            public void onData(List<GoodsBean> goods) {
                showGoods(goods);
            }

            @Override
            public void onError() {
                showError();
            }
        }));
    }

    @Override
    public void updatePosition(int position) {
        floatBtnHelper.setCurrentPosition(position);
    }

    private void showGoods(List<GoodsBean> goods) {
        view.getLinearLoading().setVisibility(View.GONE);
        // Both outcomes stop the refresh indicator, since a pull-down refresh may have started
        // this load.
        view.getSwipeToLoadLayout().setRefreshing(false);
        adapter.setGoods(goods);
        // An empty result shows the empty view; e.g. zero goods gives VISIBLE and three goods give
        // GONE.
        view.getRelativeEmptyBase().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showError() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
        // The listener is set again on each failure; the retry passes 70004, so the loading view
        // comes back as on a first load.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList(70004);
            }
        });
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
