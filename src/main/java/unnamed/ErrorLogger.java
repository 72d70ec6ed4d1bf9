package unnamed;

import android.util.Log;

/**
 * Logs failures of the mail SDK.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
