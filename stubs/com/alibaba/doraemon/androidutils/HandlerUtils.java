// Stands in for the app framework's handler helpers: the main-looper handler and a main-thread check.
package com.alibaba.doraemon.androidutils;

import android.os.Handler;
import android.os.Looper;

public final class HandlerUtils {
    private static Handler sMain;

    private HandlerUtils() {
    }

    public static synchronized Handler getMainLooperHandler() {
        if (sMain == null || sMain.getLooper() != Looper.getMainLooper()) {
            sMain = new Handler(Looper.getMainLooper());
        }
        return sMain;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
