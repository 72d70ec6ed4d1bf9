package unnamed;

import com.alibaba.wukong.im.Message;

/**
 * Tells the messages written by the AI reply feature ("ai_reply" "1" in the extension).
 */
public final class AiMessageChecker {
    public static final AiMessageChecker INSTANCE = new AiMessageChecker();

    private AiMessageChecker() {
    }

    public boolean isAiReplyMessage(Message message) {
        return message != null && "1".equals(message.extension("ai_reply"));
    }
}
