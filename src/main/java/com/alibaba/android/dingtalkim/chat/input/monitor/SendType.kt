package com.alibaba.android.dingtalkim.chat.input.monitor

/** How a message left the rich input, as the send monitor counts it. */
enum class SendType {
    RICH_TEXT,
    SCHEDULE_RICH_TEXT,
    SINGLE_IMAGE,
    SINGLE_VIDEO
}
