package com.alibaba.android.mozisdk.helper;

import android.os.Build;

/** Whether this device can run the conference engine: it needs Android 5.0 (API 21) or later. */
public final class DeviceCompatHelper {
    private DeviceCompatHelper() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
