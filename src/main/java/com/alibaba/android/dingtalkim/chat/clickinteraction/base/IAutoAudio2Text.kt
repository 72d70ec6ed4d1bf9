package com.alibaba.android.dingtalkim.chat.clickinteraction.base

import android.view.View
import unnamed.AudioTextTipStatus

/**
 * The tip a voice message shows while, or after, it is turned into text on its own. A message
 * that has no such tip keeps these defaults, which show nothing.
 */
interface IAutoAudio2Text {
    fun updateAutoAudio2Feedback(bNeedShow: Boolean, listener: View.OnClickListener?) {
    }

    fun updateAutoAudio2TextTip(
        status: AudioTextTipStatus?,
        text: String?,
        duration: Int,
        listener: View.OnClickListener?,
        wordCountListener: View.OnClickListener?
    )

    fun updateAutoAudio2TextTip(
        status: AudioTextTipStatus?,
        text: CharSequence?,
        duration: Int,
        listener: View.OnClickListener?,
        wordCountListener: View.OnClickListener?
    ) {
    }

    fun hideAutoAudio2TextTip()

    fun isAutoAudio2TextTipVisible(): Boolean

    fun setAutoAudio2TextRateListener(listener: View.OnClickListener?)

    fun setAutoAudio2TextTipListener(listener: View.OnClickListener?)
}
