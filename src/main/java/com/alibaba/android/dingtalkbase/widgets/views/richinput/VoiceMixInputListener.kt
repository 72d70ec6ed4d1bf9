package com.alibaba.android.dingtalkbase.widgets.views.richinput

/** Told by the rich toolbar when its voice-mix input is started and when its panel is shown. */
interface VoiceMixInputListener {
    fun onVoiceInputStart()

    fun onVoiceInputToolClick()
}
