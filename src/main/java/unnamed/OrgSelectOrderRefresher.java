package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;

/**
 * Asks for the signed-in user's profile again, so a missing organisation order gets filled in.
 */
public final class OrgSelectOrderRefresher {
    private OrgSelectOrderRefresher() {
    }

    public static void refresh() {
        ContactInterface.getInstance().syncCurrentUser();
    }
}
