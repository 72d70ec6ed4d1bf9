/*
 * Keeps one location fix in private shared preferences and reads it back. saveLocationCache
 * overwrites the previous fix and stamps it with the current time, and restoreLocationCache
 * rebuilds it.
 */
package com.alibaba.android.dingtalkbase.amap;

import android.content.Context;
import android.content.SharedPreferences;

/** The last location fix, kept across runs. */
public class LocationCache {
    private static final String PREFS = "location_cache";

    public long mTimeStamp;
    public double mLatitude;
    public double mLongitude;

    /** The saved fix, or null when none was saved. */
    public static LocationCache restoreLocationCache(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // "time" is written in the same edit as both coordinates, so its presence marks a saved
        // fix; before any save this returns null.
        if (!sp.contains("time")) {
            return null;
        }
        LocationCache cache = new LocationCache();
        cache.mTimeStamp = sp.getLong("time", 0L);
        // Coordinates are stored as the raw bits of the double because SharedPreferences has no
        // double type; longBitsToDouble restores the exact value.
        cache.mLatitude = Double.longBitsToDouble(sp.getLong("lat", 0L));
        cache.mLongitude = Double.longBitsToDouble(sp.getLong("lng", 0L));
        return cache;
    }

    public static void saveLocationCache(Context context, double latitude, double longitude) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong("time", System.currentTimeMillis())
                .putLong("lat", Double.doubleToLongBits(latitude))
                .putLong("lng", Double.doubleToLongBits(longitude))
                .apply();
    }
}
