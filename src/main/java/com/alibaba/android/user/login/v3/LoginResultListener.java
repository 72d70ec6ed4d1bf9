/*
 * Receives the factor query result and picks the next step. A result carrying a url opens it in a
 * no-login web view. Otherwise the factors may first be filtered against the hidden list. A new
 * LoginSession is then filled with the account and history ids, and a LoginRecordTask on a named
 * background thread carries on to the panel. Errors are shown, and the loading dialog is
 * dismissed, on the UI thread.
 */
package com.alibaba.android.user.login.v3;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.login.factor.LoginFactor;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;

import unnamed.LoginFeatureFlags;
import unnamed.ActivityUtils;
import unnamed.LoginFactorResult;
import unnamed.LoginSession;

public class LoginResultListener implements ApiEventListener<LoginFactorResult> {

    /**
     * These request parameters are captured in startLoginFlow and read later by LoginRecordTask
     * and LoginPanelShower through their outer field.
     */
    public final Activity activity;
    public final LoginFactor[] factors;
    public final String accountId;
    public final long historyId;
    public final boolean showHistory;

    public LoginResultListener(Activity activity, LoginFactor[] factors, String accountId, long historyId, boolean showHistory) {
        this.activity = activity;
        this.factors = factors;
        this.accountId = accountId;
        this.historyId = historyId;
        this.showHistory = showHistory;
    }

    @Override
    public void onProgress(Object data, int progress) {
    }

    @Override
    public void onException(final String errorCode, final String errorMessage) {
        // Callbacks may arrive after the activity is gone; in that case nothing is shown.
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.showError(errorCode, errorMessage);
                if (activity instanceof DingtalkBaseActivity) {
                    ((DingtalkBaseActivity) activity).dismissLoadingDialog();
                }
            }
        });
    }

    @Override
    public void onDataReceived(final LoginFactorResult record) {
        if (!ActivityUtils.isActivityAlive(activity)) {
            return;
        }

        // A null result ends the flow with no further UI step.
        if (null == record) {
            return;
        }

        // A non-empty url takes priority over the factors. Navigation runs on the UI thread, with
        // the url stored under the key "url".
        if (!TextUtils.isEmpty(record.url)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle b = new Bundle();
                    b.putString("url", record.url);
                    LightAppRuntimeReverseInterface.getInterfaceImpl().navToNoLoginCommonWebView(activity, b);
                }
            });
        } else {


            // The hidden factor list is applied only when this flag is on; otherwise every
            // returned factor reaches the panel.
            if (LoginFeatureFlags.isForgetPasswordShownInLogin()) {
                record.factors = record.filterFactors(factors);
            }

            LoginSession authRecord = new LoginSession();
            authRecord.setAccountId(accountId);
            authRecord.setHistoryId(historyId);
            authRecord.factorResult = record;

            // The login record lookup runs off the calling thread, and the task carries both the
            // new session and the raw result.
            ActivityUtils.newThread("LoginRecord").start(new LoginRecordTask(this, authRecord, record));
        }
    }
}
