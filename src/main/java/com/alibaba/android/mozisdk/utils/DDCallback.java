/*
 * Reports an outcome: onSuccess with its value, or onFail with a ConfError.
 */
package com.alibaba.android.mozisdk.utils;

import unnamed.ConfError;

public interface DDCallback<T> {
    void onSuccess(T result);

    void onFail(ConfError error);
}
