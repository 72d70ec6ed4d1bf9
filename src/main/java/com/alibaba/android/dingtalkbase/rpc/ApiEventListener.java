package com.alibaba.android.dingtalkbase.rpc;

/** Listener of an API call: the data received, or an error code and reason; progress optional. */
public interface ApiEventListener<T> {
    void onDataReceived(T data);

    void onException(String code, String reason);

    default void onProgress(Object data, int progress) {
    }
}
