package com.alibaba.android.teleconf.mozi.setting.data.item

import android.content.Context

/** The appearance the conference screens follow ("light", "dark", "app" or "default"); kept in the app's preferences. */
class ConfThemeSetting(context: Context) {
    private val prefs = context.getSharedPreferences("tele_conf_settings", Context.MODE_PRIVATE)

    fun get(): String = prefs.getString("conf_theme", "default") ?: "default"

    fun set(mode: String) {
        prefs.edit().putString("conf_theme", mode).apply()
    }
}
