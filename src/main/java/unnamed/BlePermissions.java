package unnamed;

import android.Manifest;
import android.os.Build;

/**
 * The permissions a BLE scan and connect need on this Android version.
 */
public class BlePermissions {
    public static String[] get() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    /** The permissions that must be held before scanning (the same set). */
    public static String[] getRequired() {
        return get();
    }
}
