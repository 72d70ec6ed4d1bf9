package com.alibaba.android.dingtalkbase.widgets.views.voicetext

/**
 * What a voice-input panel drives: the listener told when dictation starts and stops.
 */
class VoiceInputViewModel {
    var actionListener: VoiceInputPanel.OnActionListener? = null
}
