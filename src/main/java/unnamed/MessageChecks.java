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

    /** Whether changes to the group are held back: it is frozen (extension "freeze" "1"); the user is told so. */
    public static boolean isIntercepted(Conversation conversation) {
        if (conversation != null && "1".equals(conversation.extension("freeze"))) {
            ActivityUtils.showToast(R.string.dt_im_group_frozen_tip);
            return true;
        }
        return false;
    }

    // group owner settings
    /** Whether the group is frozen (extension "freeze" "1") for the user uid: everyone but its owner. */
    public static boolean isMessageFrozen(Conversation conversation, long uid) {
        return conversation != null && "1".equals(conversation.extension("freeze")) && conversation.getOwnerId() != uid;
    }
}
