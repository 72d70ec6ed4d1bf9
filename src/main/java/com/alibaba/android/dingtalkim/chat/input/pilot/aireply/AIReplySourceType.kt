package com.alibaba.android.dingtalkim.chat.input.pilot.aireply

/** How the AI reply view was opened: from the toolbar entrance or from the guide bubble. */
enum class AIReplySourceType {
    ENTRANCE_CLICK,
    GUIDE_CLICK
}
