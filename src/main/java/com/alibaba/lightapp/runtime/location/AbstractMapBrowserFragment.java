/*
 * Base for a map browsing fragment: subclasses must supply marker placement, removal, update, info
 * windows and centering, while the title, rotation and zoom-change methods have empty default
 * bodies that only forward to the static surgeon hook when it accepts their key.
 */
package com.alibaba.lightapp.runtime.location;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public abstract class AbstractMapBrowserFragment extends DingtalkBaseFragment {
    private static transient ISurgeon $surgeonFlag;
    
    public void setTitle(String title) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1587377466")) {
            surgeon.surgeon$dispatch("-1587377466", new Object[]{this, title});
        }
    }
    
    public void setRotation(float rotation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1340915253")) {
            surgeon.surgeon$dispatch("1340915253", new Object[]{this, rotation});
        }
    }
    
    /**
     * Adding and updating a marker use an int id, whereas removal and info windows use a String
     * marker id.
     */
    public abstract void addMarker(int id, float latitude, float longitude);
    
    public abstract void removeMarker(String markerId);
    
    public abstract void updateMarker(int id, float latitude, float longitude);
    
    public abstract void showInfoWindow(String markerId, String info, String buttonTitle);
    
    public abstract void setCenter(double latitude, double longitude);
    
    public void onZoomChanged(double zoom) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1513699735")) {
            surgeon.surgeon$dispatch("-1513699735", new Object[]{this, zoom});
        }
    }
}
