package com.alibaba.android.mozisdk.mozi.client.screencast;

import android.app.Notification;

/**
 * Makes the notification the screen cast foreground service shows.
 */
public interface NotificationFactory {
    Notification createScreenCastNotification();
}
