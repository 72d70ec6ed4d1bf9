package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.wukong.im.Conversation;

/** Builds what a chat page needs to jump to a message: the conversation and the page's seed. */
public final class ChatAnchorHelper {
    private ChatAnchorHelper() {
    }

    public static Bundle buildAnchorParams(Activity activity, Conversation conversation) {
        Bundle params = new Bundle();
        if (conversation != null) {
            params.putString("conversation_id", conversation.conversationId());
        }
        if (activity instanceof com.alibaba.android.dingtalkim.IMBaseActivity) {
            params.putLong("intent_key_at_seed", ((com.alibaba.android.dingtalkim.IMBaseActivity) activity).getSeed());
        }
        return params;
    }
}
