/*
 * Logs error reports under the tag ErrorReporter. The three report overloads write at warning
 * level, adding the exception's stack trace or the detail's string form; reportConnect writes at
 * info level.
 */
package unnamed;

import android.util.Log;

/**
 * Error reports of the app's modules, written to the log.
 */
public class ErrorReporter {
    public static Object reportPlayError(String what, String extra, Object liveUuid, String file, Object playExtra) { return null; }
    private static final String TAG = "ErrorReporter";

    public static void report() {
        Log.w(TAG, "error reported");
    }

    public static void report(Exception e) {
        Log.w(TAG, "error reported", e);
    }

    public static void report(Object detail) {
        Log.w(TAG, "error reported: " + detail);
    }

    public static void reportConnect() {
        Log.i(TAG, "connect reported");
    }
}
