/*
 * Holds the picker's centre, zoom and tilt and copies them onto the map view once a centre is
 * known. The first resume and every animateTo reverse-geocode the centre through PoiSearch and
 * hand the result to the listener stored by regeocode, tagged "init" or "move". moveTo can fall
 * back to the cached last location. takeScreenShot renders the view to a PNG in the cache
 * directory.
 */
package com.alibaba.lightapp.runtime.location;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.amap.LocationCache;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.io.File;
import java.io.FileOutputStream;

/** The location picker's map: a centre the user moves, reverse-geocoded on each move. */
public class MapFragment extends AbstractMapFragment {
    public MapView mapView;
    private LatLng center;
    private float zoom;
    private float tilt;
    private double radius;
    private OnRegecodeListener regeocodeListener;
    private boolean geocoded;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        mRootView = mapView;
        rootView = mapView;
        apply();
        return mapView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the lookup runs. If no listener is stored yet, the initial lookup
        // is therefore skipped and never retried for this instance.
        if (!geocoded) {
            geocoded = true;
            geocodeCenter("init");
        }
    }

    private void apply() {
        // Nothing is copied until a centre exists, so zoom or tilt set earlier waits for the first
        // moveTo or animateTo.
        if (mapView != null && center != null) {
            mapView.centerLatitude = center.latitude;
            mapView.centerLongitude = center.longitude;
            mapView.zoom = zoom;
            // The view has no tilt field, so tilt is written into its rotation.
            mapView.rotation = tilt;
        }
    }

    /** The given point, or the last known fix when the caller has none (Double.MAX_VALUE). */
    @Override
    public void moveTo(double latitude, double longitude) {
        // Double.MAX_VALUE in either coordinate selects the cache, so moveTo(30.2,
        // Double.MAX_VALUE) ignores the 30.2.
        if (latitude != Double.MAX_VALUE && longitude != Double.MAX_VALUE) {
            center = new LatLng(latitude, longitude);
        } else if (getContext() != null || mapView != null) {
            // The view's context is used when the view exists; otherwise the fragment's context is
            // used.
            LocationCache cache = LocationCache.restoreLocationCache(mapView != null ? mapView.getContext() : getContext());
            if (cache != null) {
                center = new LatLng(cache.mLatitude, cache.mLongitude);
            }
        }
        // moveTo never reverse-geocodes; only animateTo and the first resume do.
        apply();
    }

    @Override
    public void animateTo(double latitude, double longitude) {
        center = new LatLng(latitude, longitude);
        apply();
        geocodeCenter("move");
    }

    @Override
    public void regeocode(OnRegecodeListener listener) {
        // Only stores the listener, replacing any earlier one. Lookups start from onResume or
        // animateTo.
        regeocodeListener = listener;
    }

    private void geocodeCenter(String source) {
        if (regeocodeListener == null) {
            return;
        }
        // With no centre yet, the listener gets onFail with code -1 instead of a result.
        if (center == null) {
            regeocodeListener.onFail("no location", -1);
            return;
        }
        RegeocodeAddress address = PoiSearch.regeocode(new LatLonPoint(center.latitude, center.longitude));
        // A null address still goes through onSuccess, as a null result. The third argument is
        // always 0 here.
        regeocodeListener.onSuccess(address == null ? null : new RegeocodeResult(address), center, 0, source);
    }

    @Override
    public void drawPath(int width, float latitude, float longitude) {
        if (mapView != null) {
            // Records the path in the view's marker list as a "path:" tag plus the width, e.g.
            // "path:4".
            mapView.markers.add("path:" + width);
        }
    }

    @Override
    public void addOverlay(int width, float latitude, float longitude) {
        if (mapView != null) {
            // The width doubles as the overlay's id, so removeOverlay with the same width takes it
            // out again.
            mapView.markers.add(String.valueOf(width));
        }
    }

    @Override
    public void removeOverlay(int width, float latitude, float longitude) {
        if (mapView != null) {
            // Removes only the first entry equal to the width, so a second overlay with the same
            // width stays.
            mapView.markers.remove(String.valueOf(width));
        }
    }

    private Location toLocation() {
        if (center == null) {
            return null;
        }
        Location location = new Location("map");
        location.setLatitude(center.latitude);
        location.setLongitude(center.longitude);
        return location;
    }

    /**
     * Unlike getCurrentLocation, this never returns null: without a centre it returns a Location
     * with zero coordinates.
     */
    @Override
    public Location getLastLocation() {
        Location location = toLocation();
        return location != null ? location : new Location("map");
    }

    @Override
    public Location getCurrentLocation() {
        return toLocation();
    }

    @Override
    public LatLng getCenter() {
        return center;
    }

    @Override
    public void setZoom(float zoom) {
        this.zoom = zoom;
        apply();
    }

    @Override
    public void setTilt(float tilt) {
        this.tilt = tilt;
        apply();
    }

    /** The search radius in metres (drawn around the centre). */
    @Override
    public void setLatitude(double radius) {
        this.radius = radius;
    }

    /** Saves a picture of the map and hands its path on (null when it cannot be saved). */
    @Override
    public void takeScreenShot(ScreenShotCallback callback) {
        String path = null;
        // A view that has not been laid out has zero size. In that case no bitmap is made and the
        // callback receives null.
        if (mapView != null && mapView.getWidth() > 0 && mapView.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
            mapView.draw(new Canvas(bitmap));
            // The millisecond timestamp in the name gives each screenshot its own file.
            File file = new File(mapView.getContext().getCacheDir(), "map_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                path = file.getAbsolutePath();
            } catch (Exception e) {
                // A failed write reports null instead of the file's path.
                path = null;
            }
        }
        // The callback runs on every call, synchronously on the caller's thread, whether or not a
        // file was saved.
        callback.onPicGet(path);
    }
}
