package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * Rules on the kind of a conversation.
 */
public final class ConversationChecks {
    private ConversationChecks() {
    }

    /** Whether it is a group (type 2). */
    public static boolean isGroupConversation(Conversation conversation) {
        return conversation != null && conversation.type() == 2;
    }

    /** Whether @ of members is limited to the owner (extension "at_restricted" "1"). */
    public static boolean isAtRestricted(Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("at_restricted"));
    }
}
