package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * Switches of the contact module: each reads the "contact" config under its own name, with the
 * default the feature ships with.
 */
public final class ContactFeatureFlags {
    private ContactFeatureFlags() {
    }

    private static boolean flag(String key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBoolean("contact", key, defaultValue);
    }

    /** Whether the student world (the second ads position of the contact tab) is on. */
    public static boolean isStudentWorldEnabled() {
        return flag("student_world", false);
    }

    public static boolean isModeCheckPassed() {
        return flag("mode_check_passed", true);
    }

    public static boolean isSendEmailCodeEnabled() {
        return flag("send_email_code_enabled", true);
    }

    public static boolean isFriendRequestIdentifyIconEnabled() {
        return flag("friend_request_identify_icon_enabled", false);
    }

    public static boolean isFingerprintErrorCallbackBugfixV2Enabled() {
        return flag("fingerprint_error_callback_bugfix_v2_enabled", true);
    }

    /** The "contact" config string under key, or defaultValue when none was sent. */
    public static String getContactStringConfig(String defaultValue, String key) {
        return GaeaConfigInterface.getInstance().getString("contact", key, defaultValue);
    }

    /** Whether the signed-in user is on the white list that always refreshes its own profile. */
    public static boolean isSelCacheWhiteEnabled() {
        return flag("sel_cache_white_enabled", false);
    }

    /** The own-profile refresh policy (JSON: refreshInterval hours, randomMinute); empty when none is sent. */
    public static String getSelCachePolicyConfig() {
        return GaeaConfigInterface.getInstance().getString("contact", "sel_cache_policy_config", "");
    }

    public static boolean isNewEmptyViewEnabled() {
        return flag("new_empty_view_enabled", false);
    }

    /** Whether the app runs outside a realm (exclusive) edition. */
    public static boolean isRealmNotEnabled() {
        return flag("realm_not_enabled", true);
    }

    // mobile number settings
    public static boolean isContactUiOptV5Enabled() {
        return flag("contact_ui_opt_v5", false);
    }

    public static boolean isSettingVerifyMobileEnabled() {
        return flag("setting_verify_mobile", true);
    }

    public static boolean isVerifyFactorChangeMobileEnabled() {
        return flag("verify_factor_change_mobile", true);
    }

    public static boolean isOverseaBindMobileTipsEnabled() {
        return flag("oversea_bind_mobile_tips", false);
    }

    public static boolean isMobileDesensitizeEnabled() {
        return flag("mobile_desensitize", true);
    }

    // face sign-in settings
    public static boolean isVerifyFactorForFaceEnabled() {
        return flag("verify_factor_for_face", true);
    }

    public static boolean isFaceErrorDialogEnabled() {
        return flag("face_error_dialog", true);
    }

    public static boolean isFaceToggleDebounceEnabled() {
        return flag("face_toggle_debounce", true);
    }

    // my profile page
    public static boolean isGifAvatarSettingEnabled() {
        return flag("gif_avatar_setting", false);
    }

    public static boolean isPersonInfoCompleteEnabled() {
        return flag("person_info_complete", false);
    }

    public static boolean isFormerOrgDisplayEnabled() {
        return flag("former_org_display", false);
    }

    public static boolean isMineInfoMenuHidden() {
        return flag("mine_info_menu_hidden", false);
    }

