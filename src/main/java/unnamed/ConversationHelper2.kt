/*
 * Groups stateless checks on IM conversations and feed items that decide which conversations
 * appear in the message list, which are displayed or need attention, and how they are titled,
 * pictured and labelled. Most checks combine the imported isConversation predicates with values
 * read from a conversation's privateExtension and localExtras, such as pinnedStatus,
 * MyLastSendMsgTime, HasRevReply and MeSendToMe. needsAttention and isSpecialConversation reuse
 * the smaller checks isPinned, hasReverseReply, hasRecentSendActivity, isRecentlySentByMe and
 * isSentToSelf, while isDisplayable and isShownInMessageList share the same exclusion steps. Time
 * windows are measured against ActivityUtils.currentTimeMillis, and O2O names and avatars come
 * from the contact profile of the uid that parseUid derives from the conversation id.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.CustomCategoryMsgFeedInfo
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.utils.isConversationAt
import com.alibaba.odyssey.utils.isConversationDing
import com.alibaba.odyssey.utils.isConversationDraft
import com.alibaba.odyssey.utils.isConversationFeed
import com.alibaba.odyssey.utils.isConversationGroup
import com.alibaba.odyssey.utils.isConversationMarked
import com.alibaba.odyssey.utils.isConversationNewDraft
import com.alibaba.odyssey.utils.isConversationNotification
import com.alibaba.odyssey.utils.isConversationO2O
import com.alibaba.odyssey.utils.isConversationOASecretary
import com.alibaba.odyssey.utils.isConversationSingle
import com.alibaba.odyssey.utils.isConversationTodo
import com.alibaba.odyssey.utils.isConversationTransfer
import com.alibaba.odyssey.utils.isConversationUnread
import com.alibaba.wukong.im.Conversation
import kotlin.jvm.JvmStatic

/**
 * 会话辅助
 */
object ConversationHelper2 {
    /**
     * 是否展示在会话列表
     */
    fun isShownInMessageList(conversation: Conversation): Boolean {
        // The exclusion steps run first, so a transfer, OA secretary, notification type or
        // filtered-out conversation is hidden even if it is single or group; only those two kinds
        // pass the final check.
        if (isConversationTransfer(conversation)) return false
        if (ConversationKindUtils.isOASecretaryType(conversation) || ConversationKindUtils.isNotificationType(conversation)) return false
        if (ConversationFilterUtils.isExcluded(conversation)) {
            return false
        }
        return isConversationSingle(conversation) || isConversationGroup(conversation)
    }

    /**
     * The constant comes first in the comparison, so a missing pinnedStatus extension simply
     * yields false; any value other than the string 1 also counts as not pinned.
     */
    @JvmStatic
    fun isPinned(conversation: Conversation): Boolean = if ("1" == conversation.privateExtension(
            "pinnedStatus"
        )
    ) {
        true
    } else {
        false
    }

    /**
     * Null or empty input returns an empty list; otherwise null entries are dropped before
     * ConversationValidator.isValid runs, so the validator never receives null.
     */
    fun filterValid(conversations: List<Conversation?>?): List<Conversation> {
        if (conversations == null || conversations.isEmpty()) return emptyList()
        return conversations.filterNotNull().filter { ConversationValidator.isValid(it) }
    }

    /**
     * 是否需要关注
     * 有未读&有特殊状态展示
     * 或者无未读&草稿箱消息
     * 或者无未读&特殊标记
     */
    fun needsAttention(conversation: Conversation): Boolean {
        // With unread messages the conditions are the same list as isSpecialConversation; without
        // unread only drafts, new drafts, self-sent and recently sent conversations qualify.
        return if (conversation.unreadMessageCount() > 0) {
            isConversationO2O(conversation)
                || isConversationAt(conversation)
                || isConversationOASecretary(conversation)
                || isPinned(conversation)
                || isConversationMarked(conversation)
                || isConversationTodo(conversation)
                || isConversationUnread(conversation)
                || isConversationDraft(conversation)
                || hasReverseReply(conversation)
                || hasRecentSendActivity(conversation)
                || isRecentlySentByMe(conversation)
                || isSentToSelf(conversation)
                || SpecialConversationHelper.isSpecial(conversation)
                || isConversationFeed(conversation)
                || isConversationNewDraft(conversation)
        } else {
            isConversationDraft(conversation)
                || isSentToSelf(conversation)
                || isRecentlySentByMe(conversation)
                || isConversationNewDraft(conversation)
        }
    }

