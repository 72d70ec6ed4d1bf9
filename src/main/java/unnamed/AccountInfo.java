package unnamed;

import com.alibaba.android.dingtalk.userbase.UserContext;

/** The signed-in account as the live statistics name it. */
public class AccountInfo {
    public static String getUserId() {
        return String.valueOf(UserContext.getInstance().getCurrentUid());
    }
}
