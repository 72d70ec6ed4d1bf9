package unnamed;

import android.app.Activity;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

/** Looks a conversation up by id for a screen. */
public final class ConversationHelper {
    /** Told the conversation, or null when it cannot be found. */
    public interface ConversationCallback {
        void onConversation(Conversation conversation);
    }

    private ConversationHelper() {
    }

    /** The answer is dropped when the activity has ended meanwhile. */
    public static void fetchConversation(final Activity activity, String cid, final ConversationCallback callback) {
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation result) {
                deliver(result);
            }

            @Override
            public void onException(String code, String reason) {
                deliver(null);
            }

            private void deliver(Conversation conversation) {
                if (callback != null && (activity == null || !activity.isFinishing())) {
                    callback.onConversation(conversation);
                }
            }
        }, cid);
    }
}
