package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * The conversation a chat page was opened for.
 */
public class ConversationInfo {
    private final Conversation conversation;

    public ConversationInfo(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
