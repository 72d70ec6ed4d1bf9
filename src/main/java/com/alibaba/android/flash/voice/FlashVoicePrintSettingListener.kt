package com.alibaba.android.flash.voice

/** Hears the user's voice print settings change: the switch, the recorded voice, a failed capture. */
interface FlashVoicePrintSettingListener {
    /** Capturing the user's voice failed. */
    fun onVoiceRecordFailed() {}

    /** The user declined the voice print privacy terms. */
    fun cancelPrivacy() {}

    fun onHasRecordChanged(hasRecord: Boolean) {}

    fun onVoiceSwitchChanged(enabledVoicePrint: Boolean) {}
}
