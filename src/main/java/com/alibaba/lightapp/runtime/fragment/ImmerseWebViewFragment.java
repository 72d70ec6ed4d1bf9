/*
 * Keeps a screenshot detector for the fragment, made on first use, so plugins can add or remove
 * screenshot listeners on it.
 */
package com.alibaba.lightapp.runtime.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.lightapp.runtime.util.ScreenShotDetector;

/** A full-screen light-app web page shown as a fragment; tells plugins about screenshots. */
public class ImmerseWebViewFragment extends Fragment {
    private ScreenShotDetector screenShotDetector;

    /**
     * The detector is made on the first add with the fragment's context, and later calls return
     * the same detector whatever context they pass.
     */
    private ScreenShotDetector detector(Context context) {
        if (screenShotDetector == null) {
            screenShotDetector = new ScreenShotDetector(context);
        }
        return screenShotDetector;
    }

    public void addScreenShotListener(ScreenShotDetector.IScreenShotDetectorListener listener) {
        // requireContext throws if the fragment is not attached, so listeners can only be added
        // while it is.
        detector(requireContext()).addListener(listener);
    }

    public void removeScreenShotListener(ScreenShotDetector.IScreenShotDetectorListener listener) {
        // A remove before any add does nothing and does not create a detector.
        if (screenShotDetector != null) {
            screenShotDetector.removeListener(listener);
        }
    }
}
