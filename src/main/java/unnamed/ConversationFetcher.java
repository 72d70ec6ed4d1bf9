package unnamed;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

/**
 * Fetches a conversation by its id from the IM service.
 */
public final class ConversationFetcher {
    private ConversationFetcher() {
    }

    public static void fetch(Callback<Conversation> callback, String conversationId) {
        IMEngine.getIMService(ConversationService.class).getConversation(callback, conversationId);
    }
}
