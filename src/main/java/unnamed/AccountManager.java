package unnamed;

import com.alibaba.android.dingtalk.userbase.UserContext;

/**
 * The signed-in account of the app (its uid, from UserContext).
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public long getUid() {
        return UserContext.getInstance().getCurrentUid();
    }
}
