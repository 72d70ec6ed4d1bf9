/*
 * Logs to logcat under the caller's tag at debug, info or error level, with null messages shown as
 * "null". error(msg, t) uses the fixed tag "Logger", and openAiAsk only forwards to FlashLogger's
 * navigation.
 */
package unnamed;

import android.util.Log;

/** Log lines through android.util.Log. */
public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String msg, Throwable t) {
        // Passing the throwable makes Log.e append its stack trace after the message.
        Log.e(TAG, String.valueOf(msg), t);
    }

    // minutes detail
    /** Opens the AI ask page about one minutes. */
    public static void openAiAsk(android.content.Context context, String minutesId) {
        FlashLogger.navToAiAskPage(context, minutesId, false, false);
    }
}
