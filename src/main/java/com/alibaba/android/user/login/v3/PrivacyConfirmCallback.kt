/*
 * Receives the privacy panel's answer for a LoginViewManagerV2. On confirm it logs, marks privacy
 * as checked and continues login on that manager; on cancel it only logs.
 */
package com.alibaba.android.user.login.v3

import com.alibaba.android.user.login.v3.panel.PrivacyPanel
import unnamed.LogUtils

/**
 * 隐私回调
 */
class PrivacyConfirmCallback(private val loginViewManager: LoginViewManagerV2) : PrivacyPanel.PrivacyConfirmListener {
    override fun onPrivacyConfirm() {
        LogUtils.log("LoginViewManager", "user privacy check")
        loginViewManager.setPrivacyCheck(true)
        LoginViewManagerV2.continueLogin(loginViewManager)
    }

    override fun onPrivacyCancel() {
        LogUtils.log("LoginViewManager", "user privacy cancel")
    }
}
