package com.alibaba.dingtalk.holmes;

/**
 * Receives the native Holmes library's debug lines.
 */
public interface HolmesDebugCallback {

    void onDebug(String message);
}
