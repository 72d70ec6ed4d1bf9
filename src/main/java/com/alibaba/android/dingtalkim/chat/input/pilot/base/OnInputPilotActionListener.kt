package com.alibaba.android.dingtalkim.chat.input.pilot.base

import com.alibaba.android.dingtalkim.chat.input.pilot.translate.TranslateContainerState
import com.alibaba.android.dingtalkim.models.idl.TranslateResult

/** What the input pilot asks of the input: undo, put its text in, expand, close. */
interface OnInputPilotActionListener {
    fun onUndo()

    fun onTranslate(state: TranslateContainerState, data: TranslateResult?) {
    }

    fun onReplace(payloadV2: String)

    fun onInsert(payloadV2: String)

    fun onStartPilot() {
    }

    fun onClose()

    fun onExpand()
}
