/*
 * Handles choices made in the factor panel. Only a factor selection does anything: it stores the
 * chosen factor on the LoginSession reached through the shower's task, then launches the factor
 * login with that session. The other panel callbacks are empty.
 */
package com.alibaba.android.user.login.v3;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.user.login.v3.panel.LoginFactorMorePanel;

import unnamed.FactorLoginLauncher;

public class FactorPanelClickListener implements LoginFactorMorePanel.MoreOptionClickListener {
    public FactorPanelClickListener(LoginPanelShower shower) {
        this.shower = shower;
    }

    public final LoginPanelShower shower;

    @Override
    public void onShowTerriblePanel() {

    }

    @Override
    public void onThirdPartyClick() {

    }

    @Override
    public void onChangeAccount() {

    }

    @Override
    public void onChangeGpAccount() {

    }

    @Override
    public void onHideSimLoginPanel() {

    }

    @Override
    public void onRegisterClick() {

    }

    @Override
    public void onAttendanceRegisterClick() {

    }

    @Override
    public void onFactorClick(final FidoFactorModel model) {
        // The factor is stored on the session before the launch call, and the launch call is given
        // that same session object.
        shower.task.record.setSelectedFactor(model);
        FactorLoginLauncher.launch(shower.task.outer.activity, shower.task.record);

    }
}
