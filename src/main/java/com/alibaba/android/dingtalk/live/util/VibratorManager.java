/*
 * Gives a 30 ms vibration through the system vibrator service, which the constructor looks up
 * once.
 */
package com.alibaba.android.dingtalk.live.util;

import android.content.Context;
import android.os.Vibrator;

/** A short vibration as feedback of a long press. */
public class VibratorManager {
    private final Vibrator vibrator;

    public VibratorManager(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate() {
        // Does nothing when the service lookup gave null or the device reports no vibrator.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(30L);
        }
    }
}
