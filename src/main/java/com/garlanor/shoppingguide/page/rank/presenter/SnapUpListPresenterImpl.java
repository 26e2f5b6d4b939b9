/*
 * Loads and shows one snap-up tab's goods. Every request is added to a CompositeDisposable, so
 * destroy can drop those still pending. The FloatBtnHelper is built in the constructor, so the
 * view's RecyclerView and float button layout must already exist when the presenter is created.
 * Results replace the adapter's goods and toggle the empty view. Failures show the net-error view,
 * whose reload button repeats a first load.
 */
package com.garlanor.shoppingguide.page.rank.presenter;

import android.view.View;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.GoodsBean;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.rank.SnapUpListView;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.garlanor.shoppingguide.ui.widget.FloatBtnHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public class SnapUpListPresenterImpl implements SnapUpListPresenter {
    private final SnapUpListView view;
    /**
     * destroy uses clear rather than dispose, so this container still accepts requests if loadData
     * runs after destroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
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
        // The error and empty views are both hidden before each request, so only this request's
        // outcome shows.
        view.getNetErrorLayout().setVisibility(View.GONE);
        view.getEmptyLayout().setVisibility(View.GONE);
        if (type == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        Map<String, String> params = new HashMap<>();
        params.put("r", "snapup/goods");
        // The tab's page id as text, for example 12 gives "12"; page is always "1" here.
        params.put("page_id", view.getPageId() + "");
        params.put("page", "1");
        disposables.add(RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getSnapUpGoods(RequestParamsUtil.buildParams(params, view.getHostActivity())), new ApiCallback<List<GoodsBean>>() {
            @Override
            public void onData(List<GoodsBean> goods) {
                hideLoading();
                adapter.setGoods(goods);
                // An empty result shows the empty view, and a non-empty one hides it.
                view.getEmptyLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError() {
                showNetError();
            }
        }));
    }

    private void hideLoading() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }

    /**
     * Shares hideLoading with success, so a failed refresh also stops the swipe spinner.
     */
    private void showNetError() {
        hideLoading();
        view.getNetErrorLayout().setVisibility(View.VISIBLE);
        // Set again on each failure; setOnClickListener replaces the previous listener, so one
        // click still starts exactly one load.
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70004);
            }
        });
    }

    @Override
    public void setCurrentPosition(int position) {
        // The helper also points the shared float button at this tab's list.
        floatBtnHelper.setCurrentPosition(position);
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
