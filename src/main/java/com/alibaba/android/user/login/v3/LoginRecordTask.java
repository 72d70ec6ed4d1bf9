/*
 * Background step between the factor query and the panel. It attaches the stored login record that
 * matches the session's login name, then posts a LoginPanelShower to the UI thread.
 */
package com.alibaba.android.user.login.v3;

import android.text.TextUtils;

import unnamed.LoginFactorResult;
import unnamed.LoginSession;
import unnamed.UserServiceManager;

public class LoginRecordTask implements Runnable {
    public final LoginResultListener outer;
    public final LoginSession record;
    public final LoginFactorResult result;

    public LoginRecordTask(LoginResultListener outer, LoginSession record, LoginFactorResult result) {
        this.outer = outer;
        this.record = record;
        this.result = result;
    }

    @Override
    public void run() {
        String nickname = record.getLoginName();
        if (!TextUtils.isEmpty(nickname)) {
            // Look up the locally stored login record off the UI thread
            record.loginRecord = UserServiceManager.getInstance().getLoginRecordManager().getRecordByMobile(nickname);
        }

        // Posted only after the lookup, so the panel reads the session as the lookup left it.
        outer.activity.runOnUiThread(new LoginPanelShower(this));
    }
}
