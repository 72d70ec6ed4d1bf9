/*
 * Fetches one user's profile by asking the contacts for a one-element uid list and passing the
 * first profile of the answer to the caller's listener; errors are forwarded as they come and
 * progress is dropped.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.Collections;
import java.util.List;

/** One user's profile, through the contacts. */
public final class UserProfileService {
    private static final UserProfileService INSTANCE = new UserProfileService();

    public static UserProfileService getInstance() {
        return INSTANCE;
    }

    /** Answers null when the contacts do not know the user. */
    public void getUserProfile(long uid, final ApiEventListener<UserProfileObject> listener) {
        ContactInterface.getInstance().getUserProfiles(false, Collections.singletonList(uid), new ApiEventListener<List<UserProfileObject>>() {
            @Override
            public void onDataReceived(List<UserProfileObject> profiles) {
                // A null or empty list becomes null, and any profiles after the first are ignored,
                // so listeners must accept a null profile.
                listener.onDataReceived(profiles == null || profiles.isEmpty() ? null : profiles.get(0));
            }

            @Override
            public void onException(String code, String reason) {
                listener.onException(code, reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }
}
