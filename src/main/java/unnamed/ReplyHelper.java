package unnamed;

import com.alibaba.wukong.im.Message;

/**
 * Builds the quote of a reply message.
 */
public final class ReplyHelper {
    public static final ReplyHelper INSTANCE = new ReplyHelper();

    private ReplyHelper() {
    }

    /** The quote of message that replies to replyMsgId, showing content. */
    public ReplyInfo buildReplyInfo(Message message, long replyMsgId, String content) {
        return new ReplyInfo(message.messageId(), replyMsgId, message.senderNick(), content);
    }
}
