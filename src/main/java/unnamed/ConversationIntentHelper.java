package unnamed;

import android.content.Intent;

import com.alibaba.wukong.im.Conversation;

/** Puts a conversation into an intent as the chat pages read it back. */
public final class ConversationIntentHelper {
    private ConversationIntentHelper() {
    }

    public static void putConversation(Intent intent, Conversation conversation) {
        if (conversation == null) {
            return;
        }
        intent.putExtra("conversation", conversation);
        intent.putExtra("conversation_id", conversation.conversationId());
    }
}
