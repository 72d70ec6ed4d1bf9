/*
 * Holds the state of one sign-in attempt in fields that callers set and read. factorResult and
 * loginRecord are public fields, while the account, history id and chosen factor go through
 * accessors.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.user.login.change.model.LoginRecordObject;

/**
 * One sign-in attempt: the account typed, its history record, the factors offered and the one
 * chosen.
 */
public class LoginSession {
    private String accountId;
    private long historyId;
    private FidoFactorModel selectedFactor;
    public LoginFactorResult factorResult;
    public LoginRecordObject loginRecord;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setHistoryId(long historyId) {
        this.historyId = historyId;
    }

    /**
     * Returns accountId, the same value as getAccountId.
     */
    public String getLoginName() {
        return accountId;
    }

    public void setSelectedFactor(FidoFactorModel selectedFactor) {
        this.selectedFactor = selectedFactor;
    }

    public FidoFactorModel getSelectedFactor() {
        return selectedFactor;
    }
}
