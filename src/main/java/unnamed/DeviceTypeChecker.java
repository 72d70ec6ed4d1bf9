package unnamed;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Which login features the kind of device supports: handsets and tablets support them, TVs,
 * watches and car screens do not.
 */
public final class DeviceTypeChecker {
    public static boolean isLimitedDevice() { return false; }
    private DeviceTypeChecker() {
    }

    private static boolean isHandheld() {
        Context context = AppContextHolder.get().getContext();
        int type = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK;
        return type == Configuration.UI_MODE_TYPE_NORMAL || type == Configuration.UI_MODE_TYPE_UNDEFINED;
    }

    public static boolean isGlobalLoginSupported() {
        return isHandheld();
    }

    public static boolean isAreaCodeSupported() {
        return isHandheld();
    }
}
