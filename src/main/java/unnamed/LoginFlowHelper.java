package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the user module's pages (sign-in, account, organisation, avatar). Pages are named by
 * class so this helper builds without them.
 */
public final class LoginFlowHelper {
    private LoginFlowHelper() {
    }

    private static void open(Activity activity, String className, Intent extras) {
        if (activity == null) {
            return;
        }
        Intent intent = extras != null ? extras : new Intent();
        intent.setClassName(activity, className);
        activity.startActivity(intent);
    }

    /** The page to leave the organisation orgId. */
    public static void openOrgQuitPage(Activity activity, long orgId) {
        open(activity, "com.alibaba.android.user.contact.activities.QuitOrgActivity",
                new Intent().putExtra("display_enterprise_oid", orgId));
    }

    /** The system page where the app's language is chosen (the device language page before Android 13). */
    public static void openLanguageSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent;
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            intent = new Intent(android.provider.Settings.ACTION_APP_LOCALE_SETTINGS,
                    android.net.Uri.fromParts("package", activity.getPackageName(), null));
        } else {
            intent = new Intent(android.provider.Settings.ACTION_LOCALE_SETTINGS);
        }
        activity.startActivity(intent);
    }

    /** The mini app appId at its page, with query handed to the page. */
    public static void openMiniApp(Activity activity, String query, String page, String appId) {
        if (activity == null) {
            return;
        }
        new com.alibaba.doraemon.navigator.Navigator().from(activity).to("https://pages.example/miniapp/"
                + appId + "/index.html?page=" + android.net.Uri.encode(page) + "&query=" + android.net.Uri.encode(query)
                + "&dd_mini_app_id=" + android.net.Uri.encode(appId));
    }

    private static void openUrl(Activity activity, String url) {
        if (activity != null) {
            new com.alibaba.doraemon.navigator.Navigator().from(activity).to(url);
        }
    }

    private static String enc(String value) {
        return android.net.Uri.encode(value == null ? "" : value);
    }

    /** The page that sends a code to mobile to verify it. */
    public static void startVerifyMobile(Activity activity, String mobile, String stateCode) {
        openUrl(activity, "https://qr.dingtalk.com/settings/mobile_verify.html?mobile=" + enc(mobile) + "&stateCode=" + enc(stateCode));
    }

    /** The page to bind a first mobile number; source says where the user came from. */
    public static void startBindMobile(Activity activity, String source) {
        openUrl(activity, "https://qr.dingtalk.com/settings/mobile_bind.html?source=" + enc(source));
    }

    /** The page to change the bound mobile number without a password. */
    public static void startChangeMobile(Activity activity, String mobile, String stateCode) {
        openUrl(activity, "https://qr.dingtalk.com/settings/mobile_change.html?mobile=" + enc(mobile) + "&stateCode=" + enc(stateCode));
    }

    /** The mobile setting page, in the given mode; verified says identity was already checked. */
    public static void startMobileSetting(Activity activity, String mobile, String stateCode, boolean verified, int mode) {
        openUrl(activity, "https://qr.dingtalk.com/settings/mobile_setting.html?mobile=" + enc(mobile) + "&stateCode=" + enc(stateCode)
                + "&verified=" + verified + "&mode=" + mode);
    }

    /** After a lost phone was reported: back to the sign-in start. */
    public static void handleReportLossSuccess(Activity activity) {
        openUrl(activity, "https://qr.dingtalk.com/login/entry.html");
    }

    /** The page to register with the phone number typed in (areaCode its country code). */
    public static void startPhoneRegister(Activity activity, String phone, String areaCode, String source) {
        openUrl(activity, "https://qr.example/login/phone_register.html?phone=" + enc(phone) + "&areaCode=" + enc(areaCode)
                + "&source=" + enc(source));
    }

    /** The page to register with the SIM's own number, handed the number the carrier detected. */
    public static void startLocalNumRegister(Activity activity, boolean fromPhoneAuth, String phone, String areaCode,
                                             android.os.Parcelable phoneInfo, String source) {
        if (activity != null) {
            new com.alibaba.doraemon.navigator.Navigator().from(activity).to("https://qr.example/login/local_num_register.html?fromPhoneAuth="
                    + fromPhoneAuth + "&phone=" + enc(phone) + "&areaCode=" + enc(areaCode) + "&source=" + enc(source),
                    intent -> intent.putExtra("intent_key_login_phone_info", phoneInfo));
        }
    }

    /** The page that checks a code sent to the mobile in args; its result goes to the args' factor binder. */
    public static void startMobileVerify(Activity activity, final android.os.Bundle args) {
        if (activity != null) {
            new com.alibaba.doraemon.navigator.Navigator().from(activity).to("https://qr.dingtalk.com/settings/mobile_verify.html",
                    intent -> intent.putExtras(args));
        }
    }

    /** The page that verifies the user's fingerprint. */
    public static void openFingerprintVerify(Activity activity) {
        openUrl(activity, "https://qr.dingtalk.com/settings/fingerprint_verify.html");
    }

    /** The AI text-to-image avatar page. */
    public static void openTextToImage(Activity activity) {
        open(activity, "com.alibaba.android.user.vip365.avatar.MotionAvatarTextImageActivity", null);
    }

    /**
     * The album picker for an avatar. The picked (and, with crop, cropped) picture comes back as the
     * local broadcast "com.workapp.choose.pictire.from.crop" carrying identify as activity_identify.
     */
    public static void openAlbumPicker(Activity activity, int identify, boolean crop) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        intent.putExtra("activity_identify", identify);
        intent.putExtra("crop", crop);
        activity.startActivity(intent);
    }

    /** The page that explains the organisation's index. */
    public static void openDingIndexPage(Activity activity, String url) {
        if (!android.text.TextUtils.isEmpty(url)) {
            openUrl(activity, url);
        }
    }

    /** The organization profile page of the membership. */
    public static void openOrgInfo(Activity activity, com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject employee) {
        if (activity == null || employee == null) {
            return;
        }
        new com.alibaba.doraemon.navigator.Navigator().from(activity).to("https://qr.example/user/organization_profile.html",
                intent -> intent.putExtra("employee_info", employee));
    }

    /** The organisation's management (settings) page. */
    public static void openOrgManage(Activity activity, com.alibaba.android.user.contact.homepage.OrganizationGroup group) {
        if (activity == null || group == null) {
            return;
        }
        new com.alibaba.doraemon.navigator.Navigator().from(activity).to(UrlConstants.ORG_SETTINGS_URL, intent -> {
            intent.putExtra("bread_node_name", group.getName());
            intent.putExtra("display_enterprise_oid", group.getOrgId());
            intent.putExtra("display_department_oid", group.getDepartmentId());
            intent.putExtra("key_org_auth_level", group.getAuthLevel());
            intent.putExtra("key_org_role", group.getUserRole());
            return intent;
        });
    }
}
