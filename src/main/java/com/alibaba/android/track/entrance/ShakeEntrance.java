/*
 * Listens to the accelerometer only while an activity is resumed, keeping that activity in current
 * so a strong enough reading can start TrackActivity from it. Pausing unregisters the listener and
 * forgets the activity.
 */
package com.alibaba.android.track.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.track.activity.TrackActivity;
import com.alibaba.android.track.fragment.TrackSettingFragment;

import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompatAdapter;

import unnamed.PreferenceUtils;

/**
 * The multi-task page's shake entrance: while a page of the app is in front, shaking the phone
 * opens the multi-task page over it, unless its setting (TrackSettingFragment.KEY_SHAKE) is off.
 * Each shake goes to the ShakeAbnormalDetector, which reports bursts of them.
 */
public class ShakeEntrance extends ActivityLifecycleCallbacksCompatAdapter implements SensorEventListener {
    /** A shake is an acceleration above this many g. */
    private static final float SHAKE_G = 2.7F;

    /**
     * Runs on a main-looper Handler and gets one tag per qualifying reading, named after the front
     * activity, e.g. shake:MainActivity.
     */
    public final ShakeAbnormalDetector detector = new ShakeAbnormalDetector(new Handler(Looper.getMainLooper()));
    private Activity current;

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // A missing SensorManager or accelerometer leaves shake detection off for this activity.
        Sensor accelerometer = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer != null) {
            sensors.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null) {
            sensors.unregisterListener(this);
        }
        // Clears current only if it still points at the paused activity, so a different activity
        // stored by a later resume is kept.
        if (current == activity) {
            current = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Readings arrive in m/s²; dividing by standard gravity gives g, so a phone at rest
        // measures about 1, while (20, 15, 9.8) measures about 2.74 and passes the 2.7 threshold.
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        // Read once so the checks and startActivity use the same activity.
        Activity activity = current;
        // TrackActivity is excluded so shaking on the multi-task page does not open it again; the
        // setting defaults to on, as in TrackSettingFragment.
        if (Math.sqrt(x * x + y * y + z * z) < SHAKE_G || activity == null || activity instanceof TrackActivity
                || !PreferenceUtils.getBoolean(activity, TrackSettingFragment.KEY_SHAKE, true)) {
            return;
        }
        detector.addEvent("shake:" + activity.getClass().getSimpleName());
        activity.startActivity(new Intent(activity, TrackActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
