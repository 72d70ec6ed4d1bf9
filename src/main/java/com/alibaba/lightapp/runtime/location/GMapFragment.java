package com.alibaba.lightapp.runtime.location;

import android.view.MotionEvent;

/** The location picker's overseas map. */
public class GMapFragment extends MapFragment {
    public static GMapFragment newInstance() {
        return new GMapFragment();
    }

    public boolean shouldShowMyLocationButton() {
        return true;
    }

    public boolean shouldShowZoomControls() {
        return true;
    }

    /** The marker's vertical offset in pixels. */
    public int adjustOffset(float offsetPx) {
        return (int) offsetPx;
    }

    public void onMapTouch(MotionEvent event) {
    }
}
