// Stands in for the media engine's (org.webrtc.mozi) hardware description helper: reads the device's build values.
package org.webrtc.mozi;

import android.os.Build;

public final class HardwareInfoHelper {
    private HardwareInfoHelper() {
    }

    /** The device's maker and model, e.g. "Google Pixel 7". */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The device's chip platform as the build names it. */
    public static String getCpuBrand() {
        return Build.HARDWARE;
    }
}
