package unnamed;

import com.alibaba.wukong.im.message.MessageImpl;

import java.util.Map;

/** The user's own values on a message (private extension). */
public final class PrivateExtensionUtils {
    private PrivateExtensionUtils() {
    }

    /** The message already holds exactly these values (a null map counts as empty). */
    public static boolean isUnchanged(MessageImpl message, Map<String, String> extension) {
        Map<String, String> held = message.mPrivateExtension;
        boolean heldEmpty = held == null || held.isEmpty();
        boolean newEmpty = extension == null || extension.isEmpty();
        if (heldEmpty || newEmpty) {
            return heldEmpty && newEmpty;
        }
        return held.equals(extension);
    }
}
