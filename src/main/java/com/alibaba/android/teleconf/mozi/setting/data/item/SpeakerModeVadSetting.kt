package com.alibaba.android.teleconf.mozi.setting.data.item

import android.content.Context

/** Whether the speaker view follows who starts speaking; kept in the app's preferences. */
class SpeakerModeVadSetting(context: Context) {
    private val prefs = context.getSharedPreferences("tele_conf_settings", Context.MODE_PRIVATE)

    fun get(defaultValue: Boolean): Boolean = prefs.getBoolean("speaker_mode_vad", defaultValue)

    fun set(value: Boolean) {
        prefs.edit().putBoolean("speaker_mode_vad", value).apply()
    }
}
