package unnamed;

import com.alibaba.android.mozisdk.utils.DDLog;

/**
 * The live module's log: each line goes to the conference engine's log (DDLog).
 */
public final class LiveLogger {
    private LiveLogger() {
    }

    public static void info(String tag, String message) {
        DDLog.info(tag, message);
    }

    public static void warn(String tag, String message) {
        DDLog.warn(tag, message);
    }
}
