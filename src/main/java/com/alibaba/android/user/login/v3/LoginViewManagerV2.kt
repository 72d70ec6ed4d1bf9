package com.alibaba.android.user.login.v3

/**
 * Holds the login view's privacy consent and the login step that waits for it; the privacy
 * panel's callback sets the consent and resumes that step.
 */
class LoginViewManagerV2(private val pendingLogin: Runnable?) {
    var isPrivacyChecked: Boolean = false
        private set

    fun setPrivacyCheck(checked: Boolean) {
        isPrivacyChecked = checked
    }

    companion object {
        /** Runs the waiting login step once consent is given. */
        @JvmStatic
        fun continueLogin(manager: LoginViewManagerV2) {
            if (manager.isPrivacyChecked) {
                manager.pendingLogin?.run()
            }
        }
    }
}
