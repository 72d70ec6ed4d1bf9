// Stands in for the security SDK's guarded TelephonyManager calls: they go straight to the framework's TelephonyManager.
package com.alibaba.wireless.security.aopsdk.replace.android.telephony;

import android.telephony.PhoneStateListener;

public final class TelephonyManager {
    private TelephonyManager() {
    }

    @SuppressWarnings("deprecation")
    public static void listen(android.telephony.TelephonyManager manager, PhoneStateListener listener, int events) {
        manager.listen(listener, events);
    }
}
