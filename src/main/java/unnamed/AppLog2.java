package unnamed;

import com.alibaba.android.mozisdk.utils.DDLog;

/**
 * The conference's app log: each line goes to the conference engine's log (DDLog).
 */
public final class AppLog2 {
    private AppLog2() {
    }

    public static void log(String tag, String message) {
        DDLog.info(tag, message);
    }

    public static void info(String tag, String message) {
        DDLog.info(tag, message);
    }
}