    // friend list
    /** Screens drop their saved fragments when rebuilt. */
    public static boolean isRestoreStateEnabled() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().getBoolean("contact", "restore_state", true);
    }

    /** The friend screen paints toolbar, status bar and page in the foreground colour. */
    public static boolean isFgColorBackgroundEnabled() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().getBoolean("contact", "fg_color_background", false);
    }

    /** The friend list gets the friend screen's launch extras. */
    public static boolean isPassExtrasToFriendEnabled() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().getBoolean("contact", "pass_extras_to_friend", true);
    }

    /** Friend search builds a new keyword search page for each keyword. */
    public static boolean isKeywordSearchFragmentEnabled() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().getBoolean("contact", "keyword_search_fragment", false);
    }

    // new friends and requests
    /** The new-friend screen shows the search header and the add-friend menu item. */
    public static boolean isSearchButtonEnabled() {
        return flag("new_friend_search_button", true);
    }

    /** The new-friend screen paints toolbar, status bar and list in the foreground colour. */
    public static boolean isNewStyleEnabled() {
        return flag("new_friend_new_style", true);
    }

    /** Contact permission is asked through the business-permission helper. */
    public static boolean isBizPermissionRequestEnabled() {
        return flag("biz_permission_request", true);
    }

    /** Contact permission is checked through the business-permission helper. */
    public static boolean isBizPermissionCheckEnabled() {
        return flag("biz_permission_check", true);
    }

    /** A refresh broadcast reloads the request list without showing the loading state. */
    public static boolean isSilentRefreshEnabled() {
        return flag("friend_request_silent_refresh", true);
    }

    /** A new-friend screen opened without a source counts as opened from IM. */
    public static boolean isDefaultImSourceEnabled() {
        return flag("friend_request_default_im_source", true);
    }

    /** The one-to-one conversation is found through IM rather than built from the two uids. */
    public static boolean isConversationLookupEnabled() {
        return flag("conversation_lookup", true);
    }
    /** The org-manage "new member" entry shows the invite record instead of the request list. */
    public static boolean isOrgInviteRecordEnabled() {
        return flag("org_invite_record", true);
    }
    /** Ecological orgs take the new-member entry's ads from the ecological ads manager. */
    public static boolean isEcologicalAdsEnabled() {
        return flag("ecological_ads", true);
    }
    /** The org-manage index entry loads the org's score. */
    public static boolean isOrgScoreEnabled() {
        return flag("org_score", true);
    }
    /** The org-manage interconnect section shows its entries for every organisation. */
    public static boolean isInterconnectEntryEnabled() {
        return flag("interconnect_entry", false);
    }
    /** The ecological-org entry of the org-manage list is hidden (Google Play builds). */
    public static boolean isEcologicalEntranceShownForGp() {
        return flag("ecological_entrance_gp", false);
    }
    /** The associated-org entry of the org-manage list is switched off. */
    public static boolean isDisabledFeatureStub() {
        return flag("association_org_disabled", false);
    }
    /** The org-manage list ends with the organisation settings entry. */
    public static boolean isContactUiOptEnabled() {
        return flag("contact_ui_opt", true);
    }
    /** Only the main manager is offered the set-manager entry. */
    public static boolean isSetMainManagerEntryEnabled() {
        return flag("set_main_manager_entry", true);
    }
    /** Outside mainland China the exclusive-edition entry of the org-manage page is offered too. */
    public static boolean isExclusiveEntryInternationalizationEnabled() {
        return flag("exclusive_entry_i18n", false);
    }
    /** The org-manage value-added section is laid out as the official market. */
    public static boolean isOfficialMarketEnabled() {
        return flag("official_market", false);
    }
    /** The value-added section offers the professional edition (expert entry). */
    public static boolean isDtOrgProVersionEnabled() {
        return flag("org_pro_version", true);
    }
    /** The value-added section offers the startup entry. */
    public static boolean isStartupTagInAppreciationServiceEnabled() {
        return flag("appreciation_startup_tag", false);
    }
    /** The value-added section ends with the more-products entry. */
    public static boolean isMoreProductInAppreciationServiceEnabled() {
        return flag("appreciation_more_product", true);
    }
    /** The org-manage contact section merges set-boss into set-manager (one entry, first). */
    public static boolean isSetMainManagerEntryAvailable() {
        return flag("merge_set_boss_manager", false);
    }
    /** Sub-managers (role 2) are offered the set-boss entry too. */
    public static boolean isManageSetBossEnabled() {
        return flag("manage_set_boss", true);
    }

    /** The AI motion avatar page is offered (to members; the benefit is checked on use). */
    public static boolean isAiDynamicAvatarEnabledForVip() {
        return flag("ai_dynamic_avatar_vip", true);
    }

    /** The reworked AI avatar flow (text to image, style presets, new layouts). */
    public static boolean isAiAvatarOptEnabled() {
        return flag("ai_avatar_opt_251211", true);
    }

    /** The motion avatar output settings as a JSON object; empty when none was sent. */
    public static String getDynamicAvatarConfig() {
        return getContactStringConfig("{}", "dynamic_avatar_config");
    }

    /** The AI motion avatar settings (clip length) as a JSON object; empty when none was sent. */
    public static String getAiMotionAvatarConfig() {
        return getContactStringConfig("{}", "ai_motion_avatar_config");
    }

    // organization profile
    public static boolean isOrgProfileFor80Enabled() {
        return flag("org_profile_for_80", false);
    }

    public static boolean isQuitOrgHrmWithdrawEnabled() {
        return flag("quit_org_hrm_withdraw", false);
    }

    public static boolean isRealmExitOrgEnabled() {
        return flag("realm_exit_org", false);
    }

    public static boolean isContactMultiPositionEnabled() {
        return flag("contact_multi_position", false);
    }

    public static boolean isOrgProfileCrashFixEnabled() {
        return flag("org_profile_crash_fix", true);
    }

    // my organizations list
    public static boolean isMyOrgsHeaderFixEnabled() {
        return flag("my_orgs_header_fix", true);
    }

    /** Whether the list of organisations follows the profile's order instead of the contact places. */
    public static boolean isDynamicOrgListDisabled() {
        return flag("dynamic_org_list_disabled", true);
    }

    public static boolean isEcologicalInSameOrgEnabled() {
        return flag("ecological_in_same_org", false);
    }

    public static boolean isOrgLeavePermissionDisabled() {
        return flag("org_leave_permission_disabled", false);
    }
}
