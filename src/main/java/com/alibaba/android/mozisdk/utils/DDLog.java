/*
 * Every helper leads into log(level, tag, message), which reads the logger once and passes it the
 * line unchanged. Only when no logger is set does it fall back to android.util.Log, mapping Debug,
 * Warning and Error to d, w and e. The aliases differ only in the level they pass and in how they
 * build the message, for example by appending a Throwable's stack trace or joining varargs.
 */
package com.alibaba.android.mozisdk.utils;

import android.util.Log;

/**
 * The conference SDK's log: each line goes to the logger set with setLogger, or to logcat.
 */
public final class DDLog {
    public interface Logger {
        enum LogLevel {
            Debug,
            Info,
            Warning,
            Error
        }

        void log(LogLevel level, String tag, String message);
    }

    /**
     * Volatile, so a logger set on one thread is seen by logging on other threads; null means
     * logcat.
     */
    private static volatile Logger sLogger;

    private DDLog() {
    }

    /** Routes the lines to logger (null: back to logcat). */
    public static void setLogger(Logger logger) {
        sLogger = logger;
    }

    public static void log(Logger.LogLevel level, String tag, String message) {
        // Read once into a local, so a setLogger(null) that runs between the check and the call
        // cannot leave a null to call.
        Logger logger = sLogger;
        if (logger != null) {
            logger.log(level, tag, message);
            return;
        }
        // A null tag or message becomes the text "null" before it reaches logcat.
        String t = String.valueOf(tag);
        String m = String.valueOf(message);
        switch (level) {
            case Debug:
                Log.d(t, m);
                break;
            case Warning:
                Log.w(t, m);
                break;
            case Error:
                Log.e(t, m);
                break;
            // Info, and any level not listed above, goes to Log.i.
            default:
                Log.i(t, m);
                break;
        }
    }

    public static void e(String tag, String message) {
        log(Logger.LogLevel.Error, tag, message);
    }

    public static void error(String tag, String message) {
        log(Logger.LogLevel.Error, tag, message);
    }

    public static void info(String tag, String message) {
        log(Logger.LogLevel.Info, tag, message);
    }

    public static void debug(String tag, String message) {
        log(Logger.LogLevel.Debug, tag, message);
    }

    public static void warn(String tag, String message) {
        log(Logger.LogLevel.Warning, tag, message);
    }

    public static void w(String tag, String message) {
        log(Logger.LogLevel.Warning, tag, message);
    }

    /**
     * Logged at Info, like event, print and write; only e, error, logError and errorWithCause use
     * Error.
     */
    public static void logFailure(String tag, String message) {
        log(Logger.LogLevel.Info, tag, message);
    }

    public static void trace(String tag, String message) {
        log(Logger.LogLevel.Debug, tag, message);
    }

    public static void event(String tag, String message) {
        log(Logger.LogLevel.Info, tag, message);
    }

    public static void important(String tag, String message) {
        log(Logger.LogLevel.Info, tag, message);
    }

    public static void print(String tag, String message) {
        log(Logger.LogLevel.Info, tag, message);
    }

    public static void write(String tag, String message) {
        log(Logger.LogLevel.Info, tag, message);
    }

    public static void logError(String tag, String message) {
        log(Logger.LogLevel.Error, tag, message);
    }

    public static void logInfo(String tag, String message) {
        log(Logger.LogLevel.Info, tag, message);
    }

    public static void logResult(String tag, String message) {
        log(Logger.LogLevel.Info, tag, message);
    }

    public static void logTrace(String tag, String message) {
        log(Logger.LogLevel.Debug, tag, message);
    }

    public static void log(String tag, String message) {
        log(Logger.LogLevel.Info, tag, message);
    }

    public static void log(String tag, String message, Throwable t) {
        // Puts the throwable's stack trace on its own line after the message, at Info; error(tag,
        // message, t) does the same at Error.
        log(Logger.LogLevel.Info, tag, message + "\n" + Log.getStackTraceString(t));
    }

    public static void error(String tag, String message, Throwable t) {
        log(Logger.LogLevel.Error, tag, message + "\n" + Log.getStackTraceString(t));
    }

    /** An error with its cause (a Throwable's stack, or the cause as text). */
    public static void errorWithCause(String tag, String message, Object cause) {
        if (cause instanceof Throwable) {
            error(tag, message, (Throwable) cause);
        } else {
            // A cause that is not a Throwable is appended as text after a space, so a null cause
            // prints as "null".
            log(Logger.LogLevel.Error, tag, message + " " + cause);
        }
    }

    public static void logPair(String tag, String message, Object value) {
        // No separator is added: logPair("t", "count=", 3) logs "count=3".
        log(Logger.LogLevel.Info, tag, message + value);
    }

    public static void logParts(String tag, Object... parts) {
        log(Logger.LogLevel.Info, tag, join(parts));
    }

    /** Logs the calling thread's stack. */
    public static void logStackTrace() {
        // The Throwable is created only to capture the current stack and is never thrown.
        log(Logger.LogLevel.Info, "DDLog", Log.getStackTraceString(new Throwable("stack")));
    }

    private static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        // A null varargs array gives an empty message, and null elements append as "null".
        if (parts != null) {
            for (Object p : parts) {
                sb.append(p);
            }
        }
        return sb.toString();
    }
}
