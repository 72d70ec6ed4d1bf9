package unnamed;

import com.alibaba.android.dingtalk.userbase.UserContext;

/**
 * Whether a user is signed in.
 */
public class LoginStatus {

    public static boolean isLoggedIn() {
        UserContext user = AppContextHolder.getInstance().getUserContext();
        return user != null && user.isLogin();
    }
}
