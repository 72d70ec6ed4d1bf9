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

    /** Whether the organisation is an ecological (partner) one, as the "contact" config lists them. */
    public static boolean isEcologicalOrg(long orgId) {
        String orgs = GaeaConfigInterface.getInstance().getString("contact", "ecological_org_ids", "");
        for (String id : orgs.split(",")) {
            if (id.trim().equals(String.valueOf(orgId))) {
                return true;
            }
        }
        return false;
    }
}
