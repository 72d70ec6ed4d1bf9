package unnamed;

import android.app.Activity;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;


/**
 * The activity on top, whether an activity can still show UI, and click pacing.
 */
public class ViewClickGuard {
    /** The activity on top, as the app's lifecycle monitor tracks it; null when there is none. */
    public static Activity getTopActivity() {
        Object monitor = Doraemon.getArtifact("LIFECYCLE");
        return monitor instanceof LifecycleMonitor ? ((LifecycleMonitor) monitor).getTopActivity() : null;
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
