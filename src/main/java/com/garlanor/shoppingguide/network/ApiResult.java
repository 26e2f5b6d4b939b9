/*
 * RetrofitClient.request reads status, then hands data, possibly null, to onData.
 */
package com.garlanor.shoppingguide.network;

/**
 * The server's answer: status 0 is ok, data the payload.
 */
public class ApiResult<T> {
    private int status;
    private T data;

    public int getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
