package unnamed;

import com.alibaba.wukong.im.conversation.ConversationImpl;

/** Burn-after-reading chats: a clear by either side wipes the chat on this device. */
public final class BurnHelper {
    private BurnHelper() {
    }

    /**
     * The chat was cleared (by this user when mine). Its messages and last message go, and the
     * unread count is reset; a hide-and-clear (absent) also keeps it hidden.
     */
    public static void handleClear(ConversationImpl conversation, boolean mine, boolean absent) {
        String cid = conversation.conversationId();
        ImServiceLocator.getInstance().getMessageManager().clearMessages(cid, 0L);
        ImServiceLocator.getInstance().getConversationManager().updateLastMessage(cid, null, false, true);
        conversation.unreadCount = 0;
        conversation.hidden = absent || conversation.hidden;
        conversation.updateLocalExtras("burnClearedBy", mine ? "me" : "peer");
    }
}
