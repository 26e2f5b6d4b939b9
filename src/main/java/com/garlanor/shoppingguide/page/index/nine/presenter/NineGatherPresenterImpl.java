/*
 * Drives a goods list screen through its view. initData attaches one shared adapter and a float
 * button helper to the RecyclerView, and makes the reload button start a first load. loadPage
 * fetches the goods for the activity's "intent_tag" extra. Each load hides the reload view and may
 * show the loading view. Its callback then either fills the adapter and toggles the empty view, or
 * shows the reload view, and both paths clear the loading view and the refresh spinner. Results
 * reach the screen only once initData has attached the adapter.
 */
package com.garlanor.shoppingguide.page.index.nine.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.GoodsBean;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.nine.NineGatherView;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.garlanor.shoppingguide.ui.widget.FloatBtnHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * The goods of the tag NineGatherGoodsListActivity was opened with, with the float counter and
 * the loading, empty and reload views.
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {
    private final NineGatherView view;
    /**
     * One adapter for the presenter's lifetime; each successful load replaces its whole contents
     * rather than appending to them.
     */
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    /**
     * Hands the goods that carry the tag to the callback, on the main thread; the Disposable cancels the call.
     */
    public static Disposable loadGoods(String tag, Context context, ApiCallback<List<GoodsBean>> callback) {
        // "r" selects the route and "tag" picks the goods. buildParams receives these two entries
        // with the context, and its result is what getNineGoods sends.
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/goods");
        params.put("tag", tag);
        return RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getNineGoods(RequestParamsUtil.buildParams(params, context)), callback);
    }

    @Override
    public void initData() {
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getActivity()));
        view.getRecyclerView().setAdapter(adapter);
        // The helper is not kept in a field; the scroll listener it registers on the RecyclerView
        // holds it.
        new FloatBtnHelper(view.getRecyclerView(), view.getFloatBtnLayout());
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload after an error counts as a first load, so the full loading view shows
                // again.
                loadPage(70002);
            }
        });
    }

    /**
     * 70002: first load, with the loading view; 70001: refresh.
     */
    @Override
    public void loadPage(int type) {
        // Only 70002 shows the full-screen loading view; any other type, such as 70001, leaves it
        // as it is.
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Any earlier error view is hidden before every request, so no old error shows while a
        // retry runs.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Looked up by id in the activity layout rather than through the view interface, and kept
        // final for the callback.
        final View emptyLayout = view.getActivity().findViewById(R.id.relative_empty_base);
        loadGoods(view.getActivity().getIntent().getStringExtra("intent_tag"), view.getActivity(), new ApiCallback<List<GoodsBean>>() {
            @Override
            public void onData(List<GoodsBean> goods) {
                // Both the loading view and the refresh spinner are cleared whatever the type,
                // since either may be showing.
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getRefreshLayout().setRefreshing(false);
                adapter.setGoods(goods);
                // For example, 0 goods gives VISIBLE and 3 goods gives GONE; the list itself has
                // already been replaced, even when it is empty.
                emptyLayout.setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError() {
                // On failure the adapter keeps the goods it had, and only the reload view is made
                // visible.
                view.getLoadingLayout().setVisibility(View.GONE);
                view.getRefreshLayout().setRefreshing(false);
                view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            }
        });
    }
}
