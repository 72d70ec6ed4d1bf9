/*
 * Logs to logcat under the caller's tag, joining the parts end to end with no separator. The
 * method name only picks the level: debug and logDebug log at debug, warn at warn, and e, error
 * and logError at error. The other four log at info.
 */
package unnamed;

import android.util.Log;

/** Log lines built from a tag and message parts (joined as written). */
public final class Logger2 {
    private Logger2() {
    }

    /**
     * Parts are appended through String.valueOf, so parts "id=", 5 and null give "id=5null". A
     * null array gives an empty line.
     */
    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object p : parts) {
                sb.append(p);
            }
        }
        return sb.toString();
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void logDebug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void info(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void log(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void logInfo(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void logWithArgs(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void warn(String tag, Object... parts) {
        Log.w(tag, join(parts));
    }

    public static void e(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void logError(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }
}
