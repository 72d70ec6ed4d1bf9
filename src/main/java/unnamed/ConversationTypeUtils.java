package unnamed;

import com.alibaba.wukong.im.Conversation;

/** The kind of a conversation. */
public final class ConversationTypeUtils {
    private ConversationTypeUtils() {
    }

    /** A one-to-one chat (false for none). */
    public static boolean isSingleChat(Conversation conversation) {
        return conversation != null && conversation.isSingleChat();
    }

    // group owner settings
    /** A conversation held under an entrance of others, or one the server marks sync-only. */
    public static boolean isSpecialConversation(Conversation conversation) {
        return conversation != null && (conversation.isParent() || conversation.isSyncMarked());
    }
}
