package com.alibaba.android.dingtalkim.nav.biz.safe

import com.alibaba.wukong.im.Conversation

/**
 * The safety features a conversation turns on through its extensions.
 */
object ChatSafeFeatureManager {
    /** Whether screenshots of the chat window are forbidden (extension "forbid_screenshot" "1"). */
    fun forbiddenChatWindowScreenshot(conversation: Conversation?): Boolean =
        conversation != null && "1" == conversation.extension("forbid_screenshot")
}
