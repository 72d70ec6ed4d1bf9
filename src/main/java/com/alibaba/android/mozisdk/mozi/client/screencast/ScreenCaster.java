package com.alibaba.android.mozisdk.mozi.client.screencast;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * A screen cast of the conference.
 */
public interface ScreenCaster {
    /** Starts casting the screen; the callback hears whether the cast started. */
    void startScreenCast(ScreenCastParam param, com.alibaba.android.mozisdk.utils.DDCallback callback);

    void stopScreenCast();

    /** Adds the device's sound to the cast; the callback hears whether it could. */
    void enableAudioShare(com.alibaba.android.mozisdk.utils.DDCallback callback);

    void disableAudioShare();

    /**
     * What a screen cast starts from: a permission Intent the caller already holds, or a host
     * activity that asks the user; and the notification of the foreground service.
     */
    class ScreenCastParam {
        public FragmentActivity activity;
        public Intent permissionIntent;
        public NotificationFactory notificationFactory;
    }
}
