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

    /** Whether this phone has Bluetooth LE. */
    public static boolean isBleAvailable() {
        return Doraemon.getContext() != null
                && Doraemon.getContext().getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public static boolean isBluetoothOn() {
        android.bluetooth.BluetoothManager manager = Doraemon.getContext() == null ? null
                : (android.bluetooth.BluetoothManager) Doraemon.getContext().getSystemService(android.content.Context.BLUETOOTH_SERVICE);
        return manager != null && manager.getAdapter() != null && manager.getAdapter().isEnabled();
    }

    private static long lastClickTime;

    /** Records a click; clicks closer than 500 ms to the last one are reported as repeats. */
    public static boolean onViewClicked(android.view.View view) {
        long now = android.os.SystemClock.elapsedRealtime();
        boolean repeat = now - lastClickTime < 500;
        lastClickTime = now;
        return !repeat;
    }
}
