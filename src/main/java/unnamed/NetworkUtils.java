package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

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

    private static NetworkInfo activeNetwork() {
        Context context = Doraemon.getContext();
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** A network is connected. */
    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    /** The connected network is Wi-Fi. */
    public static boolean isNetworkWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
