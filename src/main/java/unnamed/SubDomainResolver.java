package unnamed;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.conversation.SubDomain;

/**
 * Which sub-domain (main or personal space) a conversation or screen belongs to.
 */
public final class SubDomainResolver {
    private SubDomainResolver() {
    }

    /** Whether the conversation lives in the personal space. */
    public static boolean isPersonalConversation(Conversation conversation) {
        return conversation != null && conversation.canDisplayBySubDomain(SubDomain.PERSONAL);
    }

    /** The sub-domain a screen shows: its base sub-domain, or the main one. */
    public static com.alibaba.android.dingtalk.userbase.UserSubDomain fromActivity(android.app.Activity activity) {
        if (activity instanceof com.alibaba.android.user.UserBaseActivity) {
            com.alibaba.android.dingtalk.userbase.UserSubDomain domain = com.alibaba.android.dingtalk.userbase.UserSubDomain
                    .fromType(((com.alibaba.android.user.UserBaseActivity) activity).getBaseSubDomain());
            if (domain != null) {
                return domain;
            }
        }
        return com.alibaba.android.dingtalk.userbase.UserSubDomain.DEFAULT;
    }

    /** The IM id of a sub-domain: 0 for the main one, 1 for the personal one. */
    public static int toId(com.alibaba.android.dingtalk.userbase.UserSubDomain domain) {
        return domain == com.alibaba.android.dingtalk.userbase.UserSubDomain.PERSONAL ? 1 : 0;
    }
}
