package com.garlanor.shoppingguide.page.index.nine.presenter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dataoke.shoppingguide.app728506.R;
import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.model.GoodsBean;
import com.garlanor.shoppingguide.network.ApiResult;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.nine.NineGatherView;
import com.garlanor.shoppingguide.ui.adapter.GoodsListAdapter;
import com.garlanor.shoppingguide.ui.widget.FloatBtnHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods of the tag NineGatherGoodsListActivity was opened with, with the float counter and
 * the loading, empty and reload views.
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {
    private final NineGatherView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();

    public NineGatherPresenterImpl(NineGatherView view) {
        this.view = view;
    }

    /**
     * The goods that carry the tag, answered on the main thread.
     */
    public static Observable<ApiResult<List<GoodsBean>>> loadGoods(String tag, Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("r", "nine/goods");
        params.put("tag", tag);
        return RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getNineGoods(RequestParamsUtil.buildParams(params, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void initData() {
        view.getRecyclerView().setLayoutManager(new LinearLayoutManager(view.getActivity()));
        view.getRecyclerView().setAdapter(adapter);
        new FloatBtnHelper(view.getRecyclerView(), view.getFloatBtnLayout());
        view.getErrorReloadButton().setOnClickListener(v -> loadPage(70002));
    }

    /**
     * 70002: first load, with the loading view; 70001: refresh.
     */
    @Override
    public void loadPage(int type) {
        if (type == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        final View emptyLayout = view.getActivity().findViewById(R.id.relative_empty_base);
        loadGoods(view.getActivity().getIntent().getStringExtra("intent_tag"), view.getActivity())
                .subscribe(result -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getRefreshLayout().setRefreshing(false);
                    adapter.setGoods(result.getData());
                    emptyLayout.setVisibility(result.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }, throwable -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getRefreshLayout().setRefreshing(false);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }
}
