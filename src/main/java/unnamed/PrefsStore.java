/*
 * Static int and long accessors over the private "prefs_store" file, fetched from the app context
 * on every call.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Counters and times kept on the device across starts, in the "prefs_store" preferences. */
public final class PrefsStore {
    private PrefsStore() {
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("prefs_store", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // apply makes the new value readable at once; the disk write happens later, so a process
        // killed right after may lose it.
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
