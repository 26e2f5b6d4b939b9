/*
 * Shows a web column in two steps. First it asks the server for the column's URL by the view's
 * page param, then it loads that URL into the web view. init turns on JavaScript, keeps navigation
 * in the web view and points the reload button at loadPage. loadPage resets the loading and error
 * views, and its callbacks either load the URL or show the reload view. destroy clears the request
 * it may still be waiting on.
 */
package com.garlanor.shoppingguide.page.index.home.presenter;

import android.view.View;
import android.webkit.WebViewClient;

import com.dtk.lib_net.params.RequestParamsUtil;
import com.garlanor.shoppingguide.network.ApiCallback;
import com.garlanor.shoppingguide.network.RetrofitClient;
import com.garlanor.shoppingguide.page.index.home.HomeWebColumnView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;

public class HomeWebColumnPresenterImpl implements HomeWebColumnPresenter {
    private final HomeWebColumnView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HomeWebColumnPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    /**
     * Pages open inside the web view; the reload button loads again.
     */
    @Override
    public void init() {
        // JavaScript is enabled for every page the column loads, including pages reached by taps
        // inside it.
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
        // Loading is shown and the error view hidden before the request, so a retry from the
        // reload button starts from the same state as a first load.
        view.getLoadingView().setVisibility(View.VISIBLE);
        view.getErrorReloadView().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("r", "home/web_column");
        // The page param is sent as id. The reply is the URL to load, not the page content.
        params.put("id", view.getPageParam());
        disposables.add(RetrofitClient.request(RetrofitClient.getApiService(RetrofitClient.BASE_URL)
                .getHomeWebColumnUrl(RequestParamsUtil.buildParams(params, view.getHostActivity())), new ApiCallback<String>() {
            @Override
            public void onData(String url) {
                view.getLoadingView().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                // Only the URL request is tracked. Once the web view starts loading, the loading
                // view is already hidden and a failing page does not show the reload view.
                view.getWebView().loadUrl(url);
            }

            @Override
            public void onError() {
                view.getLoadingView().setVisibility(View.GONE);
                view.getSwipeToLoadLayout().setRefreshing(false);
                // Only a failed URL request shows the reload view, and its button runs loadPage
                // again.
                view.getErrorReloadView().setVisibility(View.VISIBLE);
            }
        }));
    }

    @Override
    public void destroy() {
        // Disposes the pending URL request so its callbacks never touch a destroyed view.
        disposables.clear();
    }
}
