package com.alibaba.odyssey.repository.impl

import com.alibaba.wukong.im.Conversation

/** The IM side of the work feed: the conversations it shows, as the IM list hands them over. */
class ImRepository {
    private val store = ConversationStore()

    fun getConversationStore(): ConversationStore = store

    /** The conversations of the notification and do-not-disturb tabs, each in the order given. */
    class ConversationStore {
        @Volatile
        private var notification: List<Conversation> = emptyList()

        @Volatile
        private var silent: List<Conversation> = emptyList()

        fun getNotificationConversations(): List<Conversation> = notification

        fun getSilentConversations(): List<Conversation> = silent

        fun setNotificationConversations(list: List<Conversation>) {
            notification = list.toList()
        }
    }
}

/** The conversations the user marked important, as the IM list hands them over. */
class ConversationManager {
    private val importantHolder = ImportantConversationHolder()

    fun getImportantConversationHolder(): ImportantConversationHolder = importantHolder

    class ImportantConversationHolder {
        @Volatile
        var conversationList: List<Conversation> = emptyList()
    }
}
