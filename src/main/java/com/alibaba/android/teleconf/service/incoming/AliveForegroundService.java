package com.alibaba.android.teleconf.service.incoming;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the process in the foreground while a call runs; init remembers the application context
 * it is later started from.
 */
public class AliveForegroundService extends Service {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
