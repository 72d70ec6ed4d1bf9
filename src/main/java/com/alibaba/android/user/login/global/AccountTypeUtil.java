package com.alibaba.android.user.login.global;

import android.text.TextUtils;

/**
 * Tells the kind of account id typed at login.
 */
public final class AccountTypeUtil {
    private AccountTypeUtil() {
    }

    public enum AccountType {
        TYPE_MOBILE,
        TYPE_EMAIL
    }

    public static boolean isEmail(String accountId) {
        return !TextUtils.isEmpty(accountId) && accountId.indexOf('@') > 0;
    }
}
