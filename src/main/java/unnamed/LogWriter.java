package unnamed;

import com.alibaba.android.mozisdk.utils.DDLog;

/**
 * Writes the conference screens' log lines to the conference log; each member is added by the part
 * whose callers need it.
 */
public final class LogWriter {
    private LogWriter() {
    }

    public static void write(String tag, String message) {
        DDLog.info(tag, message);
    }

    // member list
    public static void log(String tag, String message) {
        write(tag, message);
    }

    // door guard
    public static void info(String tag, String message) {
        write(tag, message);
    }

    // teleconf plugin
    /** A failure, with its exception. */
    public static void error(String tag, Exception e) {
        DDLog.error(tag, String.valueOf(e));
    }
}
