package unnamed;

import android.util.Log;

/**
 * Logging of the IM and home modules, through android.util.Log.
 */
public class ImLogger {

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /** Logs under a business tag: "[biz] message". */
    public static void logWithBiz(String biz, String tag, String message) {
        Log.i(tag, "[" + biz + "] " + message);
    }

    // chat rich input
    /** Logs a line of the IM module under tag. */
    public static void log(String tag, String message) {
        log("im", tag, message);
    }

    /** Logs a line of a business module: "[biz] message" under tag. */
    public static void log(String biz, String tag, String message) {
        Log.i(tag, "[" + biz + "] " + message);
    }
    /** Logs a failure of a business module: "[biz] message" under tag. */
    public static void error(String biz, String tag, String message) {
        Log.e(tag, "[" + biz + "] " + message);
    }
    /** Logs a failure: "[biz] message" under tag. */
    public static void logError(String biz, String tag, String message) {
        Log.e(tag, "[" + biz + "] " + message);
    }

    // core: the other log levels of a business module, "[biz] message" under tag
    public static void info(String biz, String tag, String message) {
        Log.i(String.valueOf(tag), "[" + biz + "] " + message);
    }

    public static void write(String biz, String tag, String message) {
        Log.i(String.valueOf(tag), "[" + biz + "] " + message);
    }

    public static void trace(String biz, String tag, String message) {
        Log.d(String.valueOf(tag), "[" + biz + "] " + message);
    }

    public static void logEvent(String biz, String tag, String event) {
        Log.i(String.valueOf(tag), "[" + biz + "] event " + event);
    }

    /** A fault worth reporting: logged as an error. */
    public static void report(String biz, String tag, String message) {
        Log.e(String.valueOf(tag), "[" + biz + "] " + message);
    }
}
