package com.alibaba.android.user.contact.utils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Account and organisation checks of the user module.
 */
public final class UserUtils {
    private UserUtils() {
    }

    /** Whether the organisation search entry is hidden ("contact" config), defaultValue when not sent. */
    public static boolean shouldHideSearch(boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBoolean("contact", "hide_org_search", defaultValue);
    }
}
