package unnamed;

import com.alibaba.wukong.im.Conversation;

/** Whether a group has topics (extension "topicGroup" "1"). */
public final class TopicHelper {
    private TopicHelper() {
    }

    public static boolean isTopicSupported(Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("topicGroup"));
    }
}
