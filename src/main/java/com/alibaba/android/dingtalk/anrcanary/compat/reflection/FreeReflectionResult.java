package com.alibaba.android.dingtalk.anrcanary.compat.reflection;

/** Whether hidden-API reflection could be unlocked. */
public enum FreeReflectionResult {
    SUCCESS,
    FAIL
}
