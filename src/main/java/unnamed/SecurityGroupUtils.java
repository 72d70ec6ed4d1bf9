package unnamed;

import com.alibaba.wukong.im.Conversation;

/**
 * Whether a conversation is a security group ("security_group" extension "1").
 */
public final class SecurityGroupUtils {
    private SecurityGroupUtils() {
    }

    public static boolean resolve(Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("security_group"));
    }
}
