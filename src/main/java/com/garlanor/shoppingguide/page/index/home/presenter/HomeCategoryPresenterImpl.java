/*
 * Fills one category page's goods list and reloads it whenever the order bar or the reload button
 * asks. The constructor binds a float counter helper to the view's list. setupAdapter attaches the
 * single adapter, and setupListeners routes order changes and reload taps into loadGoods.
 * loadGoods always fetches page 1 with the current order, then either refills the adapter and
 * rewinds the list, or shows the reload layout. Every request is kept in one CompositeDisposable,
 * which destroy clears.
 */
package com.garlanor.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.GoodsBean;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.home.HomeCategoryView;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.garlanor.shoppingguide.ui.widget.FloatBtnHelper;
import com.garlanor.shoppingguide.ui.widget.GoodsListOrderByView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    private final HomeCategoryView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final FloatBtnHelper floatBtnHelper;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * The sort key sent with every request. It starts as "default" and is replaced by the order
     * bar before each reload.
     */
    private String order = "default";

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
        // The helper is built once here, so the view must already return its list and float base
        // when the presenter is created.
        floatBtnHelper = new FloatBtnHelper(view.getRecyclerView(), view.getFloatBtnBase());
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
                // The order is stored before loading so that the new request carries it.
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
        // Only a first load shows the loading view. A refresh relies on the swipe layout, whose
        // spinner both callbacks stop.
        if (loadType == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/category_goods");
        params.put("cid", view.getCategoryId());
        // Always page 1, so every load asks for the list from its start.
        params.put("page", "1");
        params.put("order", order);
        // The disposable is kept so destroy can drop a reply that arrives after the page is gone.
        disposables.add(RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getHomeCategoryGoods(RequestParamsUtil.buildParams(params, view.getHostActivity())), new ApiCallback<List<GoodsBean>>() {
            @Override
            public void onData(List<GoodsBean> goods) {
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.GONE);
                adapter.setGoods(goods);
                // The list goes back to the top and the counter to 1, because it was just refilled
                // from its start.
                view.getRecyclerView().scrollToPosition(0);
                setCurrentPosition(1);
            }

            @Override
            public void onError() {
                // Both indicators are cleared on failure as on success. The goods already shown
                // stay in the adapter under the reload layout.
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getSwipeLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        }));
    }

    @Override
    public void setCurrentPosition(int position) {
        floatBtnHelper.setCurrentPosition(position);
    }

    @Override
    public void destroy() {
        // clear disposes the pending calls but leaves the container usable, so loadGoods can still
        // add to it afterwards.
        disposables.clear();
    }
}
