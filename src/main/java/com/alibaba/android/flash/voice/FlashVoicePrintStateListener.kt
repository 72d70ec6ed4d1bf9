package com.alibaba.android.flash.voice

/** Hears the state of the user's voice print (4: captured). */
interface FlashVoicePrintStateListener {
    fun onStateChanged(state: Int)
}
