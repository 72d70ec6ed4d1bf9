package unnamed;

import android.util.Log;

/**
 * Log of the mail module.
 */
public final class MailLogger {

    private static final String TAG = "Mail";

    private MailLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void info(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void logError(String action, String code, String msg) {
        Log.e(TAG, action + " failed, code=" + code + ", msg=" + msg);
    }
}
