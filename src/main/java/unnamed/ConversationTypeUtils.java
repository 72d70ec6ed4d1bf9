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
}
