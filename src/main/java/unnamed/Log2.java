/*
 * Writes log lines to logcat: debug, info and log join their message parts with no separator and
 * log them under the caller's tag at debug or info level, while Printer logs one message at info.
 */
package unnamed;

import android.util.Log;

/** Log lines from a tag and message parts. */
public final class Log2 {
    public static final Printer logger = new Printer();

    private Log2() {
    }

    /**
     * A null array yields an empty line, and a null part appends "null", so parts "a" and null
     * give "anull".
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String p : parts) {
                sb.append(p);
            }
        }
        return sb.toString();
    }

    public static void debug(String tag, String... message) {
        Log.d(tag, join(message));
    }

    public static void info(String tag, String... message) {
        Log.i(tag, join(message));
    }

    public static void log(String tag, String... message) {
        Log.i(tag, join(message));
    }

    public static final class Printer {
        public void log(String tag, String message) {
            Log.i(tag, String.valueOf(message));
        }
    }
}
