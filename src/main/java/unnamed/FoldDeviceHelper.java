package unnamed;

import android.content.Context;

/** Foldable-device checks. */
public final class FoldDeviceHelper {
    private FoldDeviceHelper() {
    }

    /** Whether the device has a hinge (a foldable). */
    public static boolean isFoldDevice() {
        Context context = AppContextHolder.getInstance().getContext();
        return context != null
                && context.getPackageManager().hasSystemFeature("android.hardware.sensor.hinge_angle");
    }

    // teleconf plugin
    /** The device's system build version (android.os.Build.VERSION.INCREMENTAL). */
    public static String getRomVersion() {
        return android.os.Build.VERSION.INCREMENTAL;
    }
}
