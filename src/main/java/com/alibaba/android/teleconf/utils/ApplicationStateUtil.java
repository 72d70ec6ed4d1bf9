/*
 * init registers one lifecycle callback on the Application, and the registered flag stops repeated
 * calls from adding more. onActivityStarted and onActivityStopped move the started counter up and
 * down, and isForeground tests whether it is above zero. Before init has run, isForeground is
 * false.
 */
package com.alibaba.android.teleconf.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Tracks whether the app is in the foreground by counting its started activities.
 */
public final class ApplicationStateUtil {
    private static boolean registered;
    private static int started;

    private ApplicationStateUtil() {
    }

    public static synchronized void init(Context context) {
        // When the application context is not an Application, this returns with registered still
        // false, so a later call can try again.
        if (registered || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        registered = true;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // For example, A starts (1), B starts (2) and A stops (1), so the app is still in
                // the foreground.
                started++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isForeground() {
        return started > 0;
    }
}