    /**
     * 最近 5 分钟内是否自己发送过消息
     */
    fun isRecentlySentByMe(conversation: Conversation): Boolean {
        // Only the latest message is checked; a null latest message or one from another sender
        // returns false.
        conversation.latestMessage()?.also { latestMessage ->
            if (latestMessage.senderId() == UserEngineInterface.getInstance().getCurrentUid()) {
                val msgCreateMs = latestMessage.createdAt()
                val nowMs = ActivityUtils.currentTimeMillis()
                val diff = nowMs - msgCreateMs
                // The window is 5 * 60 * 1000 = 300000 ms: a message created 240000 ms ago gives
                // true, one created 360000 ms ago gives false, and a creation time later than now
                // gives a negative diff and also true.
                return diff < 5 * 60 * 1000
            }
        }
        return false
    }

    /**
     * 两天内自己发送过消息且有未读
     */
    fun hasRecentSendActivity(conversation: Conversation): Boolean {
        // MyLastSendMsgTime is stored as a string and parsed with NumberParser.parseLong; a
        // missing extra returns false without parsing.
        conversation.localExtras("MyLastSendMsgTime")?.also {
            val nowMs = ActivityUtils.currentTimeMillis()
            val sendMs = NumberParser.parseLong(
                it
            )
            // Two days is 2 * 24 * 60 * 60 * 1000L = 172800000 ms, kept Long by the L suffix; a
            // send 100000000 ms ago with 3 unread gives true, but zero unread always gives false.
            return nowMs - sendMs < 2 * 24 * 60 * 60 * 1000L && conversation.unreadMessageCount() > 0
        }
        return false
    }

    /**
     * 是否有回复
     */
    fun hasReverseReply(conversation: Conversation): Boolean {
        // Any non-empty HasRevReply value counts as a reply; a missing or empty value does not.
        conversation.localExtras("HasRevReply")?.also {
            return it.isNotEmpty()
        }
        return false
    }

    /**
     * 是否可展示
     */
    fun isDisplayable(conversation: Conversation): Boolean {
        // hasValidUnread passes whenever the unread count is zero or more, and only for a negative
        // count falls back to isSpecialConversation.
        if (!hasValidUnread(conversation)) {
            return false
        }
        if (isConversationTransfer(conversation)) {
            return false
        }
        if (isConversationNotification(conversation)) return false
        // Muted conversations stay displayable only when isConversationAt holds; unmuted ones go
        // on to the remaining exclusions.
        if (MuteUtils.isMuted(conversation) && !isConversationAt(
                conversation
            )
        ) return false
        if (ConversationKindUtils.isOASecretaryType(conversation) || ConversationKindUtils.isNotificationType(conversation)) {
            return false
        }
        if (ConversationFilterUtils.isExcluded(conversation)) {
            return false
        }
        return isConversationSingle(conversation) || isConversationGroup(conversation)
    }

    /**
     * 未读数不小于 0 或为特殊会话
     */
    fun hasValidUnread(conversation: Conversation): Boolean =
        conversation.unreadMessageCount() >= 0 || isSpecialConversation(conversation)

    @JvmStatic
    fun isSpecialConversation(conversation: Conversation): Boolean {
        // The chain stops at the first true check, so the later checks, which read extras and the
        // current time, run only when every earlier one is false.
        if (isConversationO2O(conversation) || isConversationAt(conversation) || isConversationOASecretary(
                conversation
            ) ||
            isPinned(conversation) || isConversationMarked(conversation) || isConversationTodo(
                conversation
            ) || isConversationUnread(
                conversation
            ) ||
            isConversationDraft(conversation) || hasReverseReply(conversation) || hasRecentSendActivity(
                conversation
            ) ||
            isRecentlySentByMe(conversation) || isSentToSelf(conversation) || SpecialConversationHelper.isSpecial(conversation) || isConversationFeed(
                conversation
            ) ||
            isConversationNewDraft(conversation)
        ) {
            return true
        }
        return false
    }

    /**
     * True only when the MeSendToMe extra exists and is non-empty.
     */
    fun isSentToSelf(conversation: Conversation) =
        !conversation.localExtras("MeSendToMe").isNullOrEmpty()

