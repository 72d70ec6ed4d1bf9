package com.alibaba.android.dingtalk.common;

/**
 * Answer of an asynchronous call: the result, or an error code and message.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onException(String code, String msg);
}
