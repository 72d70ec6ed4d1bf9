package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * The conversation a topic thread hangs under.
 */
public final class ParentConversationUtils {
    private ParentConversationUtils() {
    }

    /** The cid of the conversation's parent (its "parent_cid" extension); null for none. */
    public static String getParentCid(Conversation conversation) {
        return conversation == null ? null : conversation.extension("parent_cid");
    }
}
