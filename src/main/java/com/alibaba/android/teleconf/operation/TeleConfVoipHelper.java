package com.alibaba.android.teleconf.operation;

import android.content.Intent;

/**
 * The VoIP call state of this process: set up at module start, a call prepared from an incoming
 * call intent, running until released.
 */
public class TeleConfVoipHelper {
    private static TeleConfVoipHelper instance;
    private static Intent pendingCall;

    private boolean initialized;

    public static synchronized TeleConfVoipHelper getInstance() {
        if (instance == null) {
            instance = new TeleConfVoipHelper();
        }
        return instance;
    }

    public void init() {
        initialized = true;
    }

    public static void prepareVoip(Intent intent) {
        pendingCall = intent;
    }

    public static boolean isVoipRunning() {
        return pendingCall != null;
    }

    public static synchronized void release() {
        pendingCall = null;
        instance = null;
    }
}
