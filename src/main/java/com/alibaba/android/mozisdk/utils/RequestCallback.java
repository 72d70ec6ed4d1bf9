package com.alibaba.android.mozisdk.utils;

import com.laiwang.idl.client.RequestHandler;

/**
 * A response handler whose success is taken through onLoadSuccess.
 */
public abstract class RequestCallback<T> extends RequestHandler<T> {
    @Override
    public void onSuccess(T result) {
        onLoadSuccess(result);
    }

    public abstract void onLoadSuccess(T result);
}
