package unnamed;

import android.text.TextUtils;

import com.alibaba.wukong.im.Conversation;

/** Whether a conversation lives under a parent one (its "parent_cid" extension). */
public final class SubConversationChecks {
    private SubConversationChecks() {
    }

    public static boolean isSubConversation(Conversation conversation) {
        return conversation != null && !TextUtils.isEmpty(conversation.extension("parent_cid"));
    }
}
