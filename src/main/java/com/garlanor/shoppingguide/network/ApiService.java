package com.garlanor.shoppingguide.network;

/**
 * The server's calls, one per route a caller uses:
 * {@code @GET("/") Observable<X> getSomething(@QueryMap Map<String, String> params)},
 * the route in param r.
 */
public interface ApiService {
}
