package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * The category a conversation is filed under (extension "category_id"; 0 for none).
 */
public final class ConversationCategories {
    private ConversationCategories() {
    }

    public static long getCategoryId(Conversation conversation) {
        return conversation == null ? 0L : NumberParser.parseLong(conversation.extension("category_id"));
    }
}
