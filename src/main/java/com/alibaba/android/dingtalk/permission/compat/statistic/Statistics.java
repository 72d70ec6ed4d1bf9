package com.alibaba.android.dingtalk.permission.compat.statistic;

import android.content.Context;

import java.util.Arrays;

import unnamed.LogUtils;

/** Logs each step of a permission request (rationale shown, asked, granted, denied, never ask). */
public final class Statistics {
    public enum Type {
        showRation,
        requestPermissions,
        grant,
        onDenied,
        onNeverAsk
    }

    private Statistics() {
    }

    public static void report(Context context, String[] permissions, Type type) {
        LogUtils.log("Permission", type + " " + Arrays.toString(permissions));
    }
}
