package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * The child chat window that a pad shows beside the main chat.
 */
public final class MultiChatWindowManager {
    private static final MultiChatWindowManager INSTANCE = new MultiChatWindowManager();

    public static MultiChatWindowManager getInstance() {
        return INSTANCE;
    }

    /** Only a pad has room for the child window. */
    public boolean canOpenAsChild(Conversation conversation) {
        return conversation != null && DeviceUtils.isPadMode();
    }

    /** The conversation the child window shows; the chat page that hosts it is not on this device, so none. */
    public String getChildConversationId(boolean includeClosing) {
        return null;
    }
}
