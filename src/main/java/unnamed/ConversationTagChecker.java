package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * Tags of conversations that have no chat page on this device.
 */
public final class ConversationTagChecker {
    /** A collaboration space conversation. */
    private static final long TAG_COLLAB = 12L;
    /** A board conversation. */
    private static final long TAG_BOARD = 13L;

    private ConversationTagChecker() {
    }

    public static boolean isCollabTag(Conversation conversation) {
        return conversation != null && conversation.tag() == TAG_COLLAB;
    }

    public static boolean isBoardTag(Conversation conversation) {
        return conversation != null && conversation.tag() == TAG_BOARD;
    }
}
