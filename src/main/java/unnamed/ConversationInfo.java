package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * The conversation a chat page was opened for.
 */
public class ConversationInfo {
    private final Conversation conversation;
    /** The colours the page is drawn in. */
    public final ChatTheme theme = new ChatTheme();

    public ConversationInfo(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
