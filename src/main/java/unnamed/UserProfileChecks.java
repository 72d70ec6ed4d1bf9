package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

/** Rules on a member's profile as a chat shows it. */
public final class UserProfileChecks {
    private UserProfileChecks() {
    }

    /** Whether the name kept on this device (alias or nick) may stand for the group nickname: one of them is set. */
    public static boolean canUseLocalNick(UserProfileObject user) {
        return user != null && (!TextUtils.isEmpty(user.alias) || !TextUtils.isEmpty(user.nick));
    }
}
