/*
 * Queries the sign-in service for the factors an account may use. Both public methods funnel into
 * query, which fills one FactorModel. query sends it through LoginApiImpl with a secure model for
 * "login" and maps the FactorResultModel reply into a LoginFactorResult before CallbackUtils2
 * reports it. Failures reach the listener with the service's code and reason unchanged.
 */
package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.FactorModel;
import com.alibaba.android.dingtalk.userbase.idl.FactorResultModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.login.global.AccountTypeUtil;

/**
 * Asks the sign-in service which factors an account may sign in with, and hands the answer on
 * as a LoginFactorResult.
 */
public class LoginFactorRequester {

    public void queryFactors(String accountId, long openId, ApiEventListener<LoginFactorResult> listener) {
        query(accountId, openId, null, listener);
    }

    public void queryFactorsWithType(String accountId, long openId, AccountTypeUtil.AccountType type,
                                     ApiEventListener<LoginFactorResult> listener) {
        query(accountId, openId, type, listener);
    }

    private void query(String accountId, long openId, AccountTypeUtil.AccountType type,
                       final ApiEventListener<LoginFactorResult> listener) {
        FactorModel request = new FactorModel();
        request.accountId = accountId;
        // Only a positive openId is sent as historyId; 0 or a negative value leaves the request's
        // default.
        if (openId > 0) {
            request.historyId = openId;
        }
        if (type != null) {
            // The account type is sent as its enum ordinal, so the number depends on the
            // declaration order of AccountType's constants.
            request.accountType = type.ordinal();
        }
        LoginApiImpl.getInstance().queryLoginFactor(request, SecureModels.create("login", true),
                new ApiEventListener<FactorResultModel>() {
                    @Override
                    public void onDataReceived(FactorResultModel model) {
                        // A null reply still counts as success and is reported with a null result.
                        LoginFactorResult result = null;
                        if (model != null) {
                            result = new LoginFactorResult();
                            result.url = model.url;
                            result.factors = model.factors;
                        }
                        CallbackUtils2.notifySuccess(listener, result);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        CallbackUtils2.notifyFailure(listener, code, reason);
                    }
                });
    }
}
