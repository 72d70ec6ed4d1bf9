package unnamed;

import android.app.Activity;

import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.mail.MailAccountServer;

/**
 * Signs the user's mail account in again and blocks or unblocks the mailbox.
 */
public final class MailAccountHelper {
    private MailAccountHelper() {
    }

    /** Signs in with the given account and login mode; fails when there is no account to sign in. */
    public static void tryLogin(Activity activity, MultiMailManager.LoginInfo loginInfo, VoidApiListener listener) {
        if (loginInfo == null || loginInfo.accountName == null) {
            if (listener != null) {
                listener.onException("-1", "no account to sign in");
            }
            return;
        }
        MultiMailManager.getInstance().signIn(loginInfo.accountName, loginInfo.loginMode);
        if (listener != null) {
            listener.onDataReceived(null);
        }
    }

    /** shield is the current state: a shielded mailbox is unblocked, any other blocked. */
    public static void toggleShield(boolean shield, final ApiEventListener<Boolean> listener) {
        MailAccountServer.getInstance().updateShielded(!shield, new RequestHandler<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                listener.onDataReceived(result);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                listener.onException(code, reason);
            }
        });
    }
}
