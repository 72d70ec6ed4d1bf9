// Stands in for the IM SDK's (com.alibaba.wukong) result callback: success, failure with code and reason, progress.
package com.alibaba.wukong;

public interface Callback<T> {
    void onSuccess(T result);

    void onException(String code, String reason);

    default void onProgress(T data, int progress) {
    }
}
