package unnamed;

import android.util.Log;

/**
 * The user module's log: every line goes to logcat under the given tag (or "DingTalk").
 */
public final class LogUtils {
    private static final String TAG = "DingTalk";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debugLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** An error event with a formatted detail, e.g. e("org_create_error", "type=%d", 9). */
    public static void e(String event, String format, Object... args) {
        Log.e(TAG, event + " " + String.format(format, args));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void infoLog(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    /** A formatted line, e.g. log("apply error:%s,%s", code, reason). */
    public static void log(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }
}
