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
}
