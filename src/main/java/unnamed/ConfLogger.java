package unnamed;

import com.alibaba.android.mozisdk.utils.DDLog;

/** The conference services' log, written through the SDK's log. */
public final class ConfLogger {
    private ConfLogger() {
    }

    public static void log(String tag, String message) {
        DDLog.e(tag, message);
    }

    // part 11 (pre-join)
    public static void info(String tag, String message) {
        DDLog.e(tag, message);
    }
}
