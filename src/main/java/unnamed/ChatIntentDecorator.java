package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.wukong.im.Conversation;

/** Adds what the next chat page shows of where it came from: the opening page and the conversation title. */
public final class ChatIntentDecorator {
    private ChatIntentDecorator() {
    }

    public static void decorate(Intent intent, Activity activity, Conversation conversation) {
        intent.putExtra("intent_key_from_page", activity.getClass().getName());
        if (conversation != null) {
            intent.putExtra("conversation_title", conversation.title());
        }
    }
}
