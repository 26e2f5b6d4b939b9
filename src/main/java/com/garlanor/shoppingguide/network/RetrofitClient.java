/*
 * Builds ApiService instances and runs their calls. getApiService caches one Retrofit-built
 * service per effective base URL, so later calls reuse it. request subscribes a call on the io
 * scheduler, delivers on the main thread, and turns the ApiResult into onData or onError.
 */
package com.garlanor.shoppingguide.network;

import com.garlanor.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's API server. The system property api.base.url, when set, replaces the base URL
 * that the code names (it points the app at the stand-in server on this machine).
 */
public class RetrofitClient {
    public static final String BASE_URL = "http://api.category-guide.example/";

    /**
     * The key is the URL after the system property is applied, so a property value and a default
     * never share an entry.
     */
    private static final Map<String, ApiService> services = new HashMap<>();

    /**
     * Synchronized because every caller shares this HashMap.
     */
    public static synchronized ApiService getApiService(String baseUrl) {
        // When set, the property always wins over the argument. Retrofit rejects a base URL that
        // does not end in /.
        String url = System.getProperty("api.base.url", baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }

    /**
     * Runs the call off the main thread and hands its answer to the callback on it; the returned
     * Disposable cancels the call.
     */
    public static <T> Disposable request(Observable<ApiResult<T>> call, final ApiCallback<T> callback) {
        return call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResult<T>>() {
                    @Override
                    public void accept(ApiResult<T> result) {
                        // Only status 0 reaches onData; the data may still be null, which callers
                        // treat as a failure.
                        if (result.getStatus() == 0) {
                            callback.onData(result.getData());
                        } else {
                            callback.onError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A network or parse failure lands here; it is logged, then reported like
                        // a bad status.
                        LogUtil.error("RetrofitClient_request--->" + throwable);
                        callback.onError();
                    }
                });
    }
}
