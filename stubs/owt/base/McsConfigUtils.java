// Stands in for the media engine's (owt) cache of the media server's static config: kept per business type in the app's preferences.
package owt.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.doraemon.Doraemon;

public final class McsConfigUtils {
    private static final String PREFS = "mcs_static_config";

    private McsConfigUtils() {
    }

    private static SharedPreferences prefs() {
        return Doraemon.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The version of the static config kept for the business type; null when none is kept. */
    public static String readStaticConfigVersion(String bizType) {
        return prefs().getString("version_" + bizType, null);
    }

    /** The static config kept for the business type; null when none is kept. */
    public static String readStaticConfig(String bizType) {
        return prefs().getString("config_" + bizType, null);
    }

    /** Keeps the static config with its version for the business type. */
    public static void saveStaticConfigAndVersion(String config, String version, String bizType) {
        prefs().edit().putString("config_" + bizType, config).putString("version_" + bizType, version).apply();
    }
}
