// Stands in for the app framework's (com.alibaba.doraemon) common helpers: string building, stack text, activity state.
package com.alibaba.doraemon.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static String getAppendString(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object p : parts) {
                sb.append(p);
            }
        }
        return sb.toString();
    }

    public static String getStackMsg(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static int getTargetSdkVersion(Context context) {
        return context == null ? 0 : context.getApplicationInfo().targetSdkVersion;
    }

    public static boolean isActivityActive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
