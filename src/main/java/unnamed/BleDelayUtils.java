package unnamed;

import android.os.Build;

/**
 * Whether this phone needs the shorter BLE write delay: Huawei and Honor phones do.
 */
public class BleDelayUtils {
    public static boolean isSupported() {
        String maker = Build.MANUFACTURER;
        return maker != null && (maker.equalsIgnoreCase("huawei") || maker.equalsIgnoreCase("honor"));
    }
}
