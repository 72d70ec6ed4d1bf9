/*
 * A singleton reading and writing floats in the private "im_preferences" file, which
 * PreferenceHelper also uses for booleans, so keys must not overlap across the two.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat screens' stored preferences (the app's "im_preferences" store).
 */
public final class PreferenceStore {
    public static final PreferenceStore instance = new PreferenceStore();

    private PreferenceStore() {
    }

    private SharedPreferences preferences() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("im_preferences", Context.MODE_PRIVATE);
    }

    public float getFloat(String key, float defaultValue) {
        // Reading a key stored under another type, such as a boolean written by PreferenceHelper,
        // throws ClassCastException.
        return preferences().getFloat(key, defaultValue);
    }

    public void putFloat(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
    }
}
