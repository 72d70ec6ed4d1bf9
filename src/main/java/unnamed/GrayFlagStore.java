/*
 * A static wrapper over the private "gray_flag_store" preferences, fetched anew through the app
 * context holder on each call. Reads take a default, and writes use apply, which queues the disk
 * write but makes the value visible to later reads at once. getPreferences and the three-argument
 * putBoolean reach other named files instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local flags the app keeps across starts (gray switches seen, tips shown, times), in the
 * "gray_flag_store" preferences.
 */
public final class GrayFlagStore {
    private GrayFlagStore() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.get().getContext().getSharedPreferences("gray_flag_store", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        // A missing key reads as false here, and as 0 in getLong(key).
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    // core
    public static boolean getFlag(String key, boolean defaultValue) {
        // getFlag and setFlag only delegate to getBoolean and putBoolean on the same file, so
        // either pair reads what the other wrote.
        return getBoolean(key, defaultValue);
    }

    public static void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /** The preferences of the given name (a store of its own). */
    public static SharedPreferences getPreferences(String name) {
        return AppContextHolder.get().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void putBoolean(String name, String key, boolean value) {
        getPreferences(name).edit().putBoolean(key, value).apply();
    }
}
