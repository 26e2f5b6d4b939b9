/*
 * Declares the server's calls for Retrofit to implement; RetrofitClient.getApiService builds the
 * instance. Every method sends a GET to the base URL's root, so the query map alone picks the
 * route. Callers put the route in r, add its own params and pass the map through
 * RequestParamsUtil.buildParams. The method chosen only fixes the type Gson parses the reply into.
 * Each returns a cold Observable, so nothing is sent until RetrofitClient.request subscribes.
 */
package com.garlanor.shoppingguide.network;

import com.garlanor.shoppingguide.model.GoodsBean;
import com.garlanor.shoppingguide.model.NineIndexBean;
import com.garlanor.shoppingguide.model.RushBuyRoundBean;
import com.garlanor.shoppingguide.model.TabBean;
import com.garlanor.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.garlanor.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.garlanor.shoppingguide.page.index.personal.bean.UserCenterBean;
import com.garlanor.shoppingguide.page.index.personal.bean.UserCenterConfigBean;
import com.garlanor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.garlanor.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.garlanor.shoppingguide.page.index.home.bean.HomeTab;

import java.util.List;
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
    Observable<ApiResult<NineIndexBean>> getNineIndex(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<List<GoodsBean>>> getNineGoods(@QueryMap Map<String, String> params);

    /**
     * Called with r discount/tabs; the list becomes the discount pager's tabs.
     */
    @GET("/")
    Observable<ApiResult<List<TabBean>>> getDiscountTabs(@QueryMap Map<String, String> params);

    /**
     * Called with r discount/goods, page_id set to the tab id, and page 1.
     */
    @GET("/")
    Observable<ApiResult<List<GoodsBean>>> getDiscountGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<List<TabBean>>> getSnapUpTabs(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<List<GoodsBean>>> getSnapUpGoods(@QueryMap Map<String, String> params);

    /**
     * Called with r collect/list; each item carries its invalid flag.
     */
    @GET("/")
    Observable<ApiResult<List<CollectGoodsBean>>> getCollectList(@QueryMap Map<String, String> params);

    /**
     * Called with r collect/delete and ids as a comma-joined list of goods ids. The caller ignores
     * the reply's data.
     */
    @GET("/")
    Observable<ApiResult<List<String>>> getCollectDelete(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<UserCenterBean>> getUserCenterInfo(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<UserCenterConfigBean>> getUserCenterConfig(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<List<RushBuyRoundBean>>> getRushBuyRounds(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<List<GoodsBean>>> getRushBuyGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<List<GoodsBean>>> getHomePickGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<List<GoodsBean>>> getHomeCategoryGoods(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<String>> getHomeWebColumnUrl(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<List<HomeTab>>> getHomeTabs(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<List<Goods_Search_Hot_New>>> getHotSearchList(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<Boolean>> getSignState(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<Integer>> getSignReward(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<Integer>> getMsgPoint(@QueryMap Map<String, String> params);

    @GET("/")
    Observable<ApiResult<HomeFloatAd>> getHomeFloatAd(@QueryMap Map<String, String> params);

    /**
     * This reply is not wrapped in ApiResult, so it cannot go through RetrofitClient.request,
     * which takes an Observable of ApiResult.
     */
    @GET("/")
    Observable<ResponseCategoryProNew> getCategoryPro(@QueryMap Map<String, String> params);
}
