// Stand-in for the security SDK's guarded calls (com.alibaba.wireless.security.aopsdk): hands on to android.location.LocationManager.
package com.alibaba.wireless.security.aopsdk.replace.android.location;

import android.location.Location;

public class LocationManager {
    @SuppressWarnings("MissingPermission")
    public static Location getLastKnownLocation(android.location.LocationManager manager, String provider) {
        return manager.getLastKnownLocation(provider);
    }
}
