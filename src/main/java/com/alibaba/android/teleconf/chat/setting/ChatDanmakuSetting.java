package com.alibaba.android.teleconf.chat.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether conference chat is shown as danmaku over the video; kept in the app's preferences.
 */
public class ChatDanmakuSetting {
    private static final String PREFS = "tele_conf_settings";
    private static final String KEY = "chat_danmaku";

    private final SharedPreferences prefs;

    public ChatDanmakuSetting(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored choice; the default when the user never chose. */
    public boolean getValue(boolean defaultValue) {
        return prefs.getBoolean(KEY, defaultValue);
    }

    /** The stored choice; on when the user never chose. */
    public boolean isEnabled() {
        return getValue(true);
    }

    public void setEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY, enabled).apply();
    }
}
