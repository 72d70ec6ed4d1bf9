package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Small Android platform helpers.
 */
public final class AndroidUtils {
    private AndroidUtils() {
    }

    /** The target SDK the app is built for. */
    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** Starts the service (as a foreground service from Android O on); a refusal goes to the callback. */
    public static void startService(Context context, Intent intent, DDCallback<Object> callback) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (RuntimeException e) {
            CallbackDispatcher.notifyFail(callback, ConfError.fromMessage("start service failed: " + e.getMessage()));
        }
    }
}
