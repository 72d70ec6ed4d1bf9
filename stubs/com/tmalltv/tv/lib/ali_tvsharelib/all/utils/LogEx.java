// Stands in for the TV-share library's logger: writes to android.util.Log.
package com.tmalltv.tv.lib.ali_tvsharelib.all.utils;

import android.util.Log;

public final class LogEx {
    private LogEx() {
    }

    /** The tag of an object's log lines: its simple class name. */
    public static String tag(Object obj) {
        return obj == null ? "null" : obj.getClass().getSimpleName();
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
