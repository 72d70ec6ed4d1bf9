package com.alibaba.android.flash.listener;

import com.alibaba.android.mozisdk.utils.DDCallback;

import unnamed.ConfError;

/** Result of an operation on minutes items (rename, delete, remove): started, done, failed. */
public interface FlashOperateCallback<T> extends DDCallback<T> {

    void onStart();

    void onSuccess(T result);

    void onFail(ConfError error);
}
