package unnamed;

import com.alibaba.android.dingtalk.userbase.UserContext;

/** The signed-in user of the live pages. */
public class UserHelper {
    public static long getCurrentUid() {
        return UserContext.getInstance().getCurrentUid();
    }
}
