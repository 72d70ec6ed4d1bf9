package com.alibaba.android.flash.voice

import unnamed.VoicePrint

/** A minutes page that holds the voice print its child views read. */
interface IFlashVoicePrintFragment {
    fun getVoicePrint(): VoicePrint?
}
