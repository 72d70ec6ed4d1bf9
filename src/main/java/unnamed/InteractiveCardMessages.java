package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Message;

/**
 * Kinds of chat messages, as the message list treats them.
 */
public final class InteractiveCardMessages {
    private InteractiveCardMessages() {
    }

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

    /** Recalled messages are kept out of automatic handling (voice to text). */
    public static boolean isExcludedMessage(Message message) {
        return message != null && message.recallStatus() == 1;
    }

    /** An interactive card message of the first card version. */
    public static boolean isInteractiveCard(Message message) {
        return message != null && message.messageContent() instanceof com.alibaba.wukong.im.MessageContent.InteractiveCardContent
                && ((com.alibaba.wukong.im.MessageContent.InteractiveCardContent) message.messageContent()).getVersion() != 2;
    }

    /** An interactive card message of card version 2. */
    public static boolean isInteractiveCardV2(Message message) {
        return message != null && message.messageContent() instanceof com.alibaba.wukong.im.MessageContent.InteractiveCardContent
                && ((com.alibaba.wukong.im.MessageContent.InteractiveCardContent) message.messageContent()).getVersion() == 2;
    }

    // edit a sent message
    /** Sent by the signed-in user. */
    public static boolean isSelfMessage(Message message) {
        return message != null && message.senderId() == com.alibaba.android.dingtalk.userbase.UserContext.getInstance().getCurrentUid();
    }

    public static boolean isRecalledMessage(Message message) {
        return message != null && message.recallStatus() == 1;
    }

    public static boolean isDeletedMessage(Message message) {
        return message instanceof com.alibaba.wukong.im.message.MessageImpl && ((com.alibaba.wukong.im.message.MessageImpl) message).mDeleted;
    }

    /** A robot's message (robot markdown content, type 1200). */
    public static boolean isBotMessage(Message message) {
        return message != null && message.messageContent() instanceof com.alibaba.wukong.im.MessageContent.RobotMarkdownContent;
    }

    /** A message of a group conversation (type 2). */
    public static boolean isGroupMessage(Message message) {
        return message != null && message.conversation() != null && message.conversation().type() == 2;
    }

    /** Content that cannot be edited: anything but plain text (1), robot markdown (1200) and replies (1205). */
    public static boolean isUnsupportedType(Message message) {
        if (message == null || message.messageContent() == null) {
            return true;
        }
        int type = message.messageContent().type();
        return type != 1 && type != 1200 && type != 1205;
    }

    // AI emotion footer
    /** A message from an AI (digital employee) user: the sender put "ai_user" "1" in its extension. */
    public static boolean isFromAiUser(Message message) {
        return message != null && "1".equals(message.extension("ai_user"));
    }

    /** A message others can reply to: sent, not recalled and not deleted. */
    public static boolean isReplyable(Message message) {
        return message != null && message.status() == Message.MessageStatus.SENT
                && !isRecalledMessage(message) && !isDeletedMessage(message);
    }
}
