package com.alibaba.alimei.mail.account;

import com.alibaba.alimei.idl.model.SimpleUserMailLoginModeModel;

/**
 * The mail accounts signed in on this device and which one is in use.
 */
public final class MultiMailManager {

    private static final MultiMailManager INSTANCE = new MultiMailManager();

    private String currentAccountName;
    /** The account last signed in, kept after sign-out so it can sign in again. */
    private String loginAccountName;
    /** The login mode the current account signed in with. */
    private Integer signedInLoginMode;
    /** The login mode the server last reported. */
    private Integer loginMode;

    /** What signing in again needs: the account and the mode to sign in with. */
    public static final class LoginInfo {
        public final String accountName;
        public final Integer loginMode;

        public LoginInfo(String accountName, Integer loginMode) {
            this.accountName = accountName;
            this.loginMode = loginMode;
        }
    }

    public static MultiMailManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getCurrentAccountName() {
        return currentAccountName;
    }

    public synchronized void signIn(String accountName, Integer mode) {
        currentAccountName = accountName;
        loginAccountName = accountName;
        signedInLoginMode = mode;
        loginMode = mode;
    }

    /** Signs the account out; false when it was not the one signed in. */
    public synchronized boolean signOut(String accountName) {
        if (accountName == null || !accountName.equals(currentAccountName)) {
            return false;
        }
        currentAccountName = null;
        signedInLoginMode = null;
        return true;
    }

    public synchronized void updateLoginMode(SimpleUserMailLoginModeModel model) {
        if (model != null) {
            loginMode = model.loginMode;
        }
    }

    /** True when the server's login mode differs from the one the current account signed in with. */
    public synchronized boolean needRelogin() {
        return currentAccountName != null && loginMode != null && !loginMode.equals(signedInLoginMode);
    }

    public synchronized LoginInfo getLoginInfo() {
        return new LoginInfo(loginAccountName, loginMode);
    }
}
