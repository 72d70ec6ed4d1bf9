package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalkbase.event.EventCenterAPI;

/**
 * The signed-in account of the app (its uid, from UserContext). A sign-in is kept in the "account"
 * preferences, so the next start has the same user.
 */
public class AccountManager {
    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public long getUid() {
        return UserContext.getInstance().getCurrentUid();
    }

    /**
     * Makes the user a sign-in answered with the current user, kept for the next start, drops the
     * profile kept for the previous user, fetches the user's profile (which the contacts
     * implementation keeps) and tells the listeners (EventCenterAPI.Event 3).
     */
    public void signIn(long uid) {
        UserContext.getInstance().setCurrentUid(uid);
        UserProfileStore.getInstance().setProfileExtension(null);
        prefs().edit().putLong("uid", uid).apply();
        ContactInterface.getInstance().getUserProfileExtension(uid, 0L, null);
        ListenerRegistry.getInstance().post(new EventCenterAPI.Event(3));
    }

    /** At the start: the user signed in before, if any; the profile is read again for that user. */
    public void restore() {
        UserContext.getInstance().setCurrentUid(prefs().getLong("uid", 0L));
        UserProfileStore.getInstance().setProfileExtension(null);
    }

    private static SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    private final java.util.concurrent.ExecutorService executor =
            java.util.concurrent.Executors.newSingleThreadExecutor(r -> new Thread(r, "account"));

    /** The account's work queue: tasks run one after another, off the main thread. */
    public java.util.concurrent.Executor getExecutor() {
        return executor;
    }
}
