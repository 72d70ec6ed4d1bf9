package unnamed;

/**
 * Rules on the domain of a chat.
 */
public final class DomainUtils {
    private DomainUtils() {
    }

    public static boolean isCrossDomain(ConversationInfo.ChatType chatType) {
        return chatType == ConversationInfo.ChatType.CROSS_DOMAIN;
    }
}
