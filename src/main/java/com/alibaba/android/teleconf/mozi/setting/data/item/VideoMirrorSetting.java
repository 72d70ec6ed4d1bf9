package com.alibaba.android.teleconf.mozi.setting.data.item;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether this device's camera picture is mirrored in a conference; kept in the app's preferences.
 * Each part adds the members its callers use.
 */
public class VideoMirrorSetting {
    private static final String PREFS = "tele_conf_settings";
    private static final String KEY = "video_mirror";

    private final SharedPreferences prefs;

    public VideoMirrorSetting(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored choice; the default when the user never chose. */
    public boolean getValue(boolean defaultValue) {
        return prefs.getBoolean(KEY, defaultValue);
    }

    // settings menu
    /** The stored choice; off when the user never chose. */
    public boolean isEnabled() {
        return getValue(false);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY, enabled).apply();
    }
}
