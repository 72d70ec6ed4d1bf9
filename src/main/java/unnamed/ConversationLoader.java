/*
 * Hands a conversation id to the IM conversation service and passes the service's answer straight
 * to the caller's callback.
 */
package unnamed;

import android.content.Context;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

/**
 * Loads a conversation's details from the IM service for a page.
 */
public class ConversationLoader {
    private final Context mContext;

    public ConversationLoader(Context context) {
        mContext = context;
    }

    /**
     * Neither argument is checked here; the callback receives whatever the service answers.
     */
    public void loadConversation(String conversationId, Callback<Conversation> callback) {
        IMEngine.getIMService(ConversationService.class).getConversation(callback, conversationId);
    }
}