    @JvmStatic
    fun getConversationTitle(conversation: Conversation): String {
        // O2O titles come from the contact nick, or an empty string when no profile or nick is
        // returned; alias and title are not used for them.
        if (isConversationO2O(conversation)) {
            val uid = conversation.conversationId().parseUid()
            return ContactInterface.getInstance().getUserProfile(uid)?.nick ?: ""
        }
        val title = conversation.alias()
        // A null or empty alias falls back to title(), and a null title to an empty string, so the
        // result is never null.
        return if (title.isNullOrEmpty()) {
            conversation.title() ?: ""
        } else {
            title
        }
    }

    /**
     * 获取头像
     * 单聊取头像
     * 群聊取群头像
     */
    @JvmStatic
    fun getAvatar(conversation: Conversation): String {
        // O2O conversations use the contact's avatarMediaId; every other conversation uses the
        // result of getConversationName2, or an empty string when that is null.
        if (isConversationO2O(conversation)) {
            val uid = conversation.conversationId().parseUid()
            return ContactInterface.getInstance().getUserProfile(uid)?.avatarMediaId ?: ""
        }
        return IMInterface.getInstance().getConversationName2(conversation) ?: "" // 群头像
    }

    /**
     * 会话分类标题
     */
    @JvmStatic
    fun getCategoryTitle(conversation: Conversation): String? {
        // Branches are tried in order and the first match wins, so a conversation that is both At
        // and draft gets the At title; DING is a literal rather than a resource, and null means no
        // category label.
        return when {
            isConversationDing(conversation) ->
                "DING"
            isConversationAt(conversation) -> {
                ResourceUtils.getString(ImStrings.dt_im_category_at_title)
            }
            isConversationFeed(conversation) -> {
                ResourceUtils.getString(ImStrings.dt_im_category_focus_title)
            }
            isDirectSupervisor(conversation) -> {
                ResourceUtils.getString(ImStrings.dt_im_relationship_direct_supervisor)
            }
            isConversationDraft(conversation) -> {
                ResourceUtils.getString(ImStrings.dt_im_message_session_draft)
            }
            isConversationNewDraft(conversation) -> {
                ResourceUtils.getString(ImStrings.dt_im_last_msg_new_conversation)
            }
            else ->
                null
        }
    }

    /**
     * 辅助信息颜色
     */
    @JvmStatic
    fun getCategoryColor(conversation: Conversation): Int =
        if (isConversationDraft(conversation)) {
            // Draft conversations get the orange colour; every other conversation gets the blue
            // one.
            UiColors.ui_common_orange1_color
        } else {
            UiColors.ui_extended_blue4_color
        }

    /**
     * 是否直属上司
     */
    @JvmStatic
    fun isDirectSupervisor(conversation: Conversation): Boolean {
        // Only O2O conversations can qualify; the other party's uid is compared with masterUid of
        // each orgEmployees entry in the current user's profile extension.
        if (!isConversationO2O(conversation)) return false
        val uid = conversation.conversationId().parseUid()
        val supervisors = ContactInterface.getInstance().getCurrentUserProfileExtension()?.orgEmployees

        // A missing extension or an empty list returns false.
        if (!supervisors.isNullOrEmpty()) {
            return supervisors.any { uid == it.masterUid }
        }
        return false
    }

    /**
     * 是否为 IM 相关的 feed（IM 类型、特殊分组或自定义分类）
     */
    fun isImRelatedFeed(feed: BaseFeedItemModel): Boolean {
        // Matches IM-typed items, the four fixed im_feed_uuid groups, or web feed items whose
        // msgFeedInfo is a CustomCategoryMsgFeedInfo.
        if (feed.itemType == ItemType.IM ||
            feed.uuid == "im_feed_uuid_unimportant" ||
            feed.uuid == "im_feed_uuid_notification" ||
            feed.uuid == "im_feed_uuid_mute" ||
            feed.uuid == "im_feed_uuid_collapsed" ||
            (feed is WebFeedItemModel && feed.msgFeedInfo is CustomCategoryMsgFeedInfo)
        ) {
            return true
        }
        return false
    }

    /**
     * 是否是 IM 类型
     */
    fun isImFeed(feed: BaseFeedItemModel?): Boolean {
        // A null feed gives a null itemType, which never equals ItemType.IM, so the result is
        // false.
        return feed?.itemType == ItemType.IM
    }
}
