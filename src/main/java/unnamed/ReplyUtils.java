package unnamed;

import com.alibaba.wukong.im.Message;

/**
 * Texts of reply quotes.
 */
public final class ReplyUtils {
    private ReplyUtils() {
    }

    /** The text a quote of message shows: its summary, "" when it has none. */
    public static String getReplyContent(Message message) {
        String summary = message == null ? null : message.summary();
        return summary == null ? "" : summary;
    }
}
