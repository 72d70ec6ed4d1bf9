package unnamed;

import com.alibaba.android.mozisdk.utils.DDLog;

/** The conference services' log, written through the SDK's log. */
public final class ConfLogger {
    private ConfLogger() {
    }

    public static void log(String tag, String message) {
        DDLog.e(tag, message);
    }

    // pre-join
    public static void info(String tag, String message) {
        DDLog.e(tag, message);
    }

    // settings menu
    /** A conference event (what happened, its extra, its tag and code) in the log. */
    public static void logEvent(com.alibaba.android.mozisdk.conf.IConfSession session, String event, String extra, String tag, String code) {
        DDLog.e(tag, event + " code=" + code + (extra != null ? " " + extra : "") + (session != null ? " conf=" + session : ""));
    }
}
