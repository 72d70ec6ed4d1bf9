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

    // group owner settings
    /** Group management is not offered in the personal space. */
    public static boolean isRestrictedDomain(com.alibaba.wukong.im.conversation.SubDomain subDomain) {
        return subDomain == com.alibaba.wukong.im.conversation.SubDomain.PERSONAL;
    }

    public static boolean isRestricted(com.alibaba.wukong.im.conversation.SubDomain subDomain) {
        return isRestrictedDomain(subDomain);
    }
}
