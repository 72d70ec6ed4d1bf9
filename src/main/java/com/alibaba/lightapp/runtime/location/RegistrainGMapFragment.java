/*
 * Google map fragment variant with the my-location button and zoom controls turned off, touch
 * events ignored, and offsets shifted by 20.
 */
package com.alibaba.lightapp.runtime.location;

import android.os.Bundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class RegistrainGMapFragment extends GMapFragment {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Gives the fragment an empty arguments Bundle rather than none.
     */
    public static Fragment create() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1667816527")) {
            return (Fragment) surgeon.surgeon$dispatch("1667816527", new Object[0]);
        }

        RegistrainGMapFragment fragment = new RegistrainGMapFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public boolean shouldShowMyLocationButton() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1088572158")) {
            return (Boolean) surgeon.surgeon$dispatch("1088572158", new Object[]{this});
        }
        return false;
    }

    @Override
    public boolean shouldShowZoomControls() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2020766448")) {
            return (Boolean) surgeon.surgeon$dispatch("2020766448", new Object[]{this});
        }
        return false;
    }

    @Override
    public int adjustOffset(float offsetPx) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1194161826")) {
            return (Integer) surgeon.surgeon$dispatch("1194161826", new Object[]{this, offsetPx});
        }
        // The float is truncated before adding, so 12.7 becomes 12 + 20 = 32 and -3.5 becomes -3 +
        // 20 = 17.
        return (int) offsetPx + 20;
    }

    @Override
    public void onMapTouch(MotionEvent event) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1516019506")) {
            surgeon.surgeon$dispatch("-1516019506", new Object[]{this, event});
        }

        // Ignore this event
    }

}
