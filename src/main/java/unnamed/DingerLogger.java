package unnamed;

import android.util.Log;

/**
 * Log of the recorder device module; the parts of a line are joined as given.
 */
public class DingerLogger {
    /** Debug lines are written in the debug running mode. */
    public static boolean isDebug() {
        return com.alibaba.doraemon.Doraemon.isDebugMode();
    }

    public static boolean isDebugEnabled() {
        return isDebug();
    }

    public static boolean isLoggable() {
        return isDebug();
    }

    public static void log(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void logArgs(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void info(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void print(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void debug(String tag, Object... parts) {
        if (isDebug()) {
            Log.d(tag, join(parts));
        }
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
