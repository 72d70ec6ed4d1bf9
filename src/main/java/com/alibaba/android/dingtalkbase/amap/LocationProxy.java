/*
 * Answers location requests in two ways. requestOnceLocation picks the newest last-known fix from
 * the platform LocationManager, while startLocation runs a maps-SDK client that keeps reporting.
 * Both save each successful fix to LocationCache before calling onSuccess, and report failures
 * through onError. One shared instance holds the application context.
 */
package com.alibaba.android.dingtalkbase.amap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/** Location requests through the device's location service; a fix is also kept in LocationCache. */
public class LocationProxy {
    /** Error codes as the maps SDK numbers them. */
    public static final int ERROR_NO_FIX = 4;
    public static final int ERROR_NO_PERMISSION = 12;

    private static LocationProxy instance;
    private final Context context;

    /**
     * The application context is kept so that the long-lived singleton does not hold on to an
     * activity.
     */
    private LocationProxy(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance; later calls ignore the
     * context they pass.
     */
    public static synchronized LocationProxy getInstance(Context context) {
        if (instance == null) {
            instance = new LocationProxy(context);
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void requestOnceLocation(LocationCallback callback, boolean needAddress) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            // Only enabled providers are asked, and no new fix is requested, so the result may be
            // old or absent.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // Keeps the fix with the latest timestamp: a gps fix stamped 1000 loses to a
                // network fix stamped 1500.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            // Reading locations without the permission throws SecurityException, which is reported
            // as an error built from zero coordinates and ERROR_NO_PERMISSION.
            callback.onError(new AMapLocation(0, 0, ERROR_NO_PERMISSION));
            return;
        }
        if (best == null) {
            // No enabled provider had a cached fix.
            callback.onError(new AMapLocation(0, 0, ERROR_NO_FIX));
            return;
        }
        // The cache is written before the callback runs, so the callback can already read the new
        // fix from LocationCache.
        LocationCache.saveLocationCache(context, best.getLatitude(), best.getLongitude());
        callback.onSuccess(new AMapLocation(best.getLatitude(), best.getLongitude(), 0));
    }

    public void startOnceLocation(LocationCallback callback, boolean needAddress) {
        requestOnceLocation(callback, needAddress);
    }

    /**
     * Starts a location client that tells callback every fix (onSuccess) or failure (onError) until
     * stopLocation; once asks for one fix only. Returns the running client.
     */
    public AMapLocationClient startLocation(final LocationCallback callback, boolean once,
                                            AMapLocationClientOption.AMapLocationMode mode,
                                            boolean needAddress, boolean cacheEnabled) {
        AMapLocationClient client = new AMapLocationClient(context);
        client.setLocationOption(new AMapLocationClientOption().setLocationMode(mode)
                .setOnceLocation(once).setNeedAddress(needAddress));
        client.setLocationListener(location -> {
            // With a null callback, fixes are neither cached nor reported.
            if (callback == null) {
                return;
            }
            // Error code 0 marks a valid fix; any other code goes to onError and leaves the cache
            // untouched.
            if (location.getErrorCode() == 0) {
                LocationCache.saveLocationCache(context, location.getLatitude(), location.getLongitude());
                callback.onSuccess(location);
            } else {
                callback.onError(location);
            }
        });
        client.startLocation();
        return client;
    }

    /**
     * Ends a client returned by startLocation; a null client is ignored.
     */
    public void stopLocation(AMapLocationClient client) {
        if (client != null) {
            client.onDestroy();
        }
    }
}
