package unnamed;

import android.os.Build;

/**
 * Facts about this phone that the device link depends on.
 */
public class DeviceCapabilityChecker {
    public static boolean isHuaweiDevice() {
        return BleDelayUtils.isSupported();
    }

    /** The phone's Android SDK level, sent to the device when connecting. */
    public static String getSdkId() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }
}
