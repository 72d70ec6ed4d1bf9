package com.alibaba.android.teleconf.service.incoming;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps an incoming call alive while the app is in the background; nothing binds to it.
 */
public class TeleBackgroundIncomingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
