package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.im.Conversation;

/**
 * Checks on conversations before an action is taken on them.
 */
public final class MessageChecks {
    private MessageChecks() {
    }

    /** A conversation without an id cannot be acted on. */
    public static boolean isInvalidConversation(Conversation conversation) {
        return conversation == null || TextUtils.isEmpty(conversation.conversationId());
    }
}
