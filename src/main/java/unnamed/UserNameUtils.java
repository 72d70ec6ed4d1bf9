package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

/** The name to show for a user: the alias when set, else the nick. */
public final class UserNameUtils {
    private UserNameUtils() {
    }

    public static String getDisplayName(UserProfileObject user) {
        if (user == null) {
            return null;
        }
        return TextUtils.isEmpty(user.alias) ? user.nick : user.alias;
    }
}
