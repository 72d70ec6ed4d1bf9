package com.alibaba.android.dingtalkim.chatv2.listener

import com.alibaba.android.dingtalkim.chatv2.core.ConversationChangeType
import com.alibaba.wukong.im.Conversation

/**
 * Hears one kind of change of the chat page's conversation.
 */
interface SingleConversationChangeListener {
    fun onConvChanged(convChangeType: ConversationChangeType, conversation: Conversation)
}
