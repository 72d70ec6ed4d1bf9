package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * Kinds of conversation the chat screens tell apart.
 */
public final class ConversationChecker {
    public static final ConversationChecker instance = new ConversationChecker();

    private ConversationChecker() {
    }

    /** Whether the conversation is a group of topic threads. */
    public boolean isTopicConversation(Conversation conversation) {
        return ConversationUtils2.isTopicThread(conversation);
    }

    // group owner settings
    /** Plugins are not offered in one-to-one chats. */
    public static boolean isPluginUnsupported(Conversation conversation) {
        return conversation == null || conversation.isSingleChat();
    }

    // AI emotion footer
    /** Whether the AI emotion footer is offered in the conversation: a single chat or a group. */
    public boolean isSupported(Conversation conversation) {
        return conversation != null && (conversation.isSingleChat() || conversation.type() == 2);
    }
}
