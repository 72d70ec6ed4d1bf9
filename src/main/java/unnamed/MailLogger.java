/*
 * Writes mail-module messages to the Android log under one fixed tag, folding the caller's tag,
 * codes and details into the message text. log, info and logAll write at info level and the rest
 * at error level. The two Throwable variants pass the exception along so its stack trace is
 * printed with the caller's tag as the message.
 */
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
    public static void logAll(String tag, String msg, String detail) {
        Log.i(TAG, tag + ": " + msg + " " + detail);
    }

    public static void logThrowable(String tag, Throwable t) {
        Log.e(TAG, tag, t);
    }

    public static void error(String tag, String code, String msg) {
        Log.e(TAG, tag + ": " + code + " " + msg);
    }

    public static void logException(String tag, com.alibaba.alimei.framework.exception.AlimeiSdkException e) {
        Log.e(TAG, tag, e);
    }
}
