package com.alibaba.android.mcslive;

import com.alibaba.android.mozisdk.utils.DDLog;

/**
 * The live engine's log: each line goes to the conference engine's log (DDLog).
 */
public final class LiveEngine {
    private static final String TAG = "LiveEngine";

    private LiveEngine() {
    }

    public static void log(String message) {
        DDLog.info(TAG, message);
    }

    public static void log(String tag, String message) {
        DDLog.info(tag, message);
    }

    /** Logs the parts as one line. */
    public static void log(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            line.append(part);
        }
        DDLog.info(TAG, line.toString());
    }
}
