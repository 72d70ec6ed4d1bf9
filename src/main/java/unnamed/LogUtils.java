/*
 * Writes to logcat at verbose, debug, info, warn or error level. Methods taking Strings log one
 * message, with null shown as "null". The Object-varargs methods build their line through
 * joinParts. Which overload runs depends on argument count and type, which decides whether a
 * String is read as a tag, a message or a format.
 */
package unnamed;

import android.util.Log;

/**
 * The user module's log: every line goes to logcat under the given tag (or "Rimet").
 */
public final class LogUtils {
    private static final String TAG = "Rimet";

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
        // The event and the formatted detail are separated by one space: e("org_create_error",
        // "type=%d", 9) logs "org_create_error type=9". A format that does not match its arguments
        // makes String.format throw.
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
        // This overload is reached only with zero or at least two arguments after the format.
        // log("x %s", "y") resolves to log(tag, msg) instead and logs "y" under tag "x %s".
        Log.i(TAG, String.format(format, args));
    }

    // core: the other log calls; the parts are joined into one line (the first one leads)
    private static String joinParts(Object... parts) {
        // Each part is appended through String.valueOf, so null parts print as "null".
        StringBuilder sb = new StringBuilder();
        // A null array, as from logError((Object[]) null), gives an empty line.
        if (parts != null) {
            for (Object p : parts) {
                // A space goes before every part but the first: joinParts("tap", 3, null) gives
                // "tap 3 null".
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(p);
            }
        }
        return sb.toString();
    }

    public static void logClick(Object... parts) {
        Log.i(TAG, joinParts(parts));
    }

    public static void logError(Object... parts) {
        Log.e(TAG, joinParts(parts));
    }

    public static void logEvent(Object... parts) {
        Log.i(TAG, joinParts(parts));
    }

    public static void logFormatted(Object... parts) {
        Log.i(TAG, joinParts(parts));
    }

    public static void logToFile(Object... parts) {
        Log.i(TAG, joinParts(parts));
    }

    public static void logUserError(Object... parts) {
        Log.e(TAG, joinParts(parts));
    }

    public static void record(Object... parts) {
        Log.i(TAG, joinParts(parts));
    }

    public static void traceLog(Object... parts) {
        Log.d(TAG, joinParts(parts));
    }

    public static void trackEvent(Object... parts) {
        Log.i(TAG, joinParts(parts));
    }

    public static void v(Object... parts) {
        Log.v(TAG, joinParts(parts));
    }

    public static void warn(Object... parts) {
        Log.w(TAG, joinParts(parts));
    }

    public static void error(String tag, String msg, Object... more) {
        // msg and the joined extras are separated by one space, so error("T", "fail", 7, "x") logs
        // "fail 7 x" under tag "T". String.valueOf turns a null tag into "null".
        Log.e(String.valueOf(tag), msg + " " + joinParts(more));
    }

}
