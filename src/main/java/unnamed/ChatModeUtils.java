package unnamed;

/**
 * The layout a chat page is in.
 */
public final class ChatModeUtils {
    private ChatModeUtils() {
    }

    /** Whether the page is in the PC (pad) layout. */
    public static boolean isPcMode(ChatMsgContext chatContext) {
        return DeviceUtils.isPadMode();
    }
}
