package unnamed;

import com.alibaba.alimei.framework.model.UserAccountModel;

/**
 * The mail accounts of this device: which one is the default.
 */
public class AccountApi {
    private volatile UserAccountModel defaultUserAccount;

    public UserAccountModel getDefaultUserAccount() {
        return defaultUserAccount;
    }

    public void setDefaultUserAccount(UserAccountModel account) {
        this.defaultUserAccount = account;
    }
}
