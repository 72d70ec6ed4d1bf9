// Stands in for the Patrons native library (com.alibaba.android.patronus), which shrinks the heap reservation of 32-bit processes: no native part here, so init refuses with the not-supported code and logs why.
package com.alibaba.android.patronus;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class Patrons {
    /** init's answer when the native part cannot run in this process. */
    public static final int ERROR_NOT_SUPPORTED = 1001;

    private static final List<String> LOGS = new ArrayList<>();
    private static boolean background;

    private Patrons() {
    }

    public static class PatronsConfig {
        public boolean fixHuaweiBinderAbort;
        public boolean auto;
    }

    public static synchronized int init(Context context, PatronsConfig config) {
        LOGS.add("init auto=" + config.auto + " fixHuaweiBinderAbort=" + config.fixHuaweiBinderAbort
                + ": native library not available");
        return ERROR_NOT_SUPPORTED;
    }

    public static synchronized String dumpNativeLogs() {
        return String.join("\n", LOGS);
    }

    public static synchronized void inBackground() {
        background = true;
    }

    public static synchronized void toForeground() {
        background = false;
    }

    public static synchronized boolean isInBackground() {
        return background;
    }
}
