package com.alibaba.android.dingtalkim.chat.input.pilot

import android.content.Context
import com.alibaba.android.dingtalkim.base.model.InputPilotContext
import com.alibaba.android.dingtalkim.base.model.InputPilotParam
import java.util.concurrent.ConcurrentHashMap

/** Where the input pilot page finds the chat input it works for, by chat page id. */
class InputPilotApi private constructor() {
    /** The chat input as the pilot page sees it. */
    interface InputPilotListener {
        fun getInputPilotContext(inputPilotParam: InputPilotParam): InputPilotContext

        fun useInputPilot(context: Context, inputPilotParam: InputPilotParam)

        fun closeInputPilotPage(context: Context)
    }

    private val listeners = ConcurrentHashMap<String, InputPilotListener>()

    fun registerListener(chatPageId: String, listener: InputPilotListener) {
        listeners[chatPageId] = listener
    }

    fun unregisterListener(chatPageId: String) {
        listeners.remove(chatPageId)
    }

    companion object {
        private val INSTANCE = InputPilotApi()

        @JvmStatic
        fun getInstance(): InputPilotApi = INSTANCE
    }
}
