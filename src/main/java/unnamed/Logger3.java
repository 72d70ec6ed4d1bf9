package unnamed;

import android.util.Log;

/**
 * Info and error log lines of the conference features.
 */
public final class Logger3 {
    private Logger3() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
