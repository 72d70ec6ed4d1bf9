package unnamed;

import com.alibaba.wukong.im.Conversation;

/** The kind of a conversation by its type: 1 single chat, 2 group. */
public final class ConversationCounts {
    private ConversationCounts() {
    }

    public static boolean isSingleChat(Conversation conversation) {
        return conversation != null && conversation.type() == 1;
    }

    public static boolean isGroupChat(Conversation conversation) {
        return conversation != null && conversation.type() == 2;
    }
}
