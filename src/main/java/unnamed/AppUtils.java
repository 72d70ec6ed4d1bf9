package unnamed;

import com.alibaba.ariver.app.api.App;

/** Notes the mini app the container has started. */
public final class AppUtils {
    private static volatile String lastAppId;

    private AppUtils() {
    }

    public static void handle(App app) {
        if (app != null) {
            lastAppId = app.getAppId();
        }
    }

    public static String getLastAppId() {
        return lastAppId;
    }
}
