/*
 * Each start command that carries a notification in its extra promotes the service to the
 * foreground under one fixed id. Binding returns a plain Binder with no methods of its own, and
 * destroying the service takes the notification down.
 */
package com.alibaba.android.mozisdk.mozi.client.screencast;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

/**
 * The foreground service a screen cast runs under from API 29: it shows the notification passed
 * in the "mcs_notification" extra.
 */
public class ScreenCastAppService extends Service {
    private static final int NOTIFICATION_ID = 0x5ca5;

    private final IBinder binder = new Binder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = intent == null ? null : intent.getParcelableExtra("mcs_notification");
        // A missing intent or extra leaves the service in the background.
        if (notification != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A later start with another notification replaces the one shown, since the id
                // stays the same.
                startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
            } else {
                startForeground(NOTIFICATION_ID, notification);
            }
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }
}
