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

    /** Whether the interconnect platform serves the organisation, as the "contact" config lists them. */
    public static boolean isSupportedOrg(long orgId) {
        String orgs = GaeaConfigInterface.getInstance().getString("contact", "interconnect_org_ids", "");
        for (String id : orgs.split(",")) {
            if (id.trim().equals(String.valueOf(orgId))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the organisation's mail is open, as the "contact" config lists the organisations. */
    public static boolean isOrgMailEnabled(long orgId) {
        String orgs = GaeaConfigInterface.getInstance().getString("contact", "org_mail_org_ids", "");
        for (String id : orgs.split(",")) {
            if (id.trim().equals(String.valueOf(orgId))) {
                return true;
            }
        }
        return false;
    }

    /** The membership of the organisation among employees; null when absent. */
    public static com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject findOrgEmployee(
            java.util.List<com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject> employees, long orgId) {
        if (employees == null) {
            return null;
        }
        for (com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject employee : employees) {
            if (employee != null && employee.orgId == orgId) {
                return employee;
            }
        }
        return null;
    }

    /** Whether the organisation (one of the signed-in user's) is registered in mainland China. */
    public static boolean isOrgNationCN(long orgId) {
        com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject employee =
                OrgEmployeeUtils.getOrgEmployeeExtension(com.alibaba.android.dingtalk.userbase.UserEngineInterface.getInstance().getCurrentUid(), orgId);
        return employee != null && employee.orgDetail != null && "CN".equalsIgnoreCase(employee.orgDetail.nationCode);
    }

    private static com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject me() {
        return com.alibaba.android.dingtalk.userbase.UserProfileStore.getInstance().getCurrentUser();
    }

    /** The signed-in user's bound mobile number; null when none or signed out. */
    public static String getMobile() {
        return me() == null ? null : me().mobile;
    }

    public static String getStateCode() {
        return me() == null ? null : me().stateCode;
    }

    public static boolean isNoPasswordAccount() {
        return me() != null && me().noPasswordAccount;
    }

    public static boolean isMobileVerified() {
        return me() != null && me().mobileVerified;
    }

    /** The mobile number with all but its first 3 and last 4 digits masked; shorter numbers as they are. */
    public static String getDesensitizedMobile() {
        String mobile = getMobile();
        if (mobile == null || mobile.length() < 8) {
            return mobile;
        }
        StringBuilder masked = new StringBuilder(mobile.substring(0, 3));
        for (int i = 3; i < mobile.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(mobile.substring(mobile.length() - 4)).toString();
    }

    /** Whether profile is missing or has no user. */
    public static boolean isEmptyProfile(com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject profile) {
        return profile == null || profile.uid <= 0;
    }

    /** The signed-in user's main organisation membership; null when none is marked main. */
    public static com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject getMainOrgEmployee() {
        if (me() == null || me().orgEmployees == null) {
            return null;
        }
        for (com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject employee : me().orgEmployees) {
            if (employee != null && employee.isMainOrg) {
                return employee;
            }
        }
        return null;
    }

    public static boolean isOrgAdmin(com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject employee) {
        return employee != null && employee.isAdmin;
    }

    /**
     * Whether the service entry (the page of the user's paid services) is offered, as the "contact"
     * config says; defaultValue when not sent. checkRights also requires rights above level 0.
     */
    public static boolean hasServiceEntry(android.content.Context context, boolean defaultValue, boolean checkRights) {
        boolean on = GaeaConfigInterface.getInstance().getBoolean("contact", "service_entry", defaultValue);
        if (on && checkRights) {
            on = me() != null && me().userOverageObject != null && me().userOverageObject.userRightsLevel > 0;
        }
        return on;
    }

    /** Records whether the signed-in user has no login password (as the server answered). */
    public static void setNoPassword(boolean noPassword) {
        if (me() != null) {
            me().noPasswordAccount = noPassword;
        }
    }

    /** The id of the one-to-one conversation of two users: the smaller uid, ":", the larger. */
    public static String getSingleConversationId(long uid, long otherUid) {
        return Math.min(uid, otherUid) + ":" + Math.max(uid, otherUid);
    }

    /** Shows the picture at url (a media id or address) in view. */
    public static void loadImage(android.widget.ImageView view, String url) {
        ((com.alibaba.doraemon.image.ImageMagician) com.alibaba.doraemon.Doraemon.getArtifact("IMAGE"))
                .setImageDrawable(view, unnamed.MediaIdUtils.resolve(url), null);
    }

    public static com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject getCurrentOrgEmployee() {
        return com.alibaba.android.dingtalk.userbase.ContactInterface.getInstance().getCurrentOrgEmployee();
    }

    public static boolean hasServiceWindow(com.alibaba.android.dingtalk.userbase.model.OrgInfoObject org) {
        return org != null && org.serviceWindow && !android.text.TextUtils.isEmpty(org.corpId);
    }

    /** Whether the user's main organisation is a realm organisation. */
    public static boolean isRealmUser() {
        com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject me =
                com.alibaba.android.dingtalk.userbase.UserProfileStore.getInstance().getCurrentProfile();
        if (me == null || me.orgEmployees == null) {
            return false;
        }
        for (com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject org : me.orgEmployees) {
            if (org != null && org.isMainOrg) {
                return com.alibaba.android.rimet.realm.RealmInterface.getInstance().isRealmOrg(org.orgId);
            }
        }
        return false;
    }
}
