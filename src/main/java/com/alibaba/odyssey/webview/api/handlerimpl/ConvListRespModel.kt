package com.alibaba.odyssey.webview.api.handlerimpl

import com.alibaba.wukong.im.Conversation
import unnamed.ConversationMetaParams

/**
 * The conversation list of a feed tab as its page gets it: the tab (type, page url, category,
 * title, state, display mode, uuid) and its conversations.
 */
class ConvListRespModel {
    var type: String? = null
    var url: String? = null
    var category: String? = null
    var title: String? = null
    var isEnabled: Boolean = false
    var isSelected: Boolean = false
    var displayMode: Int = 0
    var uuid: String? = null
    var conversations: MutableList<ConversationData> = mutableListOf()

    class Builder {
        private val model = ConvListRespModel()

        fun setType(type: String) = apply { model.type = type }
        fun setUrl(url: String) = apply { model.url = url }
        fun setCategory(category: String) = apply { model.category = category }
        fun setTitle(title: String?) = apply { model.title = title }
        fun setEnabled(enabled: Boolean) = apply { model.isEnabled = enabled }
        fun setSelected(selected: Boolean) = apply { model.isSelected = selected }
        fun setDisplayMode(displayMode: Int) = apply { model.displayMode = displayMode }
        fun setUuid(uuid: String) = apply { model.uuid = uuid }

        /** The conversations by id, title, icon and unread count (no meta data yet). */
        fun setConversations(list: List<Conversation>) = apply {
            model.conversations = list.map { fromConversation(it, null, false) }.toMutableList()
        }

        fun build(): ConvListRespModel = model
    }

    /** One conversation of the list; its meta data carries the latest message's summary. */
    class ConversationData {
        var cid: String? = null
        var title: String? = null
        var icon: String? = null
        var unreadCount: Int = 0
        var conversationMetaData: ConversationMetaData? = null
    }

    class ConversationMetaData {
        var lastMsgNick: String? = null
        var lastMsgContent: String? = null
        var hasLatestMessage: Boolean = false
    }

    /** The important conversations' list, as the page reads it under "content". */
    class ImportantConvList(val list: MutableList<ConversationData>)

    class ImportantConvContent(val content: ImportantConvList)

    /** The summary of a message: who sent it and what it says. */
    class MessageAbstract(private val nick: String?, private val content: String?) {
        fun nick(): String? = nick
        fun content(): String? = content
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()

        /** The summary of the request's message; null when the conversation has no message. */
        @JvmStatic
        fun fetchMessageAbstract(request: ConversationMetaParams): MessageAbstract? =
            request.message?.let { MessageAbstract(it.senderNick(), it.summary()) }

        /** A conversation's entry; [title] replaces its own title when given; meta data only with [withMeta]. */
        @JvmStatic
        fun fromConversation(conv: Conversation, title: String?, withMeta: Boolean): ConversationData =
            ConversationData().apply {
                cid = conv.conversationId()
                this.title = title ?: conv.title()
                icon = conv.icon()
                unreadCount = conv.unreadMessageCount()
                if (withMeta) {
                    conversationMetaData = ConversationMetaData().apply { hasLatestMessage = conv.latestMessage() != null }
                }
            }

        /** Gives each entry of [model] that lacks it the meta data of its conversation in [list]. */
        @JvmStatic
        fun completeConversations(list: List<Conversation>, model: ConvListRespModel) {
            val byId = list.associateBy { it.conversationId() }
            model.conversations.forEach { data ->
                val conv = byId[data.cid] ?: return@forEach
                if (data.conversationMetaData == null) {
                    data.conversationMetaData = fromConversation(conv, data.title, true).conversationMetaData
                }
            }
        }
    }
}
