// Stands in for the maps SDK's location client (com.amap): fixes from the device's location service
// (android.location), handed to the listener; the address is looked up with the device's Geocoder when asked for.
package com.amap.api.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.List;

/**
 * Reads positions from Android's LocationManager: startLocation hands the newest last-known fix of
 * any enabled provider to the listener at once, on the caller's thread, and, unless once is set,
 * asks every enabled provider for updates on the main looper. In once mode this stub asks for no
 * fresh fix, so with no last-known fix the listener gets error 4. A SecurityException gives error
 * 12. With need-address set, one Geocoder address is attached, and a lookup failure leaves the fix
 * without one.
 */
public class AMapLocationClient {
    /** Error codes as the maps SDK numbers them. */
    public static final int ERROR_NO_FIX = 4;
    public static final int ERROR_NO_PERMISSION = 12;

    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public boolean isStarted() {
        return started;
    }

    /** Hands the newest known fix at once, then (unless once) each later fix until stopLocation. */
    @SuppressLint("MissingPermission")
    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            List<String> providers = manager.getProviders(true);
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (!option.isOnceLocation()) {
                for (String provider : providers) {
                    manager.requestLocationUpdates(provider, option.getInterval(), 0f, deviceListener, Looper.getMainLooper());
                }
                started = true;
            }
        } catch (SecurityException e) {
            fail(ERROR_NO_PERMISSION);
            return;
        }
        if (best != null) {
            deliver(best);
        } else if (option.isOnceLocation()) {
            fail(ERROR_NO_FIX);
        }
    }

    public void stopLocation() {
        if (started) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(deviceListener);
            started = false;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void fail(int code) {
        if (listener != null) {
            listener.onLocationChanged(new AMapLocation(0, 0, code));
        }
    }

    private void deliver(Location location) {
        AMapLocation fix = new AMapLocation(location.getLatitude(), location.getLongitude(), 0);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    fix.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null, a.getFeatureName(),
                            a.getCountryName(), a.getAdminArea(), a.getLocality(), a.getSubLocality(), a.getThoroughfare());
                }
            } catch (Exception e) {
                // No address: the fix goes on without one.
            }
        }
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
    }
}
