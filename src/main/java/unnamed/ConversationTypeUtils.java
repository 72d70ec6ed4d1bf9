package unnamed;

import com.alibaba.wukong.im.Conversation;

/** Kinds of conversations that the owner settings treat apart. */
public final class ConversationTypeUtils {
    private ConversationTypeUtils() {
    }

    /** A conversation held under an entrance of others, or one the server marks sync-only. */
    public static boolean isSpecialConversation(Conversation conversation) {
        return conversation != null && (conversation.isParent() || conversation.isSyncMarked());
    }
}
