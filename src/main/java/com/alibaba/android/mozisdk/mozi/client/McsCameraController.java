package com.alibaba.android.mozisdk.mozi.client;

import android.graphics.Bitmap;

import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * This device's camera in a conference; each member is added by the part whose callers need it.
 */
public interface McsCameraController {
    /** Takes the current camera frame; raw: as captured, before the preview's processing. */
    void takeSnapshot(boolean raw, DDCallback<Bitmap> callback);

    /** Mirrors (or not) this device's camera picture; local: in the preview only, else also in what is sent. */
    void setMirror(boolean mirror, boolean local);
}
