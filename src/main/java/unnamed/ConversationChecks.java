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

    // teleconf plugin
    /** The conversation's business kind ("biz_type" in its extension); 0 when it has none. */
    public static long getBizType(Conversation conversation) {
        return conversation == null ? 0 : NumberParser.parseLong(conversation.extension("biz_type"));
    }

    /** The business kind of the conversation with this id, if this device knows it; 0 otherwise. */
    public static long getBizTypeByCid(String cid) {
        com.alibaba.wukong.im.ConversationService service = com.alibaba.wukong.im.IMEngine.getIMService(com.alibaba.wukong.im.ConversationService.class);
        return service == null || cid == null ? 0 : getBizType(service.getConversationFromMemory(cid));
    }

    // chat header
    public static boolean isGroup(Conversation conversation) {
        return isGroupConversation(conversation);
    }

    // group owner settings
    /** Whether the topic group was banned (extension "topicGroupBanned" "1"). */
    public static boolean isTopicGroupBanned(Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("topicGroupBanned"));
    }
}
