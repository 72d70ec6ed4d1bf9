/*
 * Signs a mail account out through the shared multi-account manager and hands the boolean outcome
 * to an optional listener; one eagerly created instance serves every caller.
 */
package unnamed;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.mail.account.MultiMailManager;

/**
 * Signs mail accounts out of this device.
 */
public final class MailAccountManager {
    private static final MailAccountManager INSTANCE = new MailAccountManager();

    private MailAccountManager() {
    }

    public static MailAccountManager getInstance() {
        return INSTANCE;
    }

    public void removeAccount(String accountName, SDKListener<SDKListener.Result> listener) {
        boolean removed = MultiMailManager.getInstance().signOut(accountName);
        // A false outcome still goes to onSuccess, since no failure callback is used.
        if (listener != null) {
            listener.onSuccess(new SDKListener.Result(removed));
        }
    }
}
