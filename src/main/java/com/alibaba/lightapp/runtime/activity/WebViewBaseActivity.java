/*
 * Creates one screenshot detector for the activity on first use and routes listener adds and
 * removes to it, so plugins can subscribe through the activity.
 */
package com.alibaba.lightapp.runtime.activity;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.lightapp.runtime.util.ScreenShotDetector;

/** Base of the light-app web screens: tells plugins about screenshots taken while it is open. */
public class WebViewBaseActivity extends DingtalkBaseActivity {
    private ScreenShotDetector screenShotDetector;

    /**
     * The first call makes the detector bound to this activity and later calls return the same
     * one. Remove goes through here too, so a remove before any add still creates the detector.
     */
    public ScreenShotDetector getScreenShotDetector() {
        if (screenShotDetector == null) {
            screenShotDetector = new ScreenShotDetector(this);
        }
        return screenShotDetector;
    }

    public void addScreenShotListener(ScreenShotDetector.IScreenShotDetectorListener listener) {
        getScreenShotDetector().addListener(listener);
    }

    public void removeScreenShotListener(ScreenShotDetector.IScreenShotDetectorListener listener) {
        getScreenShotDetector().removeListener(listener);
    }
}
