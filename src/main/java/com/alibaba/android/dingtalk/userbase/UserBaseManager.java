package com.alibaba.android.dingtalk.userbase;

/** The signed-in user of the user base. */
public final class UserBaseManager {
    private static final UserBaseManager INSTANCE = new UserBaseManager();

    private UserBaseManager() {
    }

    public static UserBaseManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentUid() {
        return UserContext.getInstance().getCurrentUid();
    }

    /** Whether short names are open to the organisation, as the "contact" config lists them. */
    public boolean isOrgShortNameOpen(long orgId) {
        String orgs = com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().getString("contact", "org_short_name_org_ids", "");
        for (String id : orgs.split(",")) {
            if (id.trim().equals(String.valueOf(orgId))) {
                return true;
            }
        }
        return false;
    }
}
