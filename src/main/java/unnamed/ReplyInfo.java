package unnamed;

/**
 * The quote a reply shows above its text: the replied message and the text quoted from it.
 */
public class ReplyInfo {
    public final long messageId;
    public final long replyMessageId;
    public final String senderNick;
    public final String content;

    public ReplyInfo(long messageId, long replyMessageId, String senderNick, String content) {
        this.messageId = messageId;
        this.replyMessageId = replyMessageId;
        this.senderNick = senderNick;
        this.content = content;
    }
}
