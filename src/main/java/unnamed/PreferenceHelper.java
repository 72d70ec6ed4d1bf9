/*
 * A singleton reading and writing booleans in the private "im_preferences" file of the app
 * context, the same file PreferenceStore uses for floats.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The IM settings kept on this device.
 */
public final class PreferenceHelper {
    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("im_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        prefs().edit().putBoolean(key, value).apply();
    }
}
