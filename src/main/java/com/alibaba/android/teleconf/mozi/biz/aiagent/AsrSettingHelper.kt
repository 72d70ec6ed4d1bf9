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

    // transcription permission
    /** Reads the user's setting for calls of the organisation and hands it to the callback (may be null). */
    @JvmStatic
    fun loadAsrSetting(orgId: Long, callback: ((Boolean) -> Unit)?) {
        callback?.invoke(isAutoActivateEnabled())
    }

    // settings menu: the AI transcription choices, kept per user (uid) and as the last choice
    private fun prefs() = Doraemon.getContext().getSharedPreferences(PREFS, 0)

    /** Whether transcription starts by itself in the user's conferences; off unless set. */
    @JvmStatic
    fun isAutoOpenAsr(uid: Long): Boolean = prefs().getBoolean("auto_open_asr_$uid", false)

    @JvmStatic
    fun setAutoOpenAsr(enabled: Boolean) {
        prefs().edit().putBoolean("auto_open_asr_${unnamed.LongStrings.currentUid()}", enabled).apply()
    }

    /** Whether participants may turn transcription on in the user's conferences; on unless set. */
    @JvmStatic
    fun isAllowAsr(uid: Long): Boolean = prefs().getBoolean("allow_asr_$uid", isAllowAsrGlobal())

    /** The user's last choice of whether participants may turn transcription on; on unless set. */
    @JvmStatic
    fun isAllowAsrGlobal(): Boolean = prefs().getBoolean("allow_asr", true)

    @JvmStatic
    fun setAllowAsr(allowed: Boolean) {
        prefs().edit().putBoolean("allow_asr_${unnamed.LongStrings.currentUid()}", allowed).putBoolean("allow_asr", allowed).apply()
    }

    /** Who receives the transcript in the user's conferences: 0 everyone, 1 the host only; 0 unless set. */
    @JvmStatic
    fun getReceiverType(uid: Long): Int = prefs().getInt("receiver_type_$uid", 0)

    @JvmStatic
    fun setReceiverType(type: Int) {
        prefs().edit().putInt("receiver_type_${unnamed.LongStrings.currentUid()}", type).apply()
    }
}
