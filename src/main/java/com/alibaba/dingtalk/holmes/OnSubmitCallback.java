package com.alibaba.dingtalk.holmes;

/**
 * Told by the native Holmes library when it wants a detection result submitted.
 */
public interface OnSubmitCallback {

    void onSubmit(long detectingId, String content);
}
