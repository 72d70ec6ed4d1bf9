package unnamed;

import com.alibaba.wukong.im.Conversation;

/** Whether a conversation offers the chat theme setting: groups do unless their "theme_hidden" extension is "1". */
public class ChatThemeManager {
    private static final ChatThemeManager INSTANCE = new ChatThemeManager();

    public static ChatThemeManager getInstance() {
        return INSTANCE;
    }

    public boolean isThemeVisible(Conversation conversation) {
        return ConversationChecks.isGroupConversation(conversation) && !"1".equals(conversation.extension("theme_hidden"));
    }
}
