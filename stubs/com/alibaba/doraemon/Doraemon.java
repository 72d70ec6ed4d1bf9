// Stand-in for the app framework (com.alibaba.doraemon): the application context and run mode.
package com.alibaba.doraemon;

import android.content.Context;

public class Doraemon {
    /** Run modes: 4 is the test/daily environment, 0 is release. */
    public static final int RUNNING_MODE_RELEASE = 0;

    private static volatile Context context;
    private static volatile int runningMode = RUNNING_MODE_RELEASE;

    /** Called by the Application at start. */
    public static void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static int getRunningMode() {
        return runningMode;
    }

    public static boolean isDebugMode() {
        return runningMode != RUNNING_MODE_RELEASE;
    }
}
