package com.alibaba.android.flash.listener;

import unnamed.ConfError;

/** Result of an operation on minutes items (rename, delete, remove): started, done, failed. */
public interface FlashOperateCallback<T> {

    void onStart();

    void onSuccess(T result);

    void onFail(ConfError error);
}
