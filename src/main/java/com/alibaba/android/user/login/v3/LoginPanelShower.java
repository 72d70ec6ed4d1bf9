/*
 * Runs on the UI thread after the login record lookup. It dismisses the loading dialog and builds
 * the factor panel over the activity's content view. It then binds the queried factors and sets a
 * FactorPanelClickListener that reaches back to this shower's task.
 */
package com.alibaba.android.user.login.v3;

import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.user.login.v3.panel.LoginFactorMorePanel;

import unnamed.AccountUtils;

public class LoginPanelShower implements Runnable {
    public LoginPanelShower(LoginRecordTask task) {
        this.task = task;
    }

    public final LoginRecordTask task;

    @Override
    public void run() {
        if (task.outer.activity instanceof DingtalkBaseActivity) {
            ((DingtalkBaseActivity) task.outer.activity).dismissLoadingDialog();
        }
        LoginFactorMorePanel panel = new LoginFactorMorePanel(task.outer.activity, (ViewGroup) (task.outer.activity.findViewById(android.R.id.content)));
        // With no stored login record, the id 0 is compared against the requested accountId.
        boolean isOwner =AccountUtils.isSameAccount(
                task.record.loginRecord!=null?task.record.loginRecord.openId:0, task.outer.accountId);
        // The last flag is true when the stored record's account differs from the requested one.
        panel.bindFactors(task.result, true, task.outer.showHistory, !isOwner);
        panel.setMoreOptionClickListener(new FactorPanelClickListener(this));
        panel.show();

    }
}
