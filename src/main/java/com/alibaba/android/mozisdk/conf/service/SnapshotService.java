package com.alibaba.android.mozisdk.conf.service;

import android.graphics.Bitmap;
import android.graphics.YuvImage;

import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Takes still frames in a conference: another member's video, or this device's camera.
 */
public interface SnapshotService {
    void captureRemote(String userId, DDCallback<YuvImage> callback);

    void captureSelf(DDCallback<Bitmap> callback);

    void captureSelfRaw(DDCallback<Bitmap> callback);
}
