package com.alibaba.android.dingtalkim.chat.input.pilot.predict

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkim.chat.input.ChatRichInputHelper
import unnamed.ChatMsgContext

/**
 * The typing prediction of a chat input: a shown prediction is dropped once the input loses focus
 * or the keyboard goes away.
 */
class RichInputPredictHelper(
    private val chatMsgContext: ChatMsgContext?,
    private val helper: ChatRichInputHelper,
    private val panel: RichInputPanel
) {
    fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            panel.applyPrediction(null)
        }
    }

    fun onKeyboardHide() {
        panel.applyPrediction(null)
    }
}
