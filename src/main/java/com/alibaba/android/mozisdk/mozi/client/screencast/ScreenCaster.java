package com.alibaba.android.mozisdk.mozi.client.screencast;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * A screen cast of the conference.
 */
public interface ScreenCaster {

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
