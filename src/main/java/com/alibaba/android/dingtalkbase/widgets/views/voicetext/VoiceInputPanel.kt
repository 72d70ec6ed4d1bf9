package com.alibaba.android.dingtalkbase.widgets.views.voicetext

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The voice-to-text footer panel of the input toolbar.
 */
open class VoiceInputPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Told when voice input starts and stops. */
    interface OnActionListener {
        fun onStartVoiceInputting()

        fun onStopVoiceInputting()

        /** The panel's clear, send and close buttons; nothing by default. */
        fun requestClearText() {}

        fun requestSendText() {}

        fun requestDismiss() {}
    }
}
