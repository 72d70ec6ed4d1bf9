/*
 * Lets parts of the chat page hear chosen kinds of change to the page's conversation.
 */
package com.alibaba.android.dingtalkim.chatv2.service.interfaces

import com.alibaba.android.dingtalkim.chatv2.core.ConversationChangeType
import com.alibaba.android.dingtalkim.chatv2.listener.SingleConversationChangeListener

/**
 * The chat page's conversation: who hears which of its changes.
 */
interface ChatMsgConversationService : IChatMsgService {
    /**
     * Each registration pairs one listener with one change type, so removing it takes the same
     * type and listener.
     */
    fun addCurrentConvChangedListener(type: ConversationChangeType, listener: SingleConversationChangeListener)

    fun removeCurrentConvChangedListener(type: ConversationChangeType, listener: SingleConversationChangeListener)
}
