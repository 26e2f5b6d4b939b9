package com.garlanor.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.webkit.WebViewClient;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.network.ApiResult;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.home.HomeWebColumnView;
import com.garlanor.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {
    private final HomeWebColumnView view;

    public HomeWebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    /**
     * Pages open inside the web view; the reload button loads again.
     */
    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient());
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPage();
            }
        });
    }

    @Override
    public void loadPage() {
        view.getLoadingView().setVisibility(View.VISIBLE);
        view.getErrorReloadView().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/web_column");
        params.put("id", view.getPageParam());
        RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getHomeWebColumnUrl(RequestParamsUtil.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResult<String>>() {
                    @Override
                    public void accept(ApiResult<String> result) {
                        view.getLoadingView().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        if (result.getStatus() == 0) {
                            view.getWebView().loadUrl(result.getData());
                        } else {
                            view.getErrorReloadView().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.getLoadingView().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        view.getErrorReloadView().setVisibility(View.VISIBLE);
                        LogUtil.error("HomeWebColumnPresenterImpl_loadPage--->" + throwable);
                    }
                });
    }
}
