package com.alibaba.android.teleconf.mozi.setting.data.item

import android.content.Context
import unnamed.EnhanceNoiseMode

/** The noise suppression level and music mode; kept in the app's preferences. */
class EnhanceNoiseMusicModeSetting(context: Context) {
    private val prefs = context.getSharedPreferences("tele_conf_settings", Context.MODE_PRIVATE)

    /** The stored mode; the default when none was stored. */
    fun get(defaultValue: EnhanceNoiseMode): EnhanceNoiseMode {
        if (!prefs.contains(KEY_TYPE)) {
            return defaultValue
        }
        return EnhanceNoiseMode(EnhanceNoiseType.of(prefs.getInt(KEY_TYPE, EnhanceNoiseType.WEAK.value)), prefs.getBoolean(KEY_MUSIC, false))
    }

    fun set(mode: EnhanceNoiseMode) {
        prefs.edit().putInt(KEY_TYPE, mode.getNoiseType().value).putBoolean(KEY_MUSIC, mode.isLocked).apply()
    }

    private companion object {
        const val KEY_TYPE = "enhance_noise_type"
        const val KEY_MUSIC = "enhance_noise_music_mode"
    }
}
