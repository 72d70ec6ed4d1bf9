package com.alibaba.android.dingtalkbase.floatwindow;

import android.provider.Settings;

import com.alibaba.doraemon.Doraemon;

/** The floating windows the app shows over others. */
public final class FloatWindowUtil {
    private FloatWindowUtil() {
    }

    /** Whether the app lacks the permission to draw over other apps. */
    public static boolean lacksOverlayPermission() {
        return !Settings.canDrawOverlays(Doraemon.getContext());
    }
}
