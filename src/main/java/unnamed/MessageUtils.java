package unnamed;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

/**
 * Reads what a chat message carries.
 */
public final class MessageUtils {
    private MessageUtils() {
    }

    /** The cloud-space file the message carries, or null when it carries none. */
    public static SpaceDo getSpaceDo(Message message) {
        if (message == null || !(message.messageContent() instanceof MessageContent.SpaceContent)) {
            return null;
        }
        MessageContent.SpaceContent content = (MessageContent.SpaceContent) message.messageContent();
        SpaceDo spaceDo = new SpaceDo();
        spaceDo.spaceId = content.spaceId();
        spaceDo.fileId = content.fileId();
        spaceDo.fileType = content.fileType();
        return spaceDo;
    }

    /** The key a downloaded space file is cached under: space id, file id and type. */
    public static String buildCacheKey(String spaceId, String fileId, String fileType) {
        return spaceId + "_" + fileId + "." + fileType;
    }

    /** After a conflict the local copy stands: it replaces whatever copy of that message is cached. */
    public static void syncLocal(Message local) {
        MessageCache.put(local);
    }

    // chat rich input
    public static boolean isRichTextMessage(Message message) {
        return message != null && message.messageContent() instanceof MessageContent.RichTextMessageContent;
    }

    /** A rich text that replies to another message. */
    public static boolean isRichTextReplyMessage(Message message) {
        return isRichTextMessage(message) && ((MessageContent.RichTextMessageContent) message.messageContent()).getReplyInfo() != null;
    }

    public static boolean isReplyMessage(Message message) {
        return message != null && message.messageContent() instanceof MessageContent.ReplyMessageContent;
    }

    /** The message a reply answers, as kept on this device under the reply's "refer_mid" extension; null when not found. */
    public static Message getReplySourceMessage(Message message) {
        if (message == null || message.conversation() == null) {
            return null;
        }
        long referMid = NumberParser.parseLong(message.extension("refer_mid"));
        for (Message each : ImServiceLocator.getInstance().getMessageManager().listMessages(message.conversation().conversationId())) {
            if (each.messageId() == referMid) {
                return each;
            }
        }
        return null;
    }

    /** A picture, video or file message. */
    public static boolean isMediaMessage(Message message) {
        MessageContent content = message == null ? null : message.messageContent();
        return content instanceof MessageContent.ImageContent
                || content instanceof MessageContent.VideoContent || content instanceof MessageContent.CommonVideoContent
                || content instanceof MessageContent.SpaceContent;
    }

    /** The data-loss-prevention status the server put on the message ("dlp_status" extension; 0 for none). */
    public static int getDlpStatus(Message message) {
        return (int) NumberParser.parseLong(message.extension("dlp_status"));
    }
}
