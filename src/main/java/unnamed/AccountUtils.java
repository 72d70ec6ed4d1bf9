package unnamed;

import com.alibaba.android.user.login.change.model.LoginRecordObject;

/**
 * Account checks of the login flow.
 */
public final class AccountUtils {
    private AccountUtils() {
    }

    /** The signed-in user's e-mail address; null when none or signed out. */
    public static String getEmail() {
        com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject me =
                com.alibaba.android.dingtalk.userbase.UserProfileManager.getInstance().getMyProfile();
        return me == null ? null : me.email;
    }

    /**
     * Whether the device's login record for this account id belongs to the user with this openId.
     */
    public static boolean isSameAccount(long openId, String accountId) {
        if (openId == 0) {
            return false;
        }
        LoginRecordObject record = UserServiceManager.getInstance().getLoginRecordManager().getRecordByMobile(accountId);
        return record != null && record.openId == openId;
    }
}
