package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * Which conversations get the chat top bar: groups.
 */
public final class ConversationFlags {
    private ConversationFlags() {
    }

    public static boolean isSupported(Conversation conversation) {
        return conversation != null && conversation.type() == 2;
    }
}
