/*
 * Each presenter subclasses it inline. onData may receive null data, so implementations check it
 * before use.
 */
package com.garlanor.shoppingguide.network;

/**
 * What RetrofitClient.request hands a call's answer to, on the main thread: onData with the data
 * of an ok answer (status 0), onError for another status or a failed call.
 */
public abstract class ApiCallback<T> {
    public abstract void onData(T data);

    public abstract void onError();
}
