/*
 * Writes trace messages to android.util.Log under the fixed tag Trace at error or info level.
 */
package unnamed;

import android.util.Log;

/**
 * Trace logging of the search pages through android.util.Log: a format and its arguments (String.format).
 */
public final class TraceLogger2 {
    private static final String TAG = "Trace";

    private TraceLogger2() {
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void error(String tag, Throwable t, String format, Object... args) {
        // The caller's tag is put in front of the message text and is not used as the Log tag.
        Log.e(TAG, tag + " " + format(format, args), t);
    }

    private static String format(String format, Object... args) {
        // With no arguments the format is logged as it is, so a literal percent sign in a plain
        // message is not parsed, and a null format logs as "null".
        return args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
    }
}
