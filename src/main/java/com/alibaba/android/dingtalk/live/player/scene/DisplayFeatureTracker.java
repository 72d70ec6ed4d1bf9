package com.alibaba.android.dingtalk.live.player.scene;

import android.app.Activity;

import androidx.window.layout.WindowLayoutInfo;

/** Hands the window's display features (folds) of an activity to the listener while started. */
public class DisplayFeatureTracker {

    public interface Listener {
        void onLayoutChanged(WindowLayoutInfo info);
    }

    private final Activity activity;
    private final Listener listener;
    private boolean started;

    public DisplayFeatureTracker(Activity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** A new layout of the window; passed on only while started. */
    public void dispatch(WindowLayoutInfo info) {
        if (started) {
            listener.onLayoutChanged(info);
        }
    }
}
