// Stands in for the app framework's (com.alibaba.doraemon) lifecycle monitor: top activity, foreground state and its listeners.
package com.alibaba.doraemon.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleMonitor {
    private final Application mApplication;
    private final CopyOnWriteArrayList<APPStateListener> mListeners = new CopyOnWriteArrayList<>();
    private WeakReference<Activity> mTop = new WeakReference<>(null);
    private int mStarted;

    public LifecycleMonitor(Application application) {
        mApplication = application;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksCompatAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mTop = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (mStarted++ == 0) {
                    for (APPStateListener l : mListeners) {
                        l.onEnterForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mTop = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (mStarted > 0 && --mStarted == 0) {
                    for (APPStateListener l : mListeners) {
                        l.onEnterBackground();
                    }
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mTop.get() == activity) {
                    mTop = new WeakReference<>(null);
                }
            }
        });
    }

    public void registerAppStateListener(APPStateListener listener) {
        if (listener != null) {
            mListeners.addIfAbsent(listener);
        }
    }

    public void unregisterAppStateListener(APPStateListener listener) {
        mListeners.remove(listener);
    }

    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        mApplication.registerActivityLifecycleCallbacks(callbacks);
    }

    public void unregisterActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        mApplication.unregisterActivityLifecycleCallbacks(callbacks);
    }

    public Activity getForegroundTopActivity() {
        return mStarted > 0 ? mTop.get() : null;
    }

    public Activity getTopActivity() {
        return mTop.get();
    }

    public boolean isBackground() {
        return mStarted == 0;
    }

    public Activity getForegroundTopActivityCompat() {
        return getForegroundTopActivity();
    }
}
