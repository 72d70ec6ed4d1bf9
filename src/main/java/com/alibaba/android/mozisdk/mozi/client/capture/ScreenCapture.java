package com.alibaba.android.mozisdk.mozi.client.capture;

import android.content.Intent;
import android.media.projection.MediaProjection;

import java.util.UUID;

import owt.conference.api.IScreenVideoCapture;

/**
 * The media client's screen video capture: it captures through the projection the permission intent
 * grants, and ends that projection when capture stops (unless an interceptor takes the stop over).
 */
public class ScreenCapture {
    private Intent mediaProjectionIntent;
    private MediaProjection.Callback callback;
    private IScreenVideoCapture.MediaProjectionStopInterceptor stopInterceptor;
    private String mediaProjectionId = "";
    private boolean capturing;

    public void setMediaProjectionIntent(Intent intent) {
        this.mediaProjectionIntent = intent;
    }

    public void setCallback(MediaProjection.Callback callback) {
        this.callback = callback;
    }

    public void setMediaProjectionStopInterceptor(IScreenVideoCapture.MediaProjectionStopInterceptor interceptor) {
        this.stopInterceptor = interceptor;
    }

    /** The id of the projection being captured; empty while none. */
    public String getMediaProjectionId() {
        return mediaProjectionId;
    }

    public void startCapture() {
        if (mediaProjectionIntent == null) {
            throw new IllegalStateException("no media projection intent");
        }
        if (!capturing) {
            capturing = true;
            mediaProjectionId = UUID.randomUUID().toString();
        }
    }

    public void stopCapture() {
        if (!capturing) {
            return;
        }
        capturing = false;
        if (stopInterceptor == null || !stopInterceptor.onMediaProjectionNeedStop(mediaProjectionId)) {
            stopMediaProjection();
        }
    }

    public void stopMediaProjection() {
        if (mediaProjectionId.isEmpty()) {
            return;
        }
        mediaProjectionId = "";
        if (callback != null) {
            callback.onStop();
        }
    }
}
