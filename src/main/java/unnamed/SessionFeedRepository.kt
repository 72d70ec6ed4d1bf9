/*
 * Sorts conversations that have unread messages into three insertion-ordered maps keyed by
 * conversation id: muted ones, unmuted ones that mention the user or everyone, and unmuted
 * displayable ones for which needsAttention is false. updateConversation and refresh fill the
 * maps, and removeFeed drops an id from them. After any change, feed is rebuilt through buildFeed,
 * a data-update message goes out on the unique channel and the attention map is pushed to
 * conversationFlow. buildFeed also emits either a ConversationGroups snapshot or a web feed model,
 * chosen by a gray flag read once at construction.
 */
package unnamed

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.repository.impl.IAggregatedSessionFeed
import com.alibaba.odyssey.utils.OdysseyGrayUtils
import com.alibaba.wukong.im.Conversation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Maintains the aggregated conversation feed, including muted / mention / important buckets.
 */
class SessionFeedRepository : IAggregatedSessionFeed {
    /**
     * Last result of buildFeed; null whenever all three maps are empty.
     */
    override var feed: BaseFeedItemModel? = null

    /**
     * Linked maps keep first-insertion order; re-putting an existing id updates the value but
     * keeps its position.
     */
    private val maskedConversations = linkedMapOf<String, Conversation>()
    private val mentionedConversations = linkedMapOf<String, Conversation>()
    private val attentionConversations = linkedMapOf<String, Conversation>()
    /**
     * Each flow replays its latest value, so a collector that subscribes late still gets the
     * current state.
     */
    private val conversationFlow = MutableSharedFlow<List<Conversation>>(replay = 1)
    private val webFeedFlow = MutableSharedFlow<BaseFeedItemModel?>(replay = 1)
    private val conversationGroupFlow = MutableSharedFlow<ConversationGroups>(replay = 1)
    private val messageChannel: IUniqueChannel =
        LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(CHANNEL_NAME)
    /**
     * Read once; a later change of the gray switch does not affect this instance.
     */
    private val dslDrivenPagerEnabled =
        OdysseyGrayUtils.isDslDrivenPagerEnabled()

    /**
     * Returns a model of all three maps, or null when they are all empty, and as a side effect
     * emits to one of two flows.
     */
    fun buildFeed(): BaseFeedItemModel? {
        // The web feed only carries mentioned and muted conversations; the DSL pager gets all groups.
        if (dslDrivenPagerEnabled) {
            emitConversationGroups()
        } else {
            // Only muted and mention entries count here, so a state holding just attention entries
            // emits null to webFeedFlow while the method still returns a non-null model.
            if (maskedConversations.isNotEmpty() || mentionedConversations.isNotEmpty()) {
                webFeedFlow.tryEmit(
                    FeedBuilder.build(
                        emptyList(),
                        mentionedConversations.values.toList(),
                        maskedConversations.values.toList()
                    )
                )
            } else {
                webFeedFlow.tryEmit(null)
            }
        }

        return if (maskedConversations.isEmpty() && mentionedConversations.isEmpty() && attentionConversations.isEmpty()) {
            null
        } else {
            FeedBuilder.build(
                attentionConversations.values.toList(),
                mentionedConversations.values.toList(),
                maskedConversations.values.toList()
            )
        }
    }

    fun removeFeed(removedFeed: WebFeedItemModel): Boolean {
        // A feed item without a cid changes nothing and returns false.
        val conversationId = removedFeed.cid ?: return false
        var updated = false
        if (maskedConversations.remove(conversationId) != null) {
            updated = true
        }
        if (mentionedConversations.remove(conversationId) != null) {
            updated = true
        }
        if (attentionConversations.remove(conversationId) != null) {
            updated = true
        }
        // The feed is rebuilt and the attention list emitted before the data-update message is
        // published.
        if (updated) {
            feed = buildFeed()
            emitConversationList()
        }
        if (updated) {
            publishDataUpdate()
        }
        return updated
    }

