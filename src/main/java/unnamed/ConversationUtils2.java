package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * Thread (topic) facts of a conversation, from its "thread_type" extension.
 */
public final class ConversationUtils2 {
    private ConversationUtils2() {
    }

    /** Whether the conversation is a group of topic threads. */
    public static boolean isTopicThread(Conversation conversation) {
        return conversation != null && "topic".equals(conversation.extension("thread_type"));
    }

    /** Whether the conversation is one topic thread's detail. */
    public static boolean isTopicThreadDetail(Conversation conversation) {
        return conversation != null && "topic_detail".equals(conversation.extension("thread_type"));
    }
}
