package com.alibaba.dingtalk.holmesinterface;

/**
 * Told by the native Holmes library when a flush of its log buffer is done.
 */
public interface OnFlush {

    void onFlush(boolean success);
}
