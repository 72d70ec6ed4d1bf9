package unnamed;

import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.wukong.im.Conversation;

/**
 * The kinds of conversation the navigation tells apart.
 */
public final class ConversationTypeChecker {
    private ConversationTypeChecker() {
    }

    /** Whether the conversation gathers other conversations' messages (extension "agg_type" set, or an entrance). */
    public static boolean isAggregationConversation(Conversation conversation) {
        return conversation != null && (!android.text.TextUtils.isEmpty(conversation.extension("agg_type"))
                || ConversationUtils.isAggregationEntrance(conversation));
    }

    /** Whether the conversation is a topic thread or one of its details. */
    public static boolean isThreadConversation(Conversation conversation) {
        return ConversationUtils2.isTopicThread(conversation) || ConversationUtils2.isTopicThreadDetail(conversation);
    }

    /** The cid of a conversation id: a group's id as is, a single chat's as "me:peer". */
    public static String normalizeCid(long id, boolean singleChat) {
        return singleChat ? com.alibaba.wukong.im.IMEngine.getUid() + ":" + id : String.valueOf(id);
    }
}
