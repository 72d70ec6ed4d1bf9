package com.alibaba.android.dingtalkim.chat.input.pilot.model

/**
 * What an input pilot helps with: polishing the typed text, or replying to a message.
 */
enum class InputPilotScene {
    POLISH,
    MSG_REPLY
}
