package com.alibaba.android.teleconf.mozi.biz.aiagent

import com.alibaba.doraemon.Doraemon

/** The user's speech-recognition settings for calls. */
object AsrSettingHelper {
    private const val PREFS = "teleconf_asr_setting"

    /** Whether minutes start by themselves in a call (when licensed); off unless the user set it. */
    @JvmStatic
    fun isAutoActivateEnabled(): Boolean {
        return Doraemon.getContext().getSharedPreferences(PREFS, 0).getBoolean("auto_activate", false)
    }

    // part 10 (transcription permission)
    /** Reads the user's setting for calls of the organisation and hands it to the callback (may be null). */
    @JvmStatic
    fun loadAsrSetting(orgId: Long, callback: ((Boolean) -> Unit)?) {
        callback?.invoke(isAutoActivateEnabled())
    }
}
