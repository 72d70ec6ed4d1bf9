package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.user.contact.utils.UserUtils;

/** The signed-in session. */
public final class SessionUtils {
    private SessionUtils() {
    }

    /** The account the user signs in with: the bound mobile number, or the uid when none is bound. */
    public static String getCurrentAccount() {
        String mobile = UserUtils.getMobile();
        return TextUtils.isEmpty(mobile) ? String.valueOf(UserContext.getInstance().getCurrentUid()) : mobile;
    }
}
