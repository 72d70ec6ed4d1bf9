package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;

/**
 * Facts the IM pages read about the signed-in user and conversations.
 */
public final class ConversationExtras {
    private ConversationExtras() {
    }

    /** The organisation the signed-in user is working in now; 0 when none. */
    public static long getCurrentUserOrgId() {
        return ContactInterface.getInstance().getCurrentOrgId();
    }
}
