package unnamed

import com.alibaba.android.dingtalkim.imtools.ConversationUtils
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.ItemType
import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.wukong.im.Conversation

/** The system kind of a conversation: its extension "conv_kind". */
object ConversationKindUtils {
    private fun kind(conversation: Conversation) = conversation.extension("conv_kind")

    fun isOASecretaryType(conversation: Conversation) = "oa_secretary" == kind(conversation)

    fun isNotificationType(conversation: Conversation) = "notification" == kind(conversation)

    fun isTransferType(conversation: Conversation) = "transfer" == kind(conversation)
}

/** Conversations kept for sync only are left out of lists. */
object ConversationFilterUtils {
    fun isExcluded(conversation: Conversation) = conversation.isSyncMarked
}

object ConversationValidator {
    fun isValid(conversation: Conversation) = !conversation.conversationId().isNullOrEmpty()
}

object MuteUtils {
    fun isMuted(conversation: Conversation) = !conversation.isNotificationEnabled
}

/** A conversation the user set as special (private extension "specialStatus" "1"). */
object SpecialConversationHelper {
    fun isSpecial(conversation: Conversation) = "1" == conversation.privateExtension("specialStatus")
}

/** Unread mentions the IM keeps on the device (local extras "AtMe" / "AtAll", non-empty). */
object ConversationTypeHelper {
    fun isMentionedMe(conversation: Conversation) = !conversation.localExtras("AtMe").isNullOrEmpty()

    fun isMentionedAll(conversation: Conversation) = !conversation.localExtras("AtAll").isNullOrEmpty()
}

/** The peer of a one-to-one conversation id. */
fun String?.parseUid(): Long = ConversationUtils.getPeerUid(this)

/** The conversations of the collapsed-messages item, by bucket. */
data class ConversationGroups(
    val important: List<Conversation>,
    val mentioned: List<Conversation>,
    val muted: List<Conversation>,
)

/** Builds the collapsed-messages feed item; its payload lists each bucket's conversation ids. */
object FeedBuilder {
    private fun ids(list: List<Conversation>) = list.joinToString(",") { it.conversationId() }

    fun build(important: List<Conversation>, mentioned: List<Conversation>, muted: List<Conversation>): BaseFeedItemModel =
        WebFeedItemModel(payload = mapOf("important" to ids(important), "mentioned" to ids(mentioned), "muted" to ids(muted))).apply {
            uuid = "im_feed_uuid_collapsed"
            itemType = ItemType.IM
        }
}