    override suspend fun refresh(conversations: List<Conversation>) {
        val hadEntries = maskedConversations.isNotEmpty() ||
            mentionedConversations.isNotEmpty() ||
            attentionConversations.isNotEmpty()
        maskedConversations.clear()
        mentionedConversations.clear()
        attentionConversations.clear()
        updateConversation(conversations)
        // updateConversation already republishes when it adds anything; this covers maps going
        // from non-empty to empty, e.g. the only unread conversation was read, so listeners still
        // learn of the cleared state.
        if (hadEntries && maskedConversations.isEmpty() && mentionedConversations.isEmpty() &&
            attentionConversations.isEmpty()
        ) {
            feed = buildFeed()
            publishDataUpdate()
            emitConversationList()
        }
    }

    override suspend fun updateConversation(conversations: List<Conversation>) {
        var needsRebuild = false
        for (conversation in conversations) {
            val conversationId = conversation.conversationId()
            val unread = conversation.unreadMessageCount()
            // A conversation with notifications turned off counts as muted.
            val isMasked = !conversation.isNotificationEnabled
            val mentioned = ConversationTypeHelper.isMentionedMe(conversation) ||
                ConversationTypeHelper.isMentionedAll(conversation)
            val important =
                ConversationHelper2.isDisplayable(conversation) &&
                    !ConversationHelper2.needsAttention(conversation)

            // Muted conversations go only to the muted map; an unmuted one can land in both the
            // mention and the attention map.
            if (unread > 0) {
                if (isMasked) {
                    maskedConversations[conversationId] = conversation
                    needsRebuild = true
                } else {
                    if (mentioned) {
                        mentionedConversations[conversationId] = conversation
                        needsRebuild = true
                    }
                    if (important) {
                        attentionConversations[conversationId] = conversation
                        needsRebuild = true
                    }
                }
            } else {
                // Read conversations are not removed: ones already tracked get their stored object
                // refreshed, and untracked ones are ignored.
                if (maskedConversations.containsKey(conversationId)) {
                    maskedConversations[conversationId] = conversation
                    needsRebuild = true
                }
                if (mentionedConversations.containsKey(conversationId)) {
                    mentionedConversations[conversationId] = conversation
                    needsRebuild = true
                }
                if (attentionConversations.containsKey(conversationId)) {
                    attentionConversations[conversationId] = conversation
                    needsRebuild = true
                }
            }
        }
        if (needsRebuild) {
            feed = buildFeed()
            publishDataUpdate()
            emitConversationList()
        }
    }

    /**
     * Emits nothing; list updates come through getConversationListFlow.
     */
    override fun getConversationFlow(): Flow<Map<String, Conversation>> = emptyFlow()

    /**
     * Muted entries come first, then mention, then attention; a conversation held in both the
     * mention and attention maps appears twice.
     */
    override fun getConversationList(): List<Conversation> =
        maskedConversations.values.toList() +
            mentionedConversations.values.toList() +
            attentionConversations.values.toList()

    fun getMentionConversations(): List<Conversation> = mentionedConversations.values.toList()

    fun getMutedConversations(): List<Conversation> = maskedConversations.values.toList()

    fun getImportantConversations(): List<Conversation> = attentionConversations.values.toList()

    fun getConversationListFlow(): Flow<List<Conversation>> = conversationFlow.asSharedFlow()

    fun getFeedFlow(): Flow<BaseFeedItemModel?> = webFeedFlow.asSharedFlow()

    fun getConversationGroupFlow(): Flow<ConversationGroups> = conversationGroupFlow.asSharedFlow()

    fun publishDataUpdate() {
        // Sends the fixed event name with an empty JSON payload, so receivers learn only that data
        // changed.
        messageChannel.publish("dsl_data_update", true, JSONObject())
    }

    fun emitConversationGroups() {
        conversationGroupFlow.tryEmit(
            ConversationGroups(
                attentionConversations.values.toList(),
                mentionedConversations.values.toList(),
                maskedConversations.values.toList()
            )
        )
    }

    /**
     * Emits only the attention map, not the muted or mention entries.
     */
    fun emitConversationList() {
        conversationFlow.tryEmit(attentionConversations.values.toList())
    }

    companion object {
        private const val CHANNEL_NAME = "dingone[templateId=collapsed_messages]"
    }
}
