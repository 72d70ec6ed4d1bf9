/*
 * Reads and writes one on/off key in the private preferences file tele_conf_settings, falling back
 * to this instance's default when the key was never set.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A conference setting that is on or off, kept in the app's preferences.
 */
public class BooleanSetting {
    private final SharedPreferences prefs;
    private final String key;
    private final boolean defaultValue;

    public BooleanSetting(Context context, String key, boolean defaultValue) {
        this.prefs = context.getSharedPreferences("tele_conf_settings", Context.MODE_PRIVATE);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public boolean getValue() {
        return prefs.getBoolean(key, defaultValue);
    }

    // settings menu
    public boolean isEnabled() {
        return getValue();
    }

    public void setEnabled(boolean enabled) {
        // apply writes to disk in the background; a getValue right after already sees the new
        // value.
        prefs.edit().putBoolean(key, enabled).apply();
    }
}
