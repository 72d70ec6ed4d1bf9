package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Message;

/**
 * Kinds of chat messages, as the message list treats them.
 */
public final class InteractiveCardMessages {
    private InteractiveCardMessages() {
    }

    // part 05
    /** Whether the message's text can be rendered ahead of display: a plain text message with text. */
    public static boolean supportsSpanPreload(Message message) {
        return message != null && message.messageContent() == null && message.summary() != null;
    }

    /** Recalled messages show a notice instead of their text, so it is not rendered ahead. */
    public static boolean isSpanPreloadExcluded(Message message) {
        return message != null && message.recallStatus() == 1;
    }

    /** Whether the message is a single emotion (text "[name]"), shown at the fixed emotion size. */
    public static boolean useFixedEmotionSize(Object holder, Activity activity, Message message) {
        String text = message == null ? null : message.summary();
        return text != null && text.matches("\\[[^\\[\\]]+\\]");
    }

    // part 08
    /** Recalled messages are kept out of automatic handling (voice to text). */
    public static boolean isExcludedMessage(Message message) {
        return message != null && message.recallStatus() == 1;
    }
}
