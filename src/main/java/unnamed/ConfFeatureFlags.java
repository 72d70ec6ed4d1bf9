package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

/**
 * Static readers for feature flags and tuning values, mostly from the "conf" group. Each method
 * first checks $surgeonFlag: when it supports the method's id, its dispatch result replaces the
 * whole body. The cast on that result must match the method's return type.
 */
public class ConfFeatureFlags {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Returns 0 when the setting is unset or empty. Any other value goes through
     * NumberParser.toLong with no range check.
     */
    public static long getAppMemorySamplingPeriod() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1317567573")) {
            return ((Long) surgeon.surgeon$dispatch("-1317567573", new Object[0])).longValue();
        }
        String samplePeriodStr = GaeaConfigInterface.getInstance().getString("conf", "dingtalk_app_memory_sampling_period", "");
        if (!TextUtils.isEmpty(samplePeriodStr)) {
            return NumberParser.toLong(samplePeriodStr);
        }
        return 0;
    }

    /**
     * A logged-in account always passes. Otherwise the answer comes entirely from
     * isPreJoinConfV4Enabled().
     */
    public static boolean isLoginRequirementMet() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-608608717")) {
            return ((Boolean) surgeon.surgeon$dispatch("-608608717", new Object[0])).booleanValue();
        } else if (AppContextHolder.getInstance().getAccount().isLogin()) {
            return true;
        } else {
            return isPreJoinConfV4Enabled();
        }
    }

    public static boolean isSelfPermissionCheckEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        // The SDK check short-circuits, so below API 23 the config value is never read. Runtime
        // permissions start at API 23. The setting defaults to true.
        if (!InstrumentAPI.support(surgeon, "-1552291585")) {
            return Build.VERSION.SDK_INT >= 23 && GaeaConfigInterface.getInstance().getBoolean("conf", "opt_check_self_permission", true);
        }
        return ((Boolean) surgeon.surgeon$dispatch("-1552291585", new Object[0])).booleanValue();
    }

    public static boolean isPipEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1104863455")) {
            return ((Boolean) surgeon.surgeon$dispatch("1104863455", new Object[0])).booleanValue();
        }
        // All three values are read before the check, so the toggle is queried even on devices
        // that fail the other two.
        boolean hasPipFeature = AppContextHolder.getInstance().getApplicationContext().getPackageManager().hasSystemFeature("android.software.picture_in_picture");
        boolean isAndroidPOrAbove = Build.VERSION.SDK_INT >= 28;
        boolean isToggleEnabled = FeatureToggles.getInstance().isEnabled("f_conf_video_pip_enable");
        // All three conditions are required. For example, API 27 with the feature and the toggle
        // on still gives false.
        if (!isAndroidPOrAbove || !hasPipFeature || !isToggleEnabled) {
            return false;
        }
        return true;
    }

    public static boolean isMultiFrameRenderEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-1674765192")) {
            // The minimum SDK is read only when the boolean setting is true. It defaults to "14",
            // and 14 is also the parse fallback. For example, a setting of "26" on API 24 gives
            // false.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "use_multi_frame_render_for_pager_v3", true) && Build.VERSION.SDK_INT >= NumberParser.toIntOrDefault(GaeaConfigInterface.getInstance().getString("conf", "support_multi_frame_render_min_sdk", "14"), 14);
        }
        return ((Boolean) surgeon.surgeon$dispatch("-1674765192", new Object[0])).booleanValue();
    }

    public static long getMcsStatisticSampleInterval() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1447587621")) {
            return ((Long) surgeon.surgeon$dispatch("-1447587621", new Object[0])).longValue();
        }
        // 10000 is the parse fallback when the setting is unset. The result never goes below 1000,
        // so "500" gives 1000. There is no upper bound.
        return Math.max(1000, NumberParser.toLongOrDefault(GaeaConfigInterface.getInstance().getString("conf", "mcs_statistic_sample_interval", ""), 10000));
    }

    public static int getMinOsVersionToIncreaseFd(int defaultVersion) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-714133976")) {
            return ((Integer) surgeon.surgeon$dispatch("-714133976", new Object[]{Integer.valueOf(defaultVersion)})).intValue();
        }
        // The caller's value is both the setting default and the parse fallback, so an unset or
        // unparsable setting returns defaultVersion. This reads through MainModuleInterface, not
        // GaeaConfigInterface.
        return NumberParser.toIntOrDefault(MainModuleInterface.getInstance().getStringSettingOrDefault("conf", "min_os_version_to_increase_fd", String.valueOf(defaultVersion)), defaultVersion);
    }

    public static boolean isRnnoiseEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-752698829")) {
            return ((Boolean) surgeon.surgeon$dispatch("-752698829", new Object[0])).booleanValue();
        }
        // The key is looked up as "opt_RNNNoise_enable" under the "voip" group, after
        // stripVoipPrefix removes the leading "voip_".
        return MainModuleInterface.getInstance().getBooleanFlag("voip", stripVoipPrefix("voip_opt_RNNNoise_enable"), false);
    }

    public static boolean isVipAlarmAlertEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1333180080")) {
            return ((Boolean) surgeon.surgeon$dispatch("1333180080", new Object[0])).booleanValue();
        } else if (Doraemon.getRunningMode() == 4) {
            return false;
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("conf", "alert_vip_alarm", false);
        }
    }

    public static boolean isUseCellularTipsEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1883587571")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1883587571", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "use_cellular_tips_enabled", true);
    }

    public static int getMaxCdrMembers() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-291163633")) {
            return ((Integer) surgeon.surgeon$dispatch("-291163633", new Object[0])).intValue();
        }
        // 500 is both the setting default and the parse fallback. Large configured values are
        // returned without a clamp.
        return NumberParser.toIntOrDefault(GaeaConfigInterface.getInstance().getString("conf", "minutes_max_cdr_members", String.valueOf(500)), 500);
    }

    public static boolean isLargeNodeReselectFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-879649672")) {
            return ((Boolean) surgeon.surgeon$dispatch("-879649672", new Object[0])).booleanValue();
        }
        return isConfigKeyEnabled("fix_large_node_reselect_0223_android");
    }

    public static boolean isMoziBeautifyV2p1Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "905498893")) {
            return ((Boolean) surgeon.surgeon$dispatch("905498893", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_use_beautify_v2p1_android_gaea", true);
    }

    public static boolean isGuideToAdEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1416751613")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1416751613", new Object[0])).booleanValue();
        }
        // Either key alone enables this. Turning one off has no effect while the other is on.
        return isConfigKeyEnabled("enable_guide_to_ad_0624_v2_android") || isConfigKeyEnabled("enable_guide_to_ad_0909_android");
    }

    public static String[] getPreferSoftDecoderWhitelist(String[] defaultWhitelist) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1554945132")) {
            return (String[]) surgeon.surgeon$dispatch("1554945132", new Object[]{defaultWhitelist});
        }
        // A non-empty setting replaces the caller's list entirely; the two are not merged. For
        // example, "a;b" gives ["a", "b"]. String.split drops trailing empty entries, but "a;;b"
        // keeps an empty middle entry.
        String whitelistSetting = MainModuleInterface.getInstance().getStringSettingOrDefault("conf", "prefer_soft_decoder_whitelist", "");
        if (TextUtils.isEmpty(whitelistSetting)) {
            // This returns the caller's own array, not a copy.
            return defaultWhitelist;
        }
        return whitelistSetting.split(";");
    }

    public static boolean isMoziStickyEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-698560858")) {
            return ((Boolean) surgeon.surgeon$dispatch("-698560858", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_sticky_enabled_gaea", true);
    }

    public static boolean isTeleDanmakuRecyclerViewLayoutCatchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "255294778")) {
            return ((Boolean) surgeon.surgeon$dispatch("255294778", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_tele_danmaku_recyclerview_layout_catch");
    }

    public static int getMaxShareMembers() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1440557181")) {
            return ((Integer) surgeon.surgeon$dispatch("1440557181", new Object[0])).intValue();
        }
        return NumberParser.toIntOrDefault(GaeaConfigInterface.getInstance().getString("conf", "minutes_max_share_members", String.valueOf(200)), 200);
    }

    public static boolean isDocumentCustomResolutionEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-452531124")) {
            return ((Boolean) surgeon.surgeon$dispatch("-452531124", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "document_support_custom_resolution_0816_android", false);
    }

    public static boolean isAutoCollapseOnDismissEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "152678541")) {
            return ((Boolean) surgeon.surgeon$dispatch("152678541", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("enble_auto_collapse_when_dismiss_decor_android");
    }

    public static boolean isOfflineAutoDeleteContactsEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1780861342")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1780861342", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "offline_auto_delete_contacts", true);
    }

    public static boolean isShareDocShowNumberEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "906535794")) {
            return ((Boolean) surgeon.surgeon$dispatch("906535794", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("enable_share_doc_show_number_0717");
    }

    /**
     * When the key is unset, the caller's defaultTitle comes back through getString.
     */
    public static String getPosterInCallEntranceTitle(String defaultTitle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1250173785")) {
            return (String) surgeon.surgeon$dispatch("-1250173785", new Object[]{defaultTitle});
        }
        return GaeaConfigInterface.getInstance().getString("conf", "config_poster_in_call_entrance_title", defaultTitle);
    }

    public static boolean isCalendarEventCallAllEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "343923845")) {
            return ((Boolean) surgeon.surgeon$dispatch("343923845", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("enable_calendar_event_call_all_v2_0717");
    }

    public static boolean isMeetingRecordingStatusFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1438588774")) {
            return ((Boolean) surgeon.surgeon$dispatch("1438588774", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_meeting_recording_status_0717");
    }

    public static String getQuickRecallInterval() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1759999970")) {
            return (String) surgeon.surgeon$dispatch("1759999970", new Object[0]);
        }
        // The value is returned as a string without parsing, so callers must parse "15000" or any
        // configured value themselves.
        return GaeaConfigInterface.getInstance().getString("conf", "quick_recall_interval", "15000");
    }

    public static boolean isMeetingGroupBroadcastClickFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "731128867")) {
            return ((Boolean) surgeon.surgeon$dispatch("731128867", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_meeting_group_broadcast_click");
    }

    public static long getPstnRingingTipsDuration() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-310207180")) {
            return ((Long) surgeon.surgeon$dispatch("-310207180", new Object[0])).longValue();
        }
        // Both unset and configured values go through toLong here. Only a positive result is kept.
        long duration = NumberParser.toLong(GaeaConfigInterface.getInstance().getString("conf", "pstn_ringing_tips_duration", ""));
        if (duration > 0) {
            return duration;
        }
        // Zero or negative results fall back to 15000. For example, "-1" gives 15000 and "8000"
        // gives 8000.
        return 15000;
    }

    // Removes a leading "voip_" so the key matches the names stored under the "voip" group.
    public static String stripVoipPrefix(String key) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1158814434")) {
            return (String) surgeon.surgeon$dispatch("1158814434", new Object[]{key});
        } else if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            // The prefix is built from the same "voip" string used as the group name, so the two
            // stay in step.
            String voipPrefix = StringUtils.concat("voip", "_");
            if (key.startsWith(voipPrefix)) {
                // Only one leading prefix is removed. "voip_opt_agc_enable" becomes
                // "opt_agc_enable", and "voip_voip_x" becomes "voip_x".
                return key.substring(voipPrefix.length());
            }
            // Keys without the prefix pass through unchanged.
            return key;
        }
    }

    public static boolean isVoipP563Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1851099954")) {
            return ((Boolean) surgeon.surgeon$dispatch("1851099954", new Object[0])).booleanValue();
        }
        // This looks up "opt_p563_enable" under the "voip" group and defaults to false.
        return MainModuleInterface.getInstance().getBooleanFlag("voip", stripVoipPrefix("voip_opt_p563_enable"), false);
    }

    public static String[] getOpenslesBlacklist(String[] blackList) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1279521768")) {
            return (String[]) surgeon.surgeon$dispatch("1279521768", new Object[]{blackList});
        }
        // This follows the same rules as the decoder whitelist. A non-empty setting split on ";"
        // replaces blackList outright, and an empty one returns the caller's array itself.
        String blacklistSetting = MainModuleInterface.getInstance().getStringSettingOrDefault("conf", "mozi_opensles_blacklist", "");
        if (TextUtils.isEmpty(blacklistSetting)) {
            return blackList;
        }
        return blacklistSetting.split(";");
    }

    public static int getTeleAudioFeedbackRatio() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1974723730")) {
            return ((Integer) surgeon.surgeon$dispatch("-1974723730", new Object[0])).intValue();
        }
        String ratio = GaeaConfigInterface.getInstance().getString("conf", "tele_audio_conf_common_feedback_ratio_v2", "");
        // Falls back to the older key when the v2 key is unset.
        if (TextUtils.isEmpty(ratio)) {
            ratio = GaeaConfigInterface.getInstance().getString("conf", "tele_audio_conf_common_feedback_ratio", "0");
        }
        // When both keys are unset the legacy default "0" applies, so the result is 0. A non-empty
        // but unparsable v2 value does not fall back to the legacy key.
        return NumberParser.toInt(ratio);
    }

    public static int getTeleVideoConfFeedbackRatio() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-69884589")) {
            return ((Integer) surgeon.surgeon$dispatch("-69884589", new Object[0])).intValue();
        }
        String ratio = GaeaConfigInterface.getInstance().getString("conf", "tele_video_conf_common_feedback_ratio_v2", "");
        // This uses the same v2-then-legacy fallback as the audio ratio. If both are unset, the
        // result is 0.
        if (TextUtils.isEmpty(ratio)) {
            ratio = GaeaConfigInterface.getInstance().getString("conf", "tele_video_conf_common_feedback_ratio", "0");
        }
        return NumberParser.toInt(ratio);
    }

    public static int getTeleVideoTalkFeedbackRatio() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "31576283")) {
            return ((Integer) surgeon.surgeon$dispatch("31576283", new Object[0])).intValue();
        }
        String ratio = GaeaConfigInterface.getInstance().getString("conf", "tele_video_talk_common_feedback_ratio_v2", "");
        // This uses the same v2-then-legacy fallback as the other feedback ratios. If both are
        // unset, the result is 0.
        if (TextUtils.isEmpty(ratio)) {
            ratio = GaeaConfigInterface.getInstance().getString("conf", "tele_video_talk_common_feedback_ratio", "0");
        }
        return NumberParser.toInt(ratio);
    }

    public static float getTeleRingVolume(String defaultValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1756034835")) {
            return ((Float) surgeon.surgeon$dispatch("-1756034835", new Object[]{defaultValue})).floatValue();
        }
        // defaultValue is passed to getString, so an unset key with defaultValue "0.8" gives 0.8.
        String ratio = GaeaConfigInterface.getInstance().getString("conf", "str_tele_ring_volume_config_250717", defaultValue);
        if (!TextUtils.isEmpty(ratio)) {
            return NumberParser.toFloat(ratio);
        }
        // 0.5 is reached only when the lookup yields an empty or null string, such as an unset key
        // with an empty or null defaultValue.
        return 0.5f;
    }

    public static boolean isVoipAgcEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-607552826")) {
            return ((Boolean) surgeon.surgeon$dispatch("-607552826", new Object[0])).booleanValue();
        }
        // This looks up "opt_agc_enable" under the "voip" group and defaults to false.
        return MainModuleInterface.getInstance().getBooleanFlag("voip", stripVoipPrefix("voip_opt_agc_enable"), false);
    }

    public static boolean isSipMcuPassportEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1725058353")) {
            return ((Boolean) surgeon.surgeon$dispatch("1725058353", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "sip_mcu_passport_enable_android", true);
    }

    public static boolean isHomeWeakNetOptimizeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1444754073")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1444754073", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_conf_home_weak_net_optimize_v3");
    }

    public static boolean isMcsAudioConfEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1436716781")) {
            return ((Boolean) surgeon.surgeon$dispatch("1436716781", new Object[0])).booleanValue();
        } else if (!isAlwaysEnabledThree()) {
            return false;
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("conf", "mcs_audio_conf_gaea", true);
        }
    }

    public static boolean isConfResultPageEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1455648985")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1455648985", new Object[0])).booleanValue();
        }
        // There are three gates, checked in order: API 24 or above, then the switch (default
        // true), then the flag (default false). Any failure returns false without reading the
        // later ones.
        if (Build.VERSION.SDK_INT < 24) {
            return false;
        }
        if (!BooleanSwitchReader.isEnabled(ConfSwitchKeys.is_conf_result_page_enable, true)) {
            return false;
        }
        return MainModuleInterface.getInstance().getBooleanFlag("conf", "show_video_conf_detail_android", false);
    }

    public static boolean isRingtoneModeWhenRingingEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1915814471")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1915814471", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "use_ringtone_mode_when_ringing_v2", false);
    }

    public static boolean isConfEndDialogEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "890945635")) {
            return ((Boolean) surgeon.surgeon$dispatch("890945635", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_conf_end_dialog_0118_android");
    }

    public static boolean isMoziDoorGuardEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1942655213")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1942655213", new Object[0])).booleanValue();
        }
        return MainModuleInterface.getInstance().getBooleanFlag("conf", "mozi_door_guard_enable", false);
    }

    public static boolean isProximityBackgroundDisabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-209953381")) {
            return ((Boolean) surgeon.surgeon$dispatch("-209953381", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "disable_proximity_background", true);
    }

    public static boolean isDropMcsLogAppServerEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-138195105")) {
            return ((Boolean) surgeon.surgeon$dispatch("-138195105", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "drop_mcs_log_app_server_android", true);
    }

    public static boolean isShowRoomsShareNickEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "549372389")) {
            return ((Boolean) surgeon.surgeon$dispatch("549372389", new Object[0])).booleanValue();
        }
        // This key is read from the "sdevice" group, not "conf".
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "enable_show_rooms_share_nick", false);
    }

    public static boolean isTeleReminderViewMemoryLeakSwitchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "299569207")) {
            return ((Boolean) surgeon.surgeon$dispatch("299569207", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_tele_reminder_view_memory_leak_switch");
    }

    public static boolean isNotifyWhenFloatingOptimized() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "765180591")) {
            return ((Boolean) surgeon.surgeon$dispatch("765180591", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "optimize_notify_when_floating_v2", false);
    }

    public static boolean isTeleReminderViewMemoryLeakSwitch251120Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2014703598")) {
            return ((Boolean) surgeon.surgeon$dispatch("-2014703598", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_tele_reminder_view_memory_leak_switch_251120");
    }

    public static boolean isLogoutInWaitingRoomFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "896933259")) {
            return ((Boolean) surgeon.surgeon$dispatch("896933259", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_logout_in_waiting_room_0223_android");
    }

    public static boolean isBackgroundRingServiceEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-995200273")) {
            return ((Boolean) surgeon.surgeon$dispatch("-995200273", new Object[0])).booleanValue();
        }
        // Each SDK band reads its own key: 31 and above, exactly 30, exactly 29, and everything
        // below 29. Changing one key affects only that band. The 31+ key goes through
        // isConfigKeyEnabled, and the others go through isConfFlagEnabled.
        int i = Build.VERSION.SDK_INT;
        if (i >= 31) {
            return isConfigKeyEnabled("enable_background_ring_service_0624_v4_android");
        }
        if (i == 30) {
            return isConfFlagEnabled("enable_bg_ring_service_11_0819_android");
        }
        if (i == 29) {
            return isConfFlagEnabled("enable_bg_ring_service_10_0819_android");
        }
        return isConfFlagEnabled("enable_bg_ring_service_low_0819_android");
    }

    public static boolean isBackgroundIncomingOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "803789935")) {
            return ((Boolean) surgeon.surgeon$dispatch("803789935", new Object[0])).booleanValue();
        } else if (!ContextChecks.isSupported(AppContextHolder.getInstance().getApplicationContext())) {
            return false;
        } else {
            // The toggle only matters on API 29 and above, where turning it on makes this return
            // false. On API 28 and below the result is true whenever the context check passes.
            if (Build.VERSION.SDK_INT >= 29 && FeatureToggles.getInstance().isEnabled("f_teleconf_background_incoming_opt")) {
                return false;
            }
            return true;
        }
    }

    public static boolean isShareDocNewStyleEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1828749314")) {
            return ((Boolean) surgeon.surgeon$dispatch("1828749314", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("enable_share_doc_new_style_0626");
    }

    public static boolean isShareDialogV3Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "202056937")) {
            return ((Boolean) surgeon.surgeon$dispatch("202056937", new Object[0])).booleanValue();
        }
        // Both are required. The switch defaults to false and short-circuits, so the config value
        // is read only when the switch is on.
        return BooleanSwitchReader.isEnabled(ConfSwitchKeys.is_conf_inter_share_enable, false) && GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_share_dialog_v3_gaea", true);
    }

    public static boolean isChangeNickPreConfEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-349072654")) {
            return ((Boolean) surgeon.surgeon$dispatch("-349072654", new Object[0])).booleanValue();
        }
        return isConfigKeyEnabled("enable_change_nick_pre_conf_0805_android");
    }

    public static boolean isConfDurationFromBeginEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "759568507")) {
            return ((Boolean) surgeon.surgeon$dispatch("759568507", new Object[0])).booleanValue();
        }
        // This key is read from the "sdevice" group, not "conf", and defaults to false.
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "opt_conf_duration_from_begin", false);
    }
}
