package com.garlanor.shoppingguide.network;

import com.garlanor.shoppingguide.page.index.category.bean.ResponseCategoryProNew;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The server's calls, one per route a caller uses:
 * {@code @GET("/") Observable<X> getSomething(@QueryMap Map<String, String> params)},
 * the route in param r.
 */
public interface ApiService {

    @GET("/")
    Observable<ResponseCategoryProNew> getCategoryPro(@QueryMap Map<String, String> params);
}
