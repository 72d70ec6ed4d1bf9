package unnamed;

import android.app.Activity;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

/** Network and foreground-screen helpers. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** The screen on top (the last one resumed), or null before the framework is started. */
    public static Activity getTopActivity() {
        Object monitor = Doraemon.getArtifact("LIFECYCLE");
        return monitor instanceof LifecycleMonitor ? ((LifecycleMonitor) monitor).getTopActivity() : null;
    }
}
