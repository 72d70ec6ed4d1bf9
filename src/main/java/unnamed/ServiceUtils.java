package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.mozisdk.utils.DDCallback;

/**
 * Starting services, and the target SDK they are started under.
 */
public final class ServiceUtils {
    private ServiceUtils() {
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /** A start the system refuses goes to the callback (when one is given) as a failure. */
    public static void startService(Context context, Intent intent, DDCallback<ComponentName> callback) {
        try {
            ComponentName component = context.startService(intent);
            CallbackDispatcher.dispatchSuccess(callback, component);
        } catch (IllegalStateException | SecurityException e) {
            CallbackDispatcher.dispatchFailure(callback, ConfError.create("start service failed", String.valueOf(e.getMessage())));
        }
    }
}
