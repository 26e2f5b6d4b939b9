package com.garlanor.shoppingguide.network;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's API server. The system property api.base.url, when set, replaces the base URL
 * that the code names (it points the app at the stand-in server on this machine).
 */
public class RetrofitClient {
    public static final String BASE_URL = "http://api.category-guide.example/";

    private static final Map<String, ApiService> services = new HashMap<>();

    public static synchronized ApiService getApiService(String baseUrl) {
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
}
