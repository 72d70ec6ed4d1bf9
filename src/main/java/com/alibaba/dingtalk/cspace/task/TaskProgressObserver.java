package com.alibaba.dingtalk.cspace.task;

/**
 * Told how a queued transfer goes; callbackHead is what the server answered for it (the new id).
 */
public interface TaskProgressObserver {
    void onCancel(String callbackHead, Object originalTarget);

    void onError(String callbackHead, Object originalTarget, String errorCode, String errorDescription);

    void onComplete(String callbackHead, Object originalTarget);

    void onProgress(String callbackHead, Object originalTarget, int status, long transferred, long total);
}
