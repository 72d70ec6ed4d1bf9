package com.alibaba.android.dingtalk.live.util;

import android.app.Activity;
import android.provider.Settings;

/** The system's auto-rotate switch, and the listener of orientation changes. */
public class ScreenRotateHelper {

    public interface OrientationListener {
        void onOrientationChange(int orientation);
    }

    public static boolean isAutoRotateOn(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }
}
