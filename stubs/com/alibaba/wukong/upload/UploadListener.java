// Stands in for the IM SDK's (com.alibaba.wukong) upload listener: the result, a failure (code, message) or progress.
package com.alibaba.wukong.upload;

public interface UploadListener<T> {
    void onSuccess(T result);

    default void onException(int errorCode, String message) {
    }

    default void onProgress(long uploadedBytes, long totalBytes, int localId) {
    }
}
