/*
 * Static wrappers over android.util.Log that share one tag.
 */
package com.alibaba.android.dingtalk.crash_bandage;

import android.util.Log;

/** The crash-bandage log, written to logcat under "CrashBandage". */
public final class CBLog {
    private static final String TAG = "CrashBandage";

    private CBLog() {
    }

    public static void i(String msg) {
        // String.valueOf turns a null message into the text "null", so Log is never handed a null
        // string.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
