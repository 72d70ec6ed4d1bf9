package com.alibaba.odyssey.repository.impl

import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.wukong.im.Conversation
import kotlinx.coroutines.flow.Flow

/** A feed item that gathers conversations: it is rebuilt from the conversations it is given. */
interface IAggregatedSessionFeed {
    /** The item as last built; null when it holds no conversation. */
    var feed: BaseFeedItemModel?

    /** Forgets what it held and takes the given conversations. */
    suspend fun refresh(conversations: List<Conversation>)

    /** Takes changed conversations. */
    suspend fun updateConversation(conversations: List<Conversation>)

    fun getConversationFlow(): Flow<Map<String, Conversation>>

    fun getConversationList(): List<Conversation>
}
