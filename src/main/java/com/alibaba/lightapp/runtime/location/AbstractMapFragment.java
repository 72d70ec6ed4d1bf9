/*
 * Base for a map fragment built on AMap types: subclasses implement camera moves, reverse
 * geocoding, path drawing, location queries, the map center, screenshots and overlays, with
 * asynchronous results reported through the two nested callback interfaces. The style, mode,
 * address, zoom, tilt, latitude, policy and refresh methods have empty default bodies that only
 * forward to the static surgeon hook when InstrumentAPI.support accepts their key, so without a
 * dispatch or a subclass override they have no effect.
 */
package com.alibaba.lightapp.runtime.location;

import android.location.Location;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.RegeocodeResult;

public abstract class AbstractMapFragment extends DingtalkBaseFragment {
    private static transient ISurgeon $surgeonFlag;

    public void setStyle(String styleId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-95110186")) {
            surgeon.surgeon$dispatch("-95110186", new Object[]{this, styleId});
        }
    }

    public void setMode(String mapMode) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1663840247")) {
            surgeon.surgeon$dispatch("-1663840247", new Object[]{this, mapMode});
        }
    }

    public void setAddress(String address) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "793174929")) {
            surgeon.surgeon$dispatch("793174929", new Object[]{this, address});
        }
    }

    public void setZoom(float zoom) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1569889597")) {
            surgeon.surgeon$dispatch("-1569889597", new Object[]{this, zoom});
        }
    }

    public void setTilt(float tilt) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1964249462")) {
            surgeon.surgeon$dispatch("-1964249462", new Object[]{this, tilt});
        }
    }
    
    /**
     * Both camera calls take longitude before latitude, the reverse of the float latitude,
     * longitude order used by drawPath and the overlay methods.
     */
    public abstract void moveTo(double longitude, double latitude);

    public abstract void animateTo(double longitude, double latitude);
    
    /**
     * The result arrives through the listener rather than a return value, as either onSuccess or
     * onFail.
     */
    public abstract void regeocode(OnRegecodeListener listener);
    
    public abstract void drawPath(int width, float latitude, float longitude);
    
    /**
     * Both location queries return an android Location, while getCenter returns an AMap LatLng
     * instead.
     */
    public abstract Location getLastLocation();
    
    public abstract Location getCurrentLocation();
    
    public abstract LatLng getCenter();

    public void setLatitude(double latitude) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1911279845")) {
            surgeon.surgeon$dispatch("-1911279845", new Object[]{this, latitude});
        }
    }

    public void setPolicy(String policy) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1725298878")) {
            surgeon.surgeon$dispatch("1725298878", new Object[]{this, policy});
        }
    }
    
    /**
     * The screenshot is delivered asynchronously as a String through ScreenShotCallback.onPicGet.
     */
    public abstract void takeScreenShot(ScreenShotCallback callback);
    
    public abstract void addOverlay(int width, float latitude, float longitude);
    
    /**
     * Removal takes the same width and coordinates as addOverlay rather than an id.
     */
    public abstract void removeOverlay(int width, float latitude, float longitude);

    public interface OnRegecodeListener {

        /**
         * A success carries the geocode result, its LatLng, the POI list size and a String. onFail carries a
         * String and a result code.
         */
        void onSuccess(RegeocodeResult regeocodeResult, LatLng latLng, int poiListSize, String result);

        void onFail(String result, int resultCode);
    }

    public interface ScreenShotCallback {
        
        void onPicGet(String result);
        
    }

    /**
     * Like the setters above, the default body does nothing unless the surgeon hook takes the
     * call.
     */
    public void refresh() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1614694648")) {
            surgeon.surgeon$dispatch("1614694648", new Object[]{this});
        }
    }
}
