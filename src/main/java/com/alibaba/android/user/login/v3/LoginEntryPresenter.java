/*
 * Entry points that start a login by asking the server which login factors an account has. The
 * other public methods call startLoginFlow. It shows a loading dialog, then passes a
 * LoginResultListener to LoginFactorRequester. That listener holds the activity, the hidden
 * factors and the history settings, and it drives the rest of the flow asynchronously.
 */
package com.alibaba.android.user.login.v3;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.android.user.login.global.AccountTypeUtil;
import com.alibaba.android.user.login.v3.model.ShowLoginFactorMenuParams;
import com.alibaba.android.user.login.v3.panel.LoginFactorMorePanel;

import unnamed.LoginFactorRequester;

public class LoginEntryPresenter
        implements LoginContract.View, KeyboardChecker.KeyboardStateChangeListener, LoginFactorMorePanel.MoreOptionClickListener {

    public static boolean loginInProgress = false;

    public static void startLoginFlow(final Activity activity, final String accountId, final long openId,
                                      final boolean showHistory, final LoginFactor[] hideFactors) {
        // A null activity ends the flow before any dialog or request, since the listener needs the
        // activity for every later step.
        if (null == activity) {
            return;
        }

        // The dialog is posted to the UI thread, so callers may start the flow from any thread.
        // Activities that are not a DingtalkBaseActivity get no dialog.
        if (activity instanceof DingtalkBaseActivity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((DingtalkBaseActivity) activity).showLoadingDialog();
                }
            });
        }

        LoginFactorRequester apiMethods = new LoginFactorRequester();

        LoginResultListener resultListener = new LoginResultListener(activity, hideFactors, accountId, openId, showHistory);
        // Email account ids use the typed query with TYPE_EMAIL. Any other id uses the untyped
        // query.
        if (AccountTypeUtil.isEmail(accountId)) {
            apiMethods.queryFactorsWithType(accountId, openId, AccountTypeUtil.AccountType.TYPE_EMAIL, resultListener);
        } else {
            apiMethods.queryFactors(accountId, openId, resultListener);
        }
    }

    public static void showFactorMenu(final Activity activity, final ShowLoginFactorMenuParams params) {
        // A null params object is ignored. Otherwise historyId is passed as the openId, and
        // history is always shown.
        if (null == params) {
            return;
        }
        startLoginFlow(activity, params.accountId, params.historyId, true, params.getHideFactorsList());
    }

    public static void startLogin(final Activity activity, final String accountId, final long openId, final boolean showHistory) {
        // No factors are hidden on this path; null is passed as the hide list.
        startLoginFlow(activity, accountId, openId, showHistory, null);
    }

}
