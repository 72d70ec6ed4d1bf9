package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.doraemon.Doraemon;

/**
 * Switches kept on the phone (not sent by the config server), in the "local_feature_config"
 * preferences. A switch never set answers the caller's default.
 */
public class LocalFeatureConfig {
    public static final String PREFS = "local_feature_config";

    public static boolean getBoolean(String key, boolean defaultValue, boolean debugOnly) {
        Context context = Doraemon.getContext();
        if (context == null) {
            return defaultValue;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    /** Whether the recording time follows the device's clock on pause and resume. */
    public static boolean isDeviceTimeSyncEnabled() {
        return getBoolean("enable_dinger_device_time_sync", false, false);
    }

    /** Whether a first bind connects at once and answers the caller. */
    public static boolean enableFixFirstBindConnect() {
        return getBoolean("enable_dinger_fix_first_bind_connect", false, false);
    }

    /** Whether a repeated start drops the cached device replies. */
    public static boolean enableDingerCacheReset() {
        return getBoolean("enable_dinger_cache_reset", false, false);
    }

    /** Whether the device module is switched on on this phone. */
    public static boolean isDingerEnabled() {
        return getBoolean("enable_dinger", true, false);
    }
}
