/*
 * Groups the login screen's view and controller contracts and the controller's login arguments.
 */
package com.alibaba.android.user.login.v3;

/**
 * The login screen contract.
 */
public interface LoginContract {
    interface View {
    }

    interface Controller {
        class LoginArgs {
            public boolean fromThirdParty;
        }
    }
}
