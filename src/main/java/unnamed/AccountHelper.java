package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.UserContext;

/** The signed-in account's name as shown with its comments; its uid while no nick is known. */
public class AccountHelper {
    public static String getNick() {
        String nick = LongStrings.currentNick();
        return !TextUtils.isEmpty(nick) ? nick : String.valueOf(UserContext.getInstance().getCurrentUid());
    }
}
