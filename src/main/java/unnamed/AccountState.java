package unnamed;

import com.alibaba.android.dingtalk.userbase.UserContext;

/**
 * The state of the signed-in account.
 */
public final class AccountState {
    private AccountState() {
    }

    /** Whether an account is signed in. */
    public static boolean isStateValid() {
        return UserContext.getInstance().isLogin();
    }

    /** Whether the user chose the simple (large-text) mode. */
    public static boolean isSimpleMode() {
        return GrayFlagStore.getBoolean("pref_key_simple_mode", false);
    }

    /** Whether the app runs as a guest, with no account signed in. */
    public static boolean isGuest() {
        return !isStateValid();
    }

    /** Whether the signed-in account is restricted (limited by the organisation or for risk). */
    public static boolean isRestricted() {
        return GrayFlagStore.getBoolean("pref_key_account_restricted", false);
    }

    /** Whether the signed-in account is a sub-account (it signed in with a sub-account name). */
    public static boolean isSubAccount() {
        return GrayFlagStore.getBoolean("pref_key_sub_account", false);
    }

    /** Whether the entries of the small-team (mvp) edition are shielded for this account ("contact" config). */
    public static boolean shouldShieldMvpEntry() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().getBoolean("contact", "shield_mvp_entry", false);
    }
}
