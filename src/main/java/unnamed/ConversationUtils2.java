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

    /** The topic the message opened or belongs to (message extension "thread_topic_id"); null for none. */
    public static String getThreadTopicId(com.alibaba.wukong.im.Message message) {
        return message == null ? null : message.extension("thread_topic_id");
    }

    /** Whether cid names a conversation this device holds that is one topic thread's detail. */
    public static boolean isThreadCid(String cid) {
        return isTopicThreadDetail(findConversation(cid));
    }

    /** The conversation the thread cid hangs under (its "parent_cid" extension); null when unknown. */
    public static String getParentCid(String cid) {
        Conversation conversation = findConversation(cid);
        return conversation == null ? null : conversation.extension("parent_cid");
    }

    private static Conversation findConversation(String cid) {
        com.alibaba.wukong.im.ConversationService service =
                com.alibaba.wukong.im.IMEngine.getIMService(com.alibaba.wukong.im.ConversationService.class);
        return cid == null || service == null ? null : service.getConversationFromMemory(cid);
    }
}
