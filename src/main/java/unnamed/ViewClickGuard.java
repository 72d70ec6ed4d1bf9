package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.doraemon.Doraemon;

import java.lang.ref.WeakReference;

/**
 * Tracks the activity on top (from the first use on) and tells whether an activity can still show
 * UI.
 */
public class ViewClickGuard {
    private static WeakReference<Activity> top = new WeakReference<>(null);
    private static boolean tracking;

    private static synchronized void ensureTracking() {
        if (tracking || !(Doraemon.getContext() instanceof Application)) {
            return;
        }
        tracking = true;
        ((Application) Doraemon.getContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (top.get() == activity) {
                    top = new WeakReference<>(null);
                }
            }
        });
    }

    public static Activity getTopActivity() {
        ensureTracking();
        return top.get();
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
