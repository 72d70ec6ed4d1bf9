/*
 * Branches on the selected factor's code. "pwd" chains the password check into an account login,
 * "sms" starts the upstream-token login, and any other code does nothing. Each failure, whether
 * from the check or from either login, goes through showError.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.login.factor.stream.Stream;
import com.alibaba.android.user.login.global.AccountTypeUtil;

/**
 * Starts the sign-in with the factor chosen on the session. The SMS factor starts an upstream-SMS
 * sign-in for the account's number; the password factor asks for the password (PwdFactorTask) and
 * signs the account in with it, which makes it the current user. A failure is shown to the user.
 */
public final class FactorLoginLauncher {
    private FactorLoginLauncher() {
    }

    public static void launch(final Activity activity, LoginSession session) {
        // A null session and a session with no selected factor both end here, with no callback or
        // error shown.
        FidoFactorModel factor = session == null ? null : session.getSelectedFactor();
        if (factor == null) {
            return;
        }
        final String account = session.getLoginName();
        if ("pwd".equals(factor.factorCode)) {
            new PwdFactorTask().verify(activity, new PwdFactorTask.PwdParams(), "login", new Stream.StreamCallback<FactorVerifier.Result2>() {
                @Override
                public void onSuccess(FactorVerifier.Result2 result) {
                    ApiEventListener<LoginResultModel> signedIn = new ApiEventListener<LoginResultModel>() {
                        @Override
                        public void onDataReceived(LoginResultModel data) {
                            AccountManager.getInstance().signIn(data.uid);
                        }

                        @Override
                        public void onException(String code, String reason) {
                            showError(activity, code, reason);
                        }
                    };
                    // An account that AccountTypeUtil reads as an email signs in by email and
                    // password; any other name goes to the mobile-password login.
                    if (AccountTypeUtil.isEmail(account)) {
                        // result.data.second is the string the password check produced, and it is
                        // passed here as the login password.
                        LoginApiImpl.getInstance().loginByEmailPwd(account, result.data.second, null, null, signedIn);
                    } else {
                        LoginApiImpl.getInstance().loginByMobilePwd(account, result.data.second, signedIn);
                    }
                }

                @Override
                public void onFail(String code, String reason) {
                    showError(activity, code, reason);
                }
            });
            return;
        }
        if (!"sms".equals(factor.factorCode)) {
            return;
        }
        // Success needs no handling here, so onDataReceived is empty; only an exception reaches
        // the user.
        LoginApiImpl.getInstance().startUpstreamTokenLogin(account, new ApiEventListener<Void>() {
            @Override
            public void onDataReceived(Void data) {
            }

            @Override
            public void onException(String code, String reason) {
                showError(activity, code, reason);
            }
        });
    }

    private static void showError(Activity activity, String code, String reason) {
        // When ActivityUtils.isActivityAlive rejects the activity, the error is dropped. Otherwise
        // it is posted with runOnUiThread, so it is shown on the UI thread whatever thread the
        // callback came on.
        if (ActivityUtils.isActivityAlive(activity)) {
            activity.runOnUiThread(() -> ActivityUtils.showError(code, reason));
        }
    }
}
