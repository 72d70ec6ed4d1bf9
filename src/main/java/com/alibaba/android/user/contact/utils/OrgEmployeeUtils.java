package com.alibaba.android.user.contact.utils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Organisation and employee helpers of the contact module.
 */
public final class OrgEmployeeUtils {
    private OrgEmployeeUtils() {
    }

    /** Locale tag to privacy-policy url, as the "contact" config sends it (a JSON map). */
    public static String getPrivacyPolicyDingdingUrls() {
        return GaeaConfigInterface.getInstance().getString("contact", "privacy_policy_dingding_urls", "");
    }

    public static String getPrivacyPolicyDingtalkUrls() {
        return GaeaConfigInterface.getInstance().getString("contact", "privacy_policy_dingtalk_urls", "");
    }

    public static String getServicePolicyDingdingUrls() {
        return GaeaConfigInterface.getInstance().getString("contact", "service_policy_dingding_urls", "");
    }

    public static String getServicePolicyDingtalkUrls() {
        return GaeaConfigInterface.getInstance().getString("contact", "service_policy_dingtalk_urls", "");
    }

    /** Starts creating a team for the user (the contacts plugin opens the page). */
    public static void startCreateTeam(android.content.Context context, com.alibaba.android.dingtalk.userbase.model.UserProfileObject user) {
        com.alibaba.android.dingtalk.userbase.ContactInterface.getInstance().startCreateOrg(context, 0);
    }

    /** Whether the signed-in user manages the organisation, as their profile says. */
    public static boolean isManager(long orgId) {
        com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject me =
                com.alibaba.android.dingtalk.userbase.UserProfileManager.getInstance().getMyProfile();
        if (me == null || me.orgEmployees == null) {
            return false;
        }
        for (com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject org : me.orgEmployees) {
            if (org != null && org.orgId == orgId) {
                return org.isAdmin;
            }
        }
        return false;
    }

    /** The signed-in user's membership of the organisation; null for another uid or an organisation they are not in. */
    public static com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject getOrgEmployeeExtension(long uid, long orgId) {
        com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject me =
                com.alibaba.android.dingtalk.userbase.UserProfileManager.getInstance().getMyProfile();
        if (me == null || me.uid != uid || me.orgEmployees == null) {
            return null;
        }
        for (com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject org : me.orgEmployees) {
            if (org != null && org.orgId == orgId) {
                return org;
            }
        }
        return null;
    }

    /** Opens the add-member page of the organisation's department (deptId -1: the whole organisation). */
    public static void navToAddMember(android.content.Context context, final long orgId, final long deptId, final String from,
                                      int requestCode, final String spm, String title, boolean single) {
        if (context == null) {
            return;
        }
        unnamed.SpmTracker.from(context).to("https://qr.dingtalk.com/add_member.html", intent -> {
            intent.putExtra("display_enterprise_oid", orgId);
            intent.putExtra("display_department_oid", deptId);
            intent.putExtra("from", from);
            intent.putExtra("spm", spm);
            return intent;
        });
    }

    /** The string resource mapping locale tags to language names (JSON). */
    public static int getLocaleMapResId() {
        return unnamed.StringRes4.dt_login_locale_names;
    }

    /** The language the user chose for the app (a locale tag); empty when they never chose one. */
    public static String getLocalLanguage() {
        return unnamed.GrayFlagStore.getString("pref_key_app_language", "");
    }

    /** Keeps the account that signs in by face on this device; an empty one clears it. */
    public static void saveFaceLoginAccount(String account) {
        unnamed.PreferenceUtils.putString(unnamed.AppContextHolder.getInstance().getContext(), "face_login_account", account);
    }

    /** The new-friends (friend requests) page of the sub-domain; from names the entry that opened it. */
    public static void openNewFriendPage(android.app.Activity activity, String from,
                                         com.alibaba.android.dingtalk.userbase.UserSubDomain subDomain) {
        if (activity == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent();
        intent.setClassName(activity, "com.alibaba.android.user.contact.activities.FriendAndGroupRequestActivity");
        intent.putExtra("intent_key_page_source", from);
        if (subDomain != null) {
            intent.putExtra("userSubDomain", subDomain.getType());
        }
        activity.startActivity(intent);
    }

    /** Opens the system page of this app's permissions. */
    public static void openPermissionSettings(android.app.Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                android.net.Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** The profile's membership of the organisation; null when the profile is not in it. */
    public static com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject findOrgEmployee(
            com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject profile, long orgId) {
        if (profile == null || profile.orgEmployees == null) {
            return null;
        }
        for (com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject org : profile.orgEmployees) {
            if (org != null && org.orgId == orgId) {
                return org;
            }
        }
        return null;
    }

    /** Why the organisation's members cannot leave it themselves; null when they can. */
    public static String getExitOrgHiddenTip(com.alibaba.android.dingtalk.userbase.model.OrgInfoObject org) {
        return org == null ? null : org.exitHiddenTip;
    }

    /** The reason leaving the organisation is handed to an administrator; null when the member may leave. */
    public static String getQuitDisableDesc(com.alibaba.android.dingtalk.userbase.model.OrgInfoObject org) {
        return org == null ? null : org.quitDisableDesc;
    }

    /** Opens the page to invite members into the organisation's department (as navToAddMember). */
    public static void startInviteMembers(android.content.Context context, long orgId, long deptId, String from,
                                          int requestCode, String spm, String title, boolean single) {
        navToAddMember(context, orgId, deptId, from, requestCode, spm, title, single);
    }
}
