package com.alibaba.android.dingtalkim.chat.input.pilot.aireply

import com.alibaba.wukong.im.Conversation
import unnamed.ChatMsgContext

/** The chat input the AI reply works for: its conversation, the replied message and whether a reply was loaded. */
interface IAIReplyHost {
    fun getChatMsgContext(): ChatMsgContext?

    fun conversation(): Conversation?

    fun getReplyMsgId(): Long

    fun isAIReplyLoaded(): Boolean

    fun setAIReplyLoaded(loaded: Boolean)
}
