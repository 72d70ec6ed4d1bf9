package unnamed;

import com.alibaba.wukong.im.Conversation;

/** Whether the AI reply is offered in a conversation: switched on, and not in an encrypted chat. */
public final class AIReplyConfig {
    private AIReplyConfig() {
    }

    public static boolean isEnabled(Conversation conversation) {
        return conversation != null && FeatureConfig.isOn("im_ai_reply")
                && !com.alibaba.android.dingtalkim.imtools.ConversationUtils.isEncryptConversation(conversation, true);
    }
}
