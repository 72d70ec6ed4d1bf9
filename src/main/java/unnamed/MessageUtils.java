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
}
