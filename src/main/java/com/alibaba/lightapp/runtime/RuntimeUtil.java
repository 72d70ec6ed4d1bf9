package com.alibaba.lightapp.runtime;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/** Device checks of the light-app runtime. */
public final class RuntimeUtil {
    private RuntimeUtil() {
    }

    /** Whether Google Play services are installed. */
    public static boolean isGoogleServiceAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the device is outside mainland China: by the network country, else the locale. */
    public static boolean isOverseas(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = tm == null ? null : tm.getNetworkCountryIso();
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return !"cn".equalsIgnoreCase(country);
    }
}
