package com.alibaba.android.dingtalkim.chatv2.core

/**
 * What changed in the chat page's conversation.
 */
enum class ConversationChangeType {
    Extension
}
