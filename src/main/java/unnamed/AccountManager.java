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

    private final java.util.concurrent.ExecutorService executor =
            java.util.concurrent.Executors.newSingleThreadExecutor(r -> new Thread(r, "account"));

    /** The account's work queue: tasks run one after another, off the main thread. */
    public java.util.concurrent.Executor getExecutor() {
        return executor;
    }
}
