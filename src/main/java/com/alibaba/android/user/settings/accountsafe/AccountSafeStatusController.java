package com.alibaba.android.user.settings.accountsafe;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The account's Alipay link, as the account-safety config reports it (nothing linked when the
 * config sends nothing).
 */
public final class AccountSafeStatusController {
    private AccountSafeStatusController() {
    }

    private static boolean status(String key) {
        return GaeaConfigInterface.getInstance().getBoolean("account_safe", key, false);
    }

    /** An Alipay account is already bound, so no confirmation is asked before authorising. */
    public static boolean isAlipayBound() {
        return status("alipay_bound");
    }

    /** Alipay is authorised through the wallet's binding page. */
    public static boolean isAlipayBindByWallet() {
        return status("alipay_bind_by_wallet");
    }

    /** Alipay is authorised through the authorisation page. */
    public static boolean isAlipayAuthByPage() {
        return status("alipay_auth_by_page");
    }
}
