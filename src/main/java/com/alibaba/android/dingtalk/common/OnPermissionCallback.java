package com.alibaba.android.dingtalk.common;

/**
 * Result of a permission check: grant() when all are granted, onDenied() or onNeverAsk()
 * otherwise.
 */
public class OnPermissionCallback {
    public void grant() {
    }

    public void onDenied() {
    }

    public void onNeverAsk() {
    }
}
