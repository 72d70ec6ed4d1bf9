package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

/**
 * The signed-in user's identity as the conferencing screens read it; each member is added by the
 * part whose callers need it.
 */
public final class LongStrings {
    private LongStrings() {
    }

    // part 11
    /** The signed-in user's profile; null until the contacts implementation knows it. */
    public static UserProfileObject getCurrentUserProfile() {
        return ContactInterface.getInstance().getCurrentUserProfile();
    }

    // part 03
    /** The signed-in user's uid (0 when nobody is signed in). */
    public static long currentUid() {
        return AccountManager.getInstance().getUid();
    }

    /** The signed-in user's nick; null until the contacts implementation knows the profile. */
    public static String currentNick() {
        UserProfileObject profile = getCurrentUserProfile();
        return profile != null ? profile.nick : null;
    }
}
