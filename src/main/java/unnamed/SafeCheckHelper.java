package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkim.base.safe.PreSafeCheckResult;

/**
 * Safety check before joining a group. A page that is already closing stops the action; otherwise
 * the action goes on.
 */
public final class SafeCheckHelper {
    private SafeCheckHelper() {
    }

    public static void checkBeforeJoinGroup(Activity activity, String conversationId, long inviterId, PreSafeCheckResult result) {
        if (result == null) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            result.onStop();
        } else {
            result.onContinue();
        }
    }
}
