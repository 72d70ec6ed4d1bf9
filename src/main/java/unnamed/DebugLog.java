/*
 * Concatenates the parts with no separator and writes them to the Android log under one tag, at
 * debug or info level.
 */
package unnamed;

import android.util.Log;

/** Debug log lines: the parts are joined into one message. */
public final class DebugLog {
    public static void logLine(String a0) { }
    public static void logLine(String a0, String a1, String a2, String a3) { }
    public static void logMessage(String a0) { }
    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // A null parts array gives an empty message, and each null element is written as "null".
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static void log(Object... parts) {
        Log.d(TAG, join(parts));
    }

    public static void info(Object... parts) {
        Log.i(TAG, join(parts));
    }
}
