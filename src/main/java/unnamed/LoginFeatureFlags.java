/*
 * Reports login-related feature switches and resolves policy URLs for the login screens, each
 * through a static method that reads the "contact" configuration group from GaeaConfigInterface.
 * Many boolean flags go through isLoginFlagEnabled or isLoginFlagEnabledByDefault, which differ
 * only in the third argument they pass to getBooleanSwitch. Some flags are forced true by the
 * Doraemon running mode before any config is read. Every method first asks InstrumentAPI whether
 * $surgeonFlag handles its string id and, if so, returns that dispatch result instead. Four
 * Boolean fields cache a flag after its first read, setGrayFlag writes snapshots that
 * isGrayFlagSet reads back from GrayFlagStore, and the URL getters combine a locale-keyed map with
 * an override from getNoLoginConfig.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.Locale;
import java.util.Map;

public class LoginFeatureFlags {

    /**
     * Each method reads this into a local and checks it with InstrumentAPI.support against that
     * method's own string id. When support returns true, the method returns surgeon$dispatch's
     * result cast to its return type, with the arguments packed into the Object array in parameter
     * order, and none of the lookup logic below it runs.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Lazy cache for isGpThirdPartyLoginEnabled, where null means not yet read. Once set, every
     * later call returns it, so a config change after the first read has no effect unless this
     * public field is set back to null.
     */
    public static Boolean gpThirdPartyLoginEnabled;
    /**
     * Lazy cache for isRepeatLoginFixEnabled. It stays null until that method runs once without
     * dispatching, and is then kept for the life of the class.
     */
    public static Boolean repeatLoginFixEnabled;

    /**
     * In running modes 1 and 2 this returns true, and the short-circuit means no config read
     * happens. Other modes read the key through isLoginFlagEnabled, which means getBooleanSwitch
     * with false and true as its last two arguments.
     */
    public static boolean isNewUserGuideOfflineEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2084063192")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("2084063192", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2 ? true : isLoginFlagEnabled("new_user_guide_offline_android");
    }

    /**
     * Reads a boolean from GrayFlagStore under a prefixed name, so it reflects only what
     * setGrayFlag stored for the same key. A null or empty key returns false without touching the
     * store.
     */
    public static boolean isGrayFlagSet(String key) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-496484006")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-496484006", new Object[]{key})).booleanValue();
        } else if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            // For key "abc" the entry read is "contact_gray_sp_abc", which is exactly the name
            // setGrayFlag writes.
            return GrayFlagStore.getBoolean("contact_gray_sp_" + key);
        }
    }

    // Looks up the value for language and country first, then language only, then the bare key.
    public static String getNoLoginConfig(String key) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-566142617")) {
            return (String) iSurgeon.surgeon$dispatch("-566142617", new Object[]{key});
        }
        // The default locale is read on every call rather than cached, so a runtime locale change
        // affects the very next lookup.
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        String language = locale.getLanguage();
        // With locale en_US and key "k", the names tried are "k_en_US_noLogin_android", then
        // "k_en_noLogin_android", then "k_noLogin_android". Each later name is tried only while
        // the earlier result is null or empty. If the locale has no country, the first name
        // becomes "k_en__noLogin_android".
        String localized = GaeaConfigInterface.getInstance().getString("contact", key + "_" + language + "_" + country + "_noLogin_android", "");
        if (TextUtils.isEmpty(localized)) {
            localized = GaeaConfigInterface.getInstance().getString("contact", key + "_" + language + "_noLogin_android", "");
        }
        if (!TextUtils.isEmpty(localized)) {
            return localized;
        }
        return GaeaConfigInterface.getInstance().getString("contact", key + "_noLogin_android", "");
    }

    /**
     * Lazy cache for isLwpHeaderCorpIdSelectEnabled that holds the negation of isGrayFlagSet for
     * its key. It is filled only in running mode 4.
     */
    public static Boolean lwpCorpIdSelectDisabled;
    /**
     * Lazy cache for isLoginMorePanelHidePreLoginFixed, filled on that method's first call that
     * doesn't dispatch.
     */
    public static Boolean loginMorePanelHidePreLoginFix;

    /**
     * Resolves the URL in two stages. StringUtils.parseStringMap turns the OrgEmployeeUtils URL
     * string into a locale-keyed map that supplies a candidate, and a non-empty getNoLoginConfig
     * value for this method's key replaces that candidate.
     */
    public static String getPrivacyPolicyUrl() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1126051071")) {
            return (String) iSurgeon.surgeon$dispatch("1126051071", new Object[0]);
        }
        Map<String, String> urlsByLocale = StringUtils.parseStringMap(OrgEmployeeUtils.getPrivacyPolicyDingdingUrls());
        String localeTag = getLocaleTag();
        // Inside a localized region the entry for getLocaleTag() is used, for example "ja_JP".
        // Everywhere else the "en_US" entry is used whatever the device locale is. A tag missing
        // from the map makes Map.get return null.
        String url = ActivityUtils.isLocalizedRegion() ? urlsByLocale.get(localeTag) : urlsByLocale.get("en_US");
        String noLoginConfig = getNoLoginConfig("privacy_policy_dingding_url");
        // The no-login override wins whenever it is non-empty, so the map value is returned only
        // when the override is null or empty. If both are absent, the result is null.
        return !TextUtils.isEmpty(noLoginConfig) ? noLoginConfig : url;
    }

    /**
     * Running modes 1 and 2 force true, and other modes read the key through
     * isLoginFlagEnabledByDefault.
     */
    public static boolean isLoginPageCustomerRollEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-920621059")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-920621059", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2 ? true : isLoginFlagEnabledByDefault("login_page_customer_roll_android");
    }

    /**
     * Unlike the mode 1/2 checks elsewhere, every running mode except 4 returns true here. Only
     * mode 4 reads the config key, through isLoginFlagEnabled.
     */
    public static boolean isDeviceModelMarketNameChangeEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-262003764")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-262003764", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() != 4 ? true : isLoginFlagEnabled("login_device_model_change_market_name_android");
    }

    /**
     * Has no running-mode shortcut: the result always comes from isLoginFlagEnabledByDefault.
     */
    public static boolean isLoginHelpCenterUrlUpdateEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-23558921")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-23558921", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("enable_update_login_help_center_url_android");
    }

    /**
     * Unlike getPrivacyPolicyUrl, this has no region check and no "en_US" fallback: the entry is
     * always picked by getLocaleTag(). A locale missing from the map therefore gives null unless
     * the override is set.
     */
    public static String getPrivacyPolicyDingtalkUrl() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-687689299")) {
            return (String) iSurgeon.surgeon$dispatch("-687689299", new Object[0]);
        }
        String url = StringUtils.parseStringMap(OrgEmployeeUtils.getPrivacyPolicyDingtalkUrls()).get(getLocaleTag());
        String noLoginConfig = getNoLoginConfig("privacy_policy_dingtalk_url");
        return !TextUtils.isEmpty(noLoginConfig) ? noLoginConfig : url;
    }

    /**
     * Same two-stage resolution as getPrivacyPolicyUrl, including the region check and "en_US"
     * fallback, applied to the service-policy map and its own override key.
     */
    public static String getServicePolicyUrl() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1218114034")) {
            return (String) iSurgeon.surgeon$dispatch("1218114034", new Object[0]);
        }
        Map<String, String> urlsByLocale = StringUtils.parseStringMap(OrgEmployeeUtils.getServicePolicyDingdingUrls());
        String localeTag = getLocaleTag();
        String url = ActivityUtils.isLocalizedRegion() ? urlsByLocale.get(localeTag) : urlsByLocale.get("en_US");
        String noLoginConfig = getNoLoginConfig("service_policy_dingding_url");
        return !TextUtils.isEmpty(noLoginConfig) ? noLoginConfig : url;
    }

    /**
     * Running modes 1 and 2 force true, and other modes use isLoginFlagEnabledByDefault.
     */
    public static boolean isLoginServerReplaceUrlEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-321631392")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-321631392", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2 ? true : isLoginFlagEnabledByDefault("enable_login_server_replace_url_android");
    }

    /**
     * Returns exactly isLoginNewFlowRollbackEnabled(), as isNewLoginFlowEnabled and
     * isLegacyLoginFlowEnabled also do. The one key login_new_flow_rollback_v2_android therefore
     * drives all three.
     */
    public static boolean isLoginFlowRollbackActive() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-959789410")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-959789410", new Object[0])).booleanValue();
        }
        return isLoginNewFlowRollbackEnabled();
    }

    public static boolean isStudentLoginChangeEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2036486277")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("2036486277", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("enable_change_student_login_android");
    }

    /**
     * Calls getBooleanSwitch directly instead of through a helper. The third argument is
     * RunningModeUtils.isDevOrTestRunningMode() rather than a constant, and the fourth is true.
     */
    public static boolean isUnifyStartupRecommendGuideEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "938362185")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("938362185", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", "enable_unify_startup_recommend_guide_android", RunningModeUtils.isDevOrTestRunningMode(), true);
    }

    public static boolean isFactorListExcludeFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1898010960")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1898010960", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("fix_factor_list_exclude_bug_android");
    }

    /**
     * Running modes 1 and 2 force true, and other modes use isLoginFlagEnabled, so the third
     * argument is false.
     */
    public static boolean isAfterLoginSetPwdRemoteEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1947886069")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1947886069", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2 ? true : isLoginFlagEnabled("after_login_set_pwd_remote_android");
    }

    /**
     * Uses isLoginFlagEnabled, so getBooleanSwitch receives false as its third argument, where the
     * ByDefault helper would pass true.
     */
    public static boolean isEmptySwitchAccountPageFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1035981156")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1035981156", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("fix_empty_switch_account_page_android");
    }

    public static boolean isPhoneAuthAlipayEntranceFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "90917849")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("90917849", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("fix_phone_auth_alipay_entrance_bug_android");
    }

    public static boolean isSmsStateCodeFormatFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1788832969")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1788832969", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("sms_state_code_format_fix_android");
    }

    public static boolean isFingerPrintRetryEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "125127359")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("125127359", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("enable_finger_print_retry_android");
    }

    public static boolean isRegisterAreaCodeTransFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "715086160")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("715086160", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("fix_register_area_code_trans_android");
    }

    /**
     * True only when isLoginNewFlowRollbackEnabled() is true and this method's own key is also on.
     * The second lookup is skipped when the first is false, so flipping the rollback key alone
     * turns this off.
     */
    public static boolean isStudentLoginClearTaskEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1009725959")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1009725959", new Object[0])).booleanValue();
        }
        return isLoginNewFlowRollbackEnabled() && isLoginFlagEnabledByDefault("after_student_login_clear_task_android");
    }

    /**
     * Only running mode 1 forces true here. Mode 2 falls through to the config lookup, unlike the
     * methods that force both 1 and 2.
     */
    public static boolean isBxBase64CookiesDisabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1361061499")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1361061499", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 ? true : isLoginFlagEnabledByDefault("disable_bx_base64_cookies_roll_android");
    }

    public static boolean isFingerPrintUsingUidEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1669991370")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1669991370", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("enable_finger_print_using_uid_roll");
    }

    /**
     * A plain string lookup with a fixed fallback URL as getString's third argument, with no
     * locale handling and no no-login override.
     */
    public static String getPrivacyPolicyGlobalUrl() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1464706592")) {
            return (String) iSurgeon.surgeon$dispatch("-1464706592", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("contact", "privacy_policy_global_url", "https://terms.example/legal/privacy_policy.html");
    }

    /**
     * Uses the three-argument getBoolean, with RunningModeUtils.isDevOrTestRunningMode() as the
     * third argument.
     */
    public static boolean isHttpDirectLoginEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-326592839")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-326592839", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "v78n_login_v2_http_direct_android", RunningModeUtils.isDevOrTestRunningMode());
    }

    /**
     * Returns the bracketed, comma-separated text unchanged, since no parsing happens here.
     * getStringConfig receives true as its fourth argument.
     */
    public static String getGlobalRegisterAreaCodeWhiteList() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1648425279")) {
            return (String) iSurgeon.surgeon$dispatch("1648425279", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getStringConfig("contact", "global_register_area_code_white_list_android", "[86,63,62,84,60,66,1,852,52,81]", true);
    }

    /**
     * Passes true and false to getBooleanSwitch, the reverse of the false and true that
     * isLoginFlagEnabled passes.
     */
    public static boolean isContactNewUserGuideTaskEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "407744729")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("407744729", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", "enable_contact_new_user_guide_task_android", true, false);
    }

    /**
     * Same call shape as isUnifyStartupRecommendGuideEnabled: a third argument taken from the
     * running mode and a constant true fourth.
     */
    public static boolean isSms11031DialogFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1787128078")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1787128078", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", "fix_11031_error_dialog_in_sms_up_android", RunningModeUtils.isDevOrTestRunningMode(), true);
    }

    /**
     * Goes through isLoginFlagEnabledByDefault even though the key names a disable-style switch,
     * so the boolean returned is the raw switch value.
     */
    public static boolean isOldNoLoginWebviewRollbackDisabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1480544537")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1480544537", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("fix_disable_old_no_login_webview_rollback_android");
    }

    /**
     * Inverted read, because the stored key is a disable switch. This returns true unless
     * getBoolean yields true for it, and false is passed as getBoolean's third argument.
     */
    public static boolean isLineLoginEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1925684038")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1925684038", new Object[0])).booleanValue();
        }
        return !GaeaConfigInterface.getInstance().getBoolean("contact", "third_party_login_line_disable_common", false);
    }

    /**
     * Same true, false argument pair as isContactNewUserGuideTaskEnabled, read directly from
     * getBooleanSwitch.
     */
    public static boolean isUnifyNewUserGuideEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "29179035")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("29179035", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", "enable_unify_new_user_guide_android", true, false);
    }

    public static boolean isUserGuideTaskEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-615668765")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-615668765", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", "enable_user_guide_task_android", true, false);
    }

    /**
     * Same shape as isHttpDirectLoginEnabled but with a separate key, so the two can be switched
     * independently.
     */
    public static boolean isHttpDualLoginEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-61166714")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-61166714", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "v78n_login_v2_http_dual_android", RunningModeUtils.isDevOrTestRunningMode());
    }

    /**
     * Running modes 1 and 2 force true, and other modes use isLoginFlagEnabledByDefault.
     */
    public static boolean isChangeAccountCheckFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "221782736")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("221782736", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2 ? true : isLoginFlagEnabledByDefault("fix_change_account_check_android");
    }

    /**
     * Modes other than 4 return true without touching storage. In mode 4 the answer is the
     * negation of isGrayFlagSet for its key, computed once and cached in lwpCorpIdSelectDisabled.
     * It reflects what setGrayFlag had stored at the first call, and a later setGrayFlag for that
     * key is not seen.
     */
    public static boolean isLwpHeaderCorpIdSelectEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1023980540")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1023980540", new Object[0])).booleanValue();
        } else if (Doraemon.getRunningMode() != 4) {
            return true;
        } else {
            if (lwpCorpIdSelectDisabled == null) {
                lwpCorpIdSelectDisabled = Boolean.valueOf(!isGrayFlagSet("enable_lwp_header_select_corpid_roll_android"));
            }
            return lwpCorpIdSelectDisabled.booleanValue();
        }
    }

    public static boolean isLoginGradientViewSizeFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1343694644")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1343694644", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("fix_login_gradient_view_size_zero_android");
    }

    public static boolean isNormalUnregisterEmailFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1401344187")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1401344187", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("fix_normal_unregister_email_account_bug_android");
    }

    public static boolean isFingerPrintForAllEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-604407632")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-604407632", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("enable_finger_print_for_all");
    }

    /**
     * Passes false and false to getBooleanSwitch, which matches neither shared helper.
     */
    public static boolean isOverseasRecoveryEmailFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1317364743")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1317364743", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", "fix_overseas_account_recovery_email_bug_android", false, false);
    }

    public static boolean isNewPrivacyUrlEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1616351688")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1616351688", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("enable_new_privacy_url_android");
    }

    public static boolean isForgetPasswordShownInLogin() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "545004240")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("545004240", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("enable_login_gray_key_enable_show_forget_password_in_login_android");
    }

    /**
     * Running modes 1 and 2 force true, and other modes read the v2 key through
     * isLoginFlagEnabled.
     */
    public static boolean isSwitchAccountClearPushTokenEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1404820324")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1404820324", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2 ? true : isLoginFlagEnabled("switch_account_clear_push_token_v2_android");
    }

    public static boolean isFirstRegisterJumpToOaFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1992472013")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1992472013", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("fix_first_register_jump_to_oa");
    }

    public static boolean isGlobalLoginPhoneRegisterEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-445352124")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-445352124", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("enable_new_global_login_phone_register_android_v2");
    }

    public static boolean isNoLoginShareUrlDisabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "218282678")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("218282678", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("disable_no_login_share_url_android");
    }

    /**
     * Three-argument getBoolean whose third argument comes from the running mode, the same pattern
     * as the HTTP login switches.
     */
    public static boolean isSecureModelFillEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1489112710")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1489112710", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "enable_secure_model_fill_0908_android", RunningModeUtils.isDevOrTestRunningMode());
    }

    public static boolean isSmsTipsOptEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-267114239")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-267114239", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", "enable_sms_tips_opt_android", RunningModeUtils.isDevOrTestRunningMode(), true);
    }

    /**
     * Reads the key once through getBoolean, with the running mode supplying the third argument,
     * and stores it in repeatLoginFixEnabled. Later calls return the cached value without any
     * config access.
     */
    public static boolean isRepeatLoginFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-917971155")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-917971155", new Object[0])).booleanValue();
        }
        if (repeatLoginFixEnabled == null) {
            repeatLoginFixEnabled = Boolean.valueOf(GaeaConfigInterface.getInstance().getBoolean("contact", "fix_repeat_login_pre_login_251010_android", RunningModeUtils.isDevOrTestRunningMode()));
        }
        return repeatLoginFixEnabled.booleanValue();
    }

    /**
     * Cached the same way as isRepeatLoginFixEnabled, but getBoolean's third argument here is the
     * constant true.
     */
    public static boolean isLoginMorePanelHidePreLoginFixed() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1493220721")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1493220721", new Object[0])).booleanValue();
        }
        if (loginMorePanelHidePreLoginFix == null) {
            loginMorePanelHidePreLoginFix = Boolean.valueOf(GaeaConfigInterface.getInstance().getBoolean("contact", "fix_login_more_panel_hide_pre_login_1010_android", true));
        }
        return loginMorePanelHidePreLoginFix.booleanValue();
    }

    /**
     * ORs two separate keys. The first is read through getBooleanSwitch and the second through
     * getBooleanConfig, both with true and false as the last two arguments. The second key is read
     * only when the first lookup returns false.
     */
    public static boolean isOidcSwitchAccountFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1404566275")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1404566275", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", "fix_OIDC_switch_account_bug_pre_login_android", true, false)
                || GaeaConfigInterface.getInstance().getBooleanConfig("contact", "fix_OIDC_switch_account_bug_android", true, false);
    }

    public static boolean isLoginStartActivityProxyEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1926186231")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1926186231", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("login_startactivity_proxy_android");
    }

    /**
     * True when either the original key or its _v2 key is on, both read through
     * isLoginFlagEnabled. The _v2 key is read only when the first one is off.
     */
    public static boolean isSaveLoginInfoOnLogoutEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "761955761")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("761955761", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("enable_save_login_info_when_logout_android") || isLoginFlagEnabled("enable_save_login_info_when_logout_android_v2");
    }

    public static boolean isSmsUpReLoginFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1261969141")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1261969141", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "fix_sms_up_re_login_android", RunningModeUtils.isDevOrTestRunningMode());
    }

    /**
     * Read through isLoginFlagEnabled with no running-mode shortcut.
     */
    public static boolean isFingerPrintUpgradeBugfixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "819002602")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("819002602", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("enable_finger_print_upgrade_bugfix_android");
    }

    /**
     * Inverted read of a disable key with false as getBoolean's third argument, so the method
     * returns true unless that key reads true.
     */
    public static boolean isFacebookLoginEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1364012404")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1364012404", new Object[0])).booleanValue();
        }
        return !GaeaConfigInterface.getInstance().getBoolean("contact", "third_party_login_facebook_disable_common", false);
    }

    /**
     * Snapshots isLoginFlagEnabled(key) into the gray flag store so that isGrayFlagSet can answer
     * from storage later. A null or empty key does nothing.
     */
    public static void setGrayFlag(String key) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1562671170")) {
            iSurgeon.surgeon$dispatch("-1562671170", new Object[]{key});
        } else if (TextUtils.isEmpty(key)) {
        } else {
            // The stored snapshot always comes from isLoginFlagEnabled, meaning getBooleanSwitch
            // with false and true, whichever helper other code uses for the same key.
            GrayFlagStore.putBoolean("contact_gray_sp_" + key, isLoginFlagEnabled(key));
        }
    }

    /**
     * Three-argument getBoolean with the constant true as its third argument.
     */
    public static boolean isLoginBottomEntryPriorityEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1473052535")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1473052535", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("contact", "v78n_login_bottom_entry_priority_android", true);
    }

    /**
     * Same inverted disable-key pattern as the other third-party entries, using its own
     * Android-specific key.
     */
    public static boolean isGoogleLoginEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2127726719")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("2127726719", new Object[0])).booleanValue();
        }
        return !GaeaConfigInterface.getInstance().getBoolean("contact", "third_party_login_google_disable_android", false);
    }

    public static boolean isOtherVerifyMeansEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1668404883")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1668404883", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("show_other_verify_means_in_email_and_sms_verify_activity_android");
    }

    /**
     * Alias of isLoginNewFlowRollbackEnabled with its own dispatch id; see
     * isLoginFlowRollbackActive.
     */
    public static boolean isNewLoginFlowEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-176292827")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-176292827", new Object[0])).booleanValue();
        }
        return isLoginNewFlowRollbackEnabled();
    }

    public static boolean isSwitchAccountRebornEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2069890099")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("2069890099", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("switch_account_reborn_android");
    }

    public static boolean isUidInitLateFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1009364009")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1009364009", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("fix_uid_init_late_bug_android_v2");
    }

    /**
     * Requires its own key through isLoginFlagEnabled and also isGlobalLoginV3Enabled(), which in
     * turn needs a second key and DeviceTypeChecker.isGlobalLoginSupported(). All three must hold,
     * evaluated left to right with short-circuit.
     */
    public static boolean isGlobalLoginJoinConfEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "243972143")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("243972143", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("enable_new_global_login_join_conf_android") && isGlobalLoginV3Enabled();
    }

    /**
     * The source of the three alias methods and a precondition of isStudentLoginClearTaskEnabled.
     * Changing this key or its helper changes all of them at once.
     */
    public static boolean isLoginNewFlowRollbackEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-593622754")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-593622754", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("login_new_flow_rollback_v2_android");
    }

    public static boolean isChangeEmailAccountFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "907646248")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("907646248", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("fix_change_email_account_bug_android");
    }

    /**
     * A third alias of isLoginNewFlowRollbackEnabled, so it always agrees with
     * isNewLoginFlowEnabled and isLoginFlowRollbackActive.
     */
    public static boolean isLegacyLoginFlowEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-769660406")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-769660406", new Object[0])).booleanValue();
        }
        return isLoginNewFlowRollbackEnabled();
    }

    public static boolean isFaceBoxLoginEntryGlobalFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2034947358")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("2034947358", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("fix_show_face_box_login_entry_global_android");
    }

    /**
     * Cached on the first call. getBooleanSwitch receives true and true here, the same pair
     * isLoginFlagEnabledByDefault uses, but the result is stored in gpThirdPartyLoginEnabled and
     * never re-read.
     */
    public static boolean isGpThirdPartyLoginEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1308962226")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1308962226", new Object[0])).booleanValue();
        }
        if (gpThirdPartyLoginEnabled == null) {
            gpThirdPartyLoginEnabled = Boolean.valueOf(GaeaConfigInterface.getInstance().getBooleanSwitch("contact", "enable_gp_third_party_login_0915_android", true, true));
        }
        return gpThirdPartyLoginEnabled.booleanValue();
    }

    public static boolean isLoginEmailCodeFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "470667879")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("470667879", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("fix_login_email_code_bug_android");
    }

    /**
     * All switches live in the "contact" group. The third argument is always false here. The
     * caller's syncFromServer is passed through as the fourth argument.
     */
    public static boolean isContactFlagEnabled(String key, boolean syncFromServer) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-2015601522")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-2015601522", new Object[]{key, Boolean.valueOf(syncFromServer)})).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", key, false, syncFromServer);
    }

    public static boolean isLoginMorePanelItemActionFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1735969674")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1735969674", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabled("fix_login_more_panel_item_action_bug_android");
    }

    /**
     * Equivalent to getBooleanSwitch("contact", key, false, true). It differs from
     * isLoginFlagEnabledByDefault only in the third argument. Moving a key between the two helpers
     * changes its result wherever that argument matters.
     */
    public static boolean isLoginFlagEnabled(String key) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1311946866")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1311946866", new Object[]{key})).booleanValue();
        }
        // Delegates with syncFromServer set to true, so isContactFlagEnabled makes its own
        // dispatch check with its own id before reading config.
        return isContactFlagEnabled(key, true);
    }

    /**
     * Shared helper used by many flags. It calls getBooleanSwitch directly with true and true, not
     * through isContactFlagEnabled, so the caller cannot choose the fourth argument.
     */
    public static boolean isLoginFlagEnabledByDefault(String key) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-304663635")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-304663635", new Object[]{key})).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBooleanSwitch("contact", key, true, true);
    }

    public static boolean isCustomerServiceHiddenInGpProcess() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "298649697")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("298649697", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("hide_customer_service_in_gp_old_process_android");
    }

    /**
     * Needs both its own key and isGlobalLoginV3Enabled(). The chain is the same as in
     * isGlobalLoginJoinConfEnabled, except that this key is read through
     * isLoginFlagEnabledByDefault.
     */
    public static boolean isGlobalLoginDefaultEmailEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-26161145")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-26161145", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("enable_new_global_login_default_email_login_android") && isGlobalLoginV3Enabled();
    }

    /**
     * True only when its key is on and DeviceTypeChecker.isGlobalLoginSupported() agrees. The
     * device check is skipped when the key is off.
     */
    public static boolean isGlobalLoginV3Enabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-278032771")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-278032771", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("enable_new_global_login_android_v3") && DeviceTypeChecker.isGlobalLoginSupported();
    }

    /**
     * Inverted disable-key read: true unless getBoolean returns true for its key, with false as
     * the third argument.
     */
    public static boolean isTiktokLoginEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "659622464")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("659622464", new Object[0])).booleanValue();
        }
        return !GaeaConfigInterface.getInstance().getBoolean("contact", "third_party_login_tiktok_disable_common", false);
    }

    /**
     * A plain string lookup with its own fixed fallback URL, without the locale map or no-login
     * override.
     */
    public static String getServicePolicyGlobalUrl() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1603158125")) {
            return (String) iSurgeon.surgeon$dispatch("-1603158125", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("contact", "service_policy_global_url", "https://terms.example/legal/service_policy.html");
    }

    /**
     * Both its key, read through isLoginFlagEnabledByDefault, and
     * DeviceTypeChecker.isAreaCodeSupported() must be true, and the device check runs only when
     * the key is on.
     */
    public static boolean isAreaCodeInNormalLoginEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-745872503")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-745872503", new Object[0])).booleanValue();
        }
        return isLoginFlagEnabledByDefault("enable_show_area_code_in_normal_login") && DeviceTypeChecker.isAreaCodeSupported();
    }

    /**
     * Joins the default locale's language and country with an underscore, for example "en_US".
     * With no country set, the tag becomes "en_". The URL getters use this tag as their map key.
     */
    public static String getLocaleTag() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-972462835")) {
            return (String) iSurgeon.surgeon$dispatch("-972462835", new Object[0]);
        }
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * Same locale-only resolution as the other getter without a region check: the map entry for
     * getLocaleTag(), replaced by a non-empty no-login override for this method's key.
     */
    public static String getServicePolicyDingtalkUrl() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-595626336")) {
            return (String) iSurgeon.surgeon$dispatch("-595626336", new Object[0]);
        }
        String url = StringUtils.parseStringMap(OrgEmployeeUtils.getServicePolicyDingtalkUrls()).get(getLocaleTag());
        String noLoginConfig = getNoLoginConfig("service_policy_dingtalk_url");
        return !TextUtils.isEmpty(noLoginConfig) ? noLoginConfig : url;
    }

    /**
     * Running modes 1 and 2 force true, and other modes use isLoginFlagEnabledByDefault.
     */
    public static boolean isLoginFoldableScanEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "424978197")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("424978197", new Object[0])).booleanValue();
        }
        return Doraemon.getRunningMode() == 1 || Doraemon.getRunningMode() == 2 ? true : isLoginFlagEnabledByDefault("login_foldable_scan_android");
    }
}
