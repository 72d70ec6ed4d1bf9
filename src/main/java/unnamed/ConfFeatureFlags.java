/*
 * Answers feature questions for the conference and call code by reading remote switches, numbers
 * and text, mostly from GaeaConfigInterface under the "conf" group, with some from
 * MainModuleInterface, ContactInterface, FeatureToggles and the device's API level. Most getters
 * first copy the static $surgeonFlag into a local, and when InstrumentAPI.support accepts it
 * together with the getter's id string, they return whatever surgeon$dispatch hands back instead
 * of running their own body. Two shared helpers carry many boolean reads: isConfFlagEnabled treats
 * a missing key as false and isConfigKeyEnabled treats it as true, so which helper a getter calls
 * sets its default. Nothing here caches a result; each call reads its source again, so answers can
 * change at runtime and no call order is required.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import owt.base.OwtSessionConfig;

public class ConfFeatureFlags {
    /**
     * The only field, and nothing in this class assigns it. Each checked getter copies it into a
     * local once, so the support test and the dispatch use the same object even if the field is
     * replaced between the two steps; a null value is simply handed to InstrumentAPI.support.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Reads the sampling period as text from the conf group and returns 0 when it is missing or
     * empty, otherwise NumberParser.toLong of that text, so 0 is what callers see when no period
     * is configured.
     */
    public static long getAppMemorySamplingPeriod() {
        ISurgeon surgeon = $surgeonFlag;
        // This check opens most methods here: when InstrumentAPI.support accepts the local hook
        // together with this method's id string, the method returns the dispatched result, cast
        // and unboxed, and skips its own body entirely, including every config read.
        if (InstrumentAPI.support(surgeon, "-1317567573")) {
            return ((Long) surgeon.surgeon$dispatch("-1317567573", new Object[0])).longValue();
        }
        String samplePeriodStr = GaeaConfigInterface.getInstance().getString("conf", "dingtalk_app_memory_sampling_period", "");
        // The empty test keeps the parser away from blank text: an unset key comes back as the ""
        // default and yields 0 directly, while a stored "60000" is parsed to 60000.
        if (!TextUtils.isEmpty(samplePeriodStr)) {
            return NumberParser.toLong(samplePeriodStr);
        }
        return 0;
    }

    /**
     * Passes for any signed-in account; a signed-out user passes only when isPreJoinConfV4Enabled
     * reports true, and that preference defaults to false, so with nothing configured only
     * signed-in users pass.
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
        // The test is inverted compared with most getters here: the config path sits inside the
        // if, and the dispatched result is returned after it.
        if (!InstrumentAPI.support(surgeon, "-1552291585")) {
            // Requires API 23 or later; because && short-circuits, older devices get false without
            // any config read, and on newer devices a missing key counts as enabled.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && GaeaConfigInterface.getInstance().getBoolean("conf", "opt_check_self_permission", true);
        }
        return ((Boolean) surgeon.surgeon$dispatch("-1552291585", new Object[0])).booleanValue();
    }

    /**
     * True only when the device runs API 28 or later, reports the picture-in-picture system
     * feature, and has the toggle on.
     */
    public static boolean isPipEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1104863455")) {
            return ((Boolean) surgeon.surgeon$dispatch("1104863455", new Object[0])).booleanValue();
        }
        // All three values are computed before the combined test, so the package-manager query and
        // the toggle read happen even on devices below API 28, where the answer is already false.
        boolean hasPipFeature = AppContextHolder.getInstance().getApplicationContext().getPackageManager().hasSystemFeature("android.software.picture_in_picture");
        boolean isAndroidPOrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        boolean isToggleEnabled = FeatureToggles.getInstance().isEnabled("f_conf_video_pip_enable");
        // Any single false input makes the result false; for example an API 29 device without the
        // system feature returns false whatever the toggle says.
        if (!isAndroidPOrAbove || !hasPipFeature || !isToggleEnabled) {
            return false;
        }
        return true;
    }

    public static boolean isMultiFrameRenderEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-1674765192")) {
            // Two conditions: the render switch, unset meaning true, and an SDK floor stored as
            // text with "14" as stored default and 14 as parse fallback. Example: a stored "24" on
            // an API 23 device gives false; with the floor unset, any device at API 14 or above
            // passes. The floor is read only when the switch is on.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "use_multi_frame_render_for_pager_v3", true) && Build.VERSION.SDK_INT >= NumberParser.toIntOrDefault(GaeaConfigInterface.getInstance().getString("conf", "support_multi_frame_render_min_sdk", "14"), 14);
        }
        return ((Boolean) surgeon.surgeon$dispatch("-1674765192", new Object[0])).booleanValue();
    }

    /**
     * Returns the statistic sample interval as a long, with 1000 as a hard lower bound.
     */
    public static long getMcsStatisticSampleInterval() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1447587621")) {
            return ((Long) surgeon.surgeon$dispatch("-1447587621", new Object[0])).longValue();
        }
        // 10000 is the fallback handed to the parser for the unset "" value; Math.max then lifts
        // anything below 1000, so a stored "500" becomes 1000, a negative number also becomes
        // 1000, and "30000" stays 30000.
        return Math.max(1000, NumberParser.toLongOrDefault(GaeaConfigInterface.getInstance().getString("conf", "mcs_statistic_sample_interval", ""), 10000));
    }

    /**
     * The caller's number serves twice: as the stored-setting default, in decimal text, and as the
     * parse fallback, so it comes back when the setting is missing and is the value the parser is
     * told to use when the stored text is not an int.
     */
    public static int getMinOsVersionToIncreaseFd(int defaultVersion) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-714133976")) {
            // The int argument is boxed into the dispatch array so the hook also receives the
            // caller's default.
            return ((Integer) surgeon.surgeon$dispatch("-714133976", new Object[]{Integer.valueOf(defaultVersion)})).intValue();
        }
        return NumberParser.toIntOrDefault(MainModuleInterface.getInstance().getStringSettingOrDefault("conf", "min_os_version_to_increase_fd", String.valueOf(defaultVersion)), defaultVersion);
    }

    public static boolean isRnnoiseEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-752698829")) {
            return ((Boolean) surgeon.surgeon$dispatch("-752698829", new Object[0])).booleanValue();
        }
        // The key is passed through stripVoipPrefix, which turns "voip_opt_RNNNoise_enable" into
        // "opt_RNNNoise_enable" before the lookup in the voip group; a missing flag means false.
        return MainModuleInterface.getInstance().getBooleanFlag("voip", stripVoipPrefix("voip_opt_RNNNoise_enable"), false);
    }

    /**
     * Returns false outright in running mode 4, before any config read; in every other mode the
     * conf switch decides, unset meaning false.
     */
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
        // Read straight from the conf group with true as default, so the tips stay on until the
        // config stores false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "use_cellular_tips_enabled", true);
    }

    /**
     * The member limit is stored as text and parsed to an int.
     */
    public static int getMaxCdrMembers() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-291163633")) {
            return ((Integer) surgeon.surgeon$dispatch("-291163633", new Object[0])).intValue();
        }
        // 500 is both the stored default, through String.valueOf, and the parse fallback, so an
        // unset key yields 500 and a stored "800" yields 800.
        return NumberParser.toIntOrDefault(GaeaConfigInterface.getInstance().getString("conf", "minutes_max_cdr_members", String.valueOf(500)), 500);
    }

    public static boolean isLargeNodeReselectFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-879649672")) {
            return ((Boolean) surgeon.surgeon$dispatch("-879649672", new Object[0])).booleanValue();
        }
        // Goes through isConfigKeyEnabled, whose missing-key default is true, so this switch is on
        // unless the config turns it off; the helper runs its own dispatch check after this one.
        return isConfigKeyEnabled("fix_large_node_reselect_0223_android");
    }

    public static boolean isMoziBeautifyV2p1Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "905498893")) {
            return ((Boolean) surgeon.surgeon$dispatch("905498893", new Object[0])).booleanValue();
        }
        // Read directly from the conf group; a missing key counts as true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_use_beautify_v2p1_android_gaea", true);
    }

    public static boolean isGuideToAdEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1416751613")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1416751613", new Object[0])).booleanValue();
        }
        // Either of two keys turns it on; both go through isConfigKeyEnabled, so with both unset
        // the result is true, and the second key is read only when the first reports false.
        return isConfigKeyEnabled("enable_guide_to_ad_0624_v2_android") || isConfigKeyEnabled("enable_guide_to_ad_0909_android");
    }

    /**
     * Returns the whitelist as the stored setting split on ';', or the caller's array itself when
     * the setting is empty.
     */
    public static String[] getPreferSoftDecoderWhitelist(String[] defaultWhitelist) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1554945132")) {
            return (String[]) surgeon.surgeon$dispatch("1554945132", new Object[]{defaultWhitelist});
        }
        // Read through MainModuleInterface rather than GaeaConfigInterface, with "" as the
        // default.
        String whitelistSetting = MainModuleInterface.getInstance().getStringSettingOrDefault("conf", "prefer_soft_decoder_whitelist", "");
        if (TextUtils.isEmpty(whitelistSetting)) {
            return defaultWhitelist;
        }
        // String.split drops trailing empty pieces but keeps inner ones: "a;b;" gives [a, b],
        // while "a;;b" gives [a, "", b]. A new array is built each time a setting exists; the
        // empty path hands back the caller's array, not a copy.
        return whitelistSetting.split(";");
    }

    public static boolean isMoziStickyEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-698560858")) {
            return ((Boolean) surgeon.surgeon$dispatch("-698560858", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_sticky_enabled_gaea", true);
    }

    public static boolean isTeleDanmakuRecyclerViewLayoutCatchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "255294778")) {
            return ((Boolean) surgeon.surgeon$dispatch("255294778", new Object[0])).booleanValue();
        }
        // Goes through isConfFlagEnabled, so this stays off until the conf key is stored as true.
        return isConfFlagEnabled("opt_tele_danmaku_recyclerview_layout_catch");
    }

    public static int getMaxShareMembers() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1440557181")) {
            return ((Integer) surgeon.surgeon$dispatch("1440557181", new Object[0])).intValue();
        }
        // Same pattern as getMaxCdrMembers with 200: an unset key yields 200, and 200 is also the
        // fallback the parser is given for text it cannot read.
        return NumberParser.toIntOrDefault(GaeaConfigInterface.getInstance().getString("conf", "minutes_max_share_members", String.valueOf(200)), 200);
    }

    public static boolean isDocumentCustomResolutionEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-452531124")) {
            return ((Boolean) surgeon.surgeon$dispatch("-452531124", new Object[0])).booleanValue();
        }
        // Off unless configured: the conf key's default is false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "document_support_custom_resolution_0816_android", false);
    }

    public static boolean isAutoCollapseOnDismissEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "152678541")) {
            return ((Boolean) surgeon.surgeon$dispatch("152678541", new Object[0])).booleanValue();
        }
        // The key string must match the stored key exactly; any change to it would read a missing
        // key and so fall back to false.
        return isConfFlagEnabled("enble_auto_collapse_when_dismiss_decor_android");
    }

    public static boolean isOfflineAutoDeleteContactsEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1780861342")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1780861342", new Object[0])).booleanValue();
        }
        // Direct conf read whose unset value is true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "offline_auto_delete_contacts", true);
    }

    public static boolean isShareDocShowNumberEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "906535794")) {
            return ((Boolean) surgeon.surgeon$dispatch("906535794", new Object[0])).booleanValue();
        }
        // Off until the conf key is stored as true, through isConfFlagEnabled.
        return isConfFlagEnabled("enable_share_doc_show_number_0717");
    }

    /**
     * Returns the stored title text, or the caller's text when the key is missing.
     */
    public static String getPosterInCallEntranceTitle(String defaultTitle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1250173785")) {
            return (String) surgeon.surgeon$dispatch("-1250173785", new Object[]{defaultTitle});
        }
        // The stored value is returned as is; unlike getTeleRingVolume there is no empty check
        // after the read.
        return GaeaConfigInterface.getInstance().getString("conf", "config_poster_in_call_entrance_title", defaultTitle);
    }

    public static boolean isCalendarEventCallAllEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "343923845")) {
            return ((Boolean) surgeon.surgeon$dispatch("343923845", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_calendar_event_call_all_v2_0717");
    }

    public static boolean isMeetingRecordingStatusFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1438588774")) {
            return ((Boolean) surgeon.surgeon$dispatch("1438588774", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false, so the behaviour stays as it was until
        // configured.
        return isConfFlagEnabled("fix_meeting_recording_status_0717");
    }

    /**
     * Hands back raw text, "15000" when unset; parsing is left to the caller, so a stored
     * non-numeric value reaches the caller unchanged.
     */
    public static String getQuickRecallInterval() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1759999970")) {
            return (String) surgeon.surgeon$dispatch("1759999970", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("conf", "quick_recall_interval", "15000");
    }

    public static boolean isMeetingGroupBroadcastClickFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "731128867")) {
            return ((Boolean) surgeon.surgeon$dispatch("731128867", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_meeting_group_broadcast_click");
    }

    /**
     * Returns the stored duration when it parses to a positive number, otherwise 15000.
     */
    public static long getPstnRingingTipsDuration() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-310207180")) {
            return ((Long) surgeon.surgeon$dispatch("-310207180", new Object[0])).longValue();
        }
        long duration = NumberParser.toLong(GaeaConfigInterface.getInstance().getString("conf", "pstn_ringing_tips_duration", ""));
        // Zero and negatives are rejected: a stored "0" or "-1" gives 15000, as does an unset key
        // whenever the parser turns "" into a non-positive number, while "8000" gives 8000.
        if (duration > 0) {
            return duration;
        }
        return 15000;
    }

    // Removes a leading "voip_" so the key matches the names stored under the "voip" group.
    public static String stripVoipPrefix(String key) {
        // Only the dispatch check is shared with the getters; the rest works purely on the string
        // argument.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1158814434")) {
            return (String) surgeon.surgeon$dispatch("1158814434", new Object[]{key});
        } else if (TextUtils.isEmpty(key)) {
            return null;
        } else {
            String voipPrefix = StringUtils.concat("voip", "_");
            // Worked example: "voip_opt_agc_enable" starts with the five-character prefix, so
            // substring(5) yields "opt_agc_enable"; "opt_agc_enable" does not start with it and is
            // returned unchanged, and "voip" alone is too short to match.
            if (key.startsWith(voipPrefix)) {
                return key.substring(voipPrefix.length());
            }
            return key;
        }
    }

    public static boolean isVoipP563Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1851099954")) {
            return ((Boolean) surgeon.surgeon$dispatch("1851099954", new Object[0])).booleanValue();
        }
        // Strips the prefix first, so the voip group is asked for "opt_p563_enable"; a missing
        // flag means false.
        return MainModuleInterface.getInstance().getBooleanFlag("voip", stripVoipPrefix("voip_opt_p563_enable"), false);
    }

    /**
     * Same shape as getPreferSoftDecoderWhitelist: the caller's array is returned when the stored
     * blacklist is empty, otherwise the stored text split on ';'.
     */
    public static String[] getOpenslesBlacklist(String[] blackList) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1279521768")) {
            return (String[]) surgeon.surgeon$dispatch("1279521768", new Object[]{blackList});
        }
        // Read through MainModuleInterface with "" as default, so an unset key takes the
        // caller's-array path.
        String blacklistSetting = MainModuleInterface.getInstance().getStringSettingOrDefault("conf", "mozi_opensles_blacklist", "");
        if (TextUtils.isEmpty(blacklistSetting)) {
            return blackList;
        }
        return blacklistSetting.split(";");
    }

    /**
     * Returns the audio feedback ratio as an int, taken from the v2 key when it holds text and
     * from the older key otherwise.
     */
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
        // With neither key set, the older key's "0" default is parsed, giving 0; a v2 value of "5"
        // wins over anything the older key holds, since the older key is not read then.
        return NumberParser.toInt(ratio);
    }

    public static int getTeleVideoConfFeedbackRatio() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-69884589")) {
            return ((Integer) surgeon.surgeon$dispatch("-69884589", new Object[0])).intValue();
        }
        String ratio = GaeaConfigInterface.getInstance().getString("conf", "tele_video_conf_common_feedback_ratio_v2", "");
        // Same two-step lookup as getTeleAudioFeedbackRatio for the video-conference ratio: the v2
        // key is tried first and empty text sends the lookup to the older key, whose "0" default
        // parses to 0.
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
        // Third copy of the v2-then-older lookup, here for video talk; the older key is read only
        // when the v2 text is empty.
        if (TextUtils.isEmpty(ratio)) {
            ratio = GaeaConfigInterface.getInstance().getString("conf", "tele_video_talk_common_feedback_ratio", "0");
        }
        return NumberParser.toInt(ratio);
    }

    /**
     * The caller's text is the config default; the result is NumberParser.toFloat of whatever
     * comes back, or 0.5 when that is empty.
     */
    public static float getTeleRingVolume(String defaultValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1756034835")) {
            return ((Float) surgeon.surgeon$dispatch("-1756034835", new Object[]{defaultValue})).floatValue();
        }
        String ratio = GaeaConfigInterface.getInstance().getString("conf", "str_tele_ring_volume_config_250717", defaultValue);
        if (!TextUtils.isEmpty(ratio)) {
            return NumberParser.toFloat(ratio);
        }
        // Reached only when the read text is empty: passing "" with the key unset returns 0.5,
        // while passing "0.8" with the key unset returns 0.8 after parsing.
        return 0.5f;
    }

    public static boolean isVoipAgcEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-607552826")) {
            return ((Boolean) surgeon.surgeon$dispatch("-607552826", new Object[0])).booleanValue();
        }
        // Asks the voip group for "opt_agc_enable" after stripping the prefix; unset means false.
        return MainModuleInterface.getInstance().getBooleanFlag("voip", stripVoipPrefix("voip_opt_agc_enable"), false);
    }

    public static boolean isSipMcuPassportEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1725058353")) {
            return ((Boolean) surgeon.surgeon$dispatch("1725058353", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "sip_mcu_passport_enable_android", true);
    }

    public static boolean isHomeWeakNetOptimizeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1444754073")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1444754073", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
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

    /**
     * Three gates in order, each able to return false early: API 24 or later, a switch read
     * through BooleanSwitchReader whose default is true, and finally a MainModuleInterface flag
     * whose default is false.
     */
    public static boolean isConfResultPageEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1455648985")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1455648985", new Object[0])).booleanValue();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        // The switch key comes from the ConfSwitchKeys constant; when that switch is unset the
        // method goes on to the last flag instead of stopping.
        if (!BooleanSwitchReader.isEnabled(ConfSwitchKeys.is_conf_result_page_enable, true)) {
            return false;
        }
        // The last flag decides; since it defaults to false, the result page stays off until it is
        // set, even when both earlier gates pass.
        return MainModuleInterface.getInstance().getBooleanFlag("conf", "show_video_conf_detail_android", false);
    }

    public static boolean isRingtoneModeWhenRingingEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1915814471")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1915814471", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "use_ringtone_mode_when_ringing_v2", false);
    }

    public static boolean isConfEndDialogEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "890945635")) {
            return ((Boolean) surgeon.surgeon$dispatch("890945635", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_conf_end_dialog_0118_android");
    }

    public static boolean isMoziDoorGuardEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1942655213")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1942655213", new Object[0])).booleanValue();
        }
        // Read through MainModuleInterface.getBooleanFlag rather than GaeaConfigInterface; unset
        // means false.
        return MainModuleInterface.getInstance().getBooleanFlag("conf", "mozi_door_guard_enable", false);
    }

    public static boolean isProximityBackgroundDisabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-209953381")) {
            return ((Boolean) surgeon.surgeon$dispatch("-209953381", new Object[0])).booleanValue();
        }
        // The name states a disabled condition: true means disabled, and an unset key gives true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "disable_proximity_background", true);
    }

    public static boolean isDropMcsLogAppServerEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-138195105")) {
            return ((Boolean) surgeon.surgeon$dispatch("-138195105", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "drop_mcs_log_app_server_android", true);
    }

    public static boolean isShowRoomsShareNickEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "549372389")) {
            return ((Boolean) surgeon.surgeon$dispatch("549372389", new Object[0])).booleanValue();
        }
        // Read from the sdevice group, not conf; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "enable_show_rooms_share_nick", false);
    }

    public static boolean isTeleReminderViewMemoryLeakSwitchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "299569207")) {
            return ((Boolean) surgeon.surgeon$dispatch("299569207", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_tele_reminder_view_memory_leak_switch");
    }

    public static boolean isNotifyWhenFloatingOptimized() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "765180591")) {
            return ((Boolean) surgeon.surgeon$dispatch("765180591", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "optimize_notify_when_floating_v2", false);
    }

    public static boolean isTeleReminderViewMemoryLeakSwitch251120Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2014703598")) {
            return ((Boolean) surgeon.surgeon$dispatch("-2014703598", new Object[0])).booleanValue();
        }
        // A separate key from the one read by isTeleReminderViewMemoryLeakSwitchEnabled; the two
        // are read independently and may disagree.
        return isConfFlagEnabled("opt_tele_reminder_view_memory_leak_switch_251120");
    }

    public static boolean isLogoutInWaitingRoomFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "896933259")) {
            return ((Boolean) surgeon.surgeon$dispatch("896933259", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_logout_in_waiting_room_0223_android");
    }

    /**
     * Picks one of four keys by the running API level, so each band of devices is switched on or
     * off separately.
     */
    public static boolean isBackgroundRingServiceEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-995200273")) {
            return ((Boolean) surgeon.surgeon$dispatch("-995200273", new Object[0])).booleanValue();
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // API 31 and up use isConfigKeyEnabled, where a missing key means true; every lower band
        // uses isConfFlagEnabled, where a missing key means false.
        if (sdkInt >= Build.VERSION_CODES.S) {
            return isConfigKeyEnabled("enable_background_ring_service_0624_v4_android");
        }
        // Exact matches: an API 30 device reads the R key, API 29 the Q key, and API 28 or lower
        // falls through to the last key.
        if (sdkInt == Build.VERSION_CODES.R) {
            return isConfFlagEnabled("enable_bg_ring_service_11_0819_android");
        }
        if (sdkInt == Build.VERSION_CODES.Q) {
            return isConfFlagEnabled("enable_bg_ring_service_10_0819_android");
        }
        return isConfFlagEnabled("enable_bg_ring_service_low_0819_android");
    }

    /**
     * False when ContextChecks rejects the application context; otherwise true unless the device
     * is on API 29 or later and the toggle is on.
     */
    public static boolean isBackgroundIncomingOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "803789935")) {
            return ((Boolean) surgeon.surgeon$dispatch("803789935", new Object[0])).booleanValue();
        } else if (!ContextChecks.isSupported(AppContextHolder.getInstance().getApplicationContext())) {
            return false;
        } else {
            // The toggle turns the result off rather than on: on API 29+ with the toggle enabled
            // this returns false, while below API 29 the toggle is never read and the result is
            // true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && FeatureToggles.getInstance().isEnabled("f_teleconf_background_incoming_opt")) {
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
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_share_doc_new_style_0626");
    }

    public static boolean isShareDialogV3Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "202056937")) {
            return ((Boolean) surgeon.surgeon$dispatch("202056937", new Object[0])).booleanValue();
        }
        // Needs both the ConfSwitchKeys share switch, default false, and the dialog key, default
        // true; the second is read only when the first passes.
        return BooleanSwitchReader.isEnabled(ConfSwitchKeys.is_conf_inter_share_enable, false) && GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_share_dialog_v3_gaea", true);
    }

    public static boolean isChangeNickPreConfEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-349072654")) {
            return ((Boolean) surgeon.surgeon$dispatch("-349072654", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled; unset means true.
        return isConfigKeyEnabled("enable_change_nick_pre_conf_0805_android");
    }

    public static boolean isConfDurationFromBeginEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "759568507")) {
            return ((Boolean) surgeon.surgeon$dispatch("759568507", new Object[0])).booleanValue();
        }
        // Read from the sdevice group; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "opt_conf_duration_from_begin", false);
    }


    /** Surgeon 插桩分发钩子。 */

    /** conf/video_ui_v2，默认 false。 */
    public static boolean isVideoUiV2Enabled() {
        // Read through MainModuleInterface's flag reader rather than GaeaConfigInterface.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1982768418")) {
            return ((Boolean) surgeon.surgeon$dispatch("1982768418", new Object[0]))
                    .booleanValue();
        } else {
            return MainModuleInterface.getInstance()
                    .getBooleanFlag("conf", "video_ui_v2", false);
        }
    }

    /** 单 key 开关，默认 true — conf/opt_conf_incoming_ring。 */
    public static boolean isIncomingRingEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1827376298")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1827376298", new Object[0]))
                    .booleanValue();
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_conf_incoming_ring", true);
        }
    }

    public static boolean isTeleRingVolumeSwitchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "815738056")) {
            return ((Boolean) surgeon.surgeon$dispatch("815738056", new Object[0]))
                    .booleanValue();
        } else {
            // isEnabled forwards to isConfFlagEnabled, so an unset key gives false and a second
            // dispatch check runs inside the helper.
            return isEnabled("opt_tele_ring_volume_switch_250717");
        }
    }

    public static boolean isCoHostInternalConfEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "22792567")) {
            return ((Boolean) surgeon.surgeon$dispatch("22792567", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("conf", "co_host_internal_conf_enable", true);
        }
    }

    public static boolean isSkipBlankEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1527702257")) {
            return ((Boolean) surgeon.surgeon$dispatch("1527702257", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled, so unset means false.
            return isEnabled("enable_skip_blank_1211");
        }
    }

    public static boolean isMemLeakFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "569372188")) {
            return ((Boolean) surgeon.surgeon$dispatch("569372188", new Object[0]))
                    .booleanValue();
        } else {
            // isConfigEnabled forwards to isConfigKeyEnabled, so this one is on unless configured
            // off, the opposite default from the isEnabled-based switches nearby.
            return isConfigEnabled("fix_mem_leak_0819_android");
        }
    }

    public static String getVconfSdkUsgid() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-545612894")) {
            return (String) surgeon.surgeon$dispatch("-545612894", new Object[0]);
        } else {
            // Text from the voip group through MainModuleInterface; "" when unset, so callers get
            // an empty string rather than null.
            return MainModuleInterface.getInstance()
                    .getStringSettingOrDefault("voip", "vconf_sdk_usgid2", "");
        }
    }

    /**
     * No config read at all: true unless the dispatch hook answers for this id.
     */
    public static boolean isBaseFeatureEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "42591232")) {
            return ((Boolean) surgeon.surgeon$dispatch("42591232", new Object[0]))
                    .booleanValue();
        } else {
            return true;
        }
    }

    /** conf/open_proximity_in_conf 默认 true。 */
    public static boolean isProximityInConfEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1980469999")) {
            return ((Boolean) surgeon.surgeon$dispatch("1980469999", new Object[0]))
                    .booleanValue();
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("conf", "open_proximity_in_conf", true);
        }
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isDefaultTrueFlagEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "467423138")) {
            return ((Boolean) surgeon.surgeon$dispatch("467423138", new Object[0]))
                    .booleanValue();
        } else {
            return true;
        }
    }

    public static boolean isConfMenuDisplayEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1426915695")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1426915695", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means false.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("conf", "opt_conf_menu_display_0725", false);
        }
    }

    public static boolean isUploadToOssEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "567935055")) {
            return ((Boolean) surgeon.surgeon$dispatch("567935055", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("opt_upload_to_oss_1211");
        }
    }

    public static boolean isConfEndAdEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-765759924")) {
            return ((Boolean) surgeon.surgeon$dispatch("-765759924", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("enable_conf_end_ad");
        }
    }

    public static boolean isSpeakerModeVadSettingSaveEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1828945645")) {
            return ((Boolean) surgeon
                    .surgeon$dispatch("-1828945645", new Object[0])).booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("enable_speaker_mode_vad_setting_save_sp");
        }
    }

    public static boolean isMemberManagerSectionRefreshFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1714687934")) {
            return ((Boolean) surgeon.surgeon$dispatch("1714687934", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("fix_member_manager_section_refresh_0222");
        }
    }

    /** 单 key 读取房间码位数信息（返回字符串，非 Boolean）。 */
    public static String getRoomCodeLengthInfo() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "275632691")) {
            return (String) surgeon.surgeon$dispatch("275632691", new Object[0]);
        } else {
            return GaeaConfigInterface.getInstance().getString("conf", "room_code_length_info", "");
        }
    }

    public static boolean isAsrServiceEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "831962308")) {
            return ((Boolean) surgeon.surgeon$dispatch("831962308", new Object[0]))
                    .booleanValue();
        } else {
            // Only the key name comes from the GrayKey entry; its defaultValue is not used,
            // because isEnabled supplies false.
            return isEnabled(SessionConfig.GrayKey.ASR_SERVICE_250515.key);
        }
    }

    /**
     * True on a device for which any of the three PadDeviceHelper vendor checks holds; the checks
     * stop at the first true one. No config is read, and isTeleVendorRelayV3Enabled builds on this
     * result.
     */
    public static boolean isCompositeModeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-285043889")) {
            return ((Boolean) surgeon.surgeon$dispatch("-285043889", new Object[0]))
                    .booleanValue();
        } else {
            return PadDeviceHelper.isPrimaryVendor() || PadDeviceHelper.isSecondaryVendor()
                    || PadDeviceHelper.isTertiaryVendor();
        }
    }

    public static boolean isVirtualVolumeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1289887959")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1289887959", new Object[0]))
                    .booleanValue();
        } else {
            // Voip group through MainModuleInterface; unset means false.
            return MainModuleInterface.getInstance()
                    .getBooleanFlag("voip", "virtual_volume_enabled", false);
        }
    }

    public static boolean isConfMobileStatisticEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-100812260")) {
            return ((Boolean) surgeon.surgeon$dispatch("-100812260", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false. A separate key from
            // isConfMobileStatisticV3Enabled.
            return isEnabled("opt_conf_mobile_statistic_250626_v2");
        }
    }

    public static boolean isVoicePrintCaptureEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1800764791")) {
            return ((Boolean) surgeon.surgeon$dispatch("1800764791", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("opt_voice_print_capture_1211");
        }
    }

    public static boolean isConfBrandingGuideEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "426138765")) {
            return ((Boolean) surgeon.surgeon$dispatch("426138765", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("enable_conf_guide_to_branding_system_0909_android");
        }
    }

    public static boolean isStartForegroundCreateEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1843487819")) {
            return ((Boolean) surgeon
                    .surgeon$dispatch("1843487819", new Object[0])).booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("enable_start_foreground_create_0819_android");
        }
    }

    public static boolean isFixMiPadEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1206595945")) {
            return ((Boolean) surgeon.surgeon$dispatch("1206595945", new Object[0]))
                    .booleanValue();
        } else {
            // Both key and default come from the GrayKey entry, so changing that entry changes
            // this switch's default as well.
            return GaeaConfigInterface.getInstance().getBoolean("conf",
                    SessionConfig.GrayKey.FIX_MI_PAD_251211.key,
                    SessionConfig.GrayKey.FIX_MI_PAD_251211.defaultValue);
        }
    }

    public static boolean isConfLightingCaptureEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "969738450")) {
            return ((Boolean) surgeon.surgeon$dispatch("969738450", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means false.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("conf", "enable_conf_lighting_capture", false);
        }
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isDefaultOnFlagEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1382179078")) {
            return ((Boolean) surgeon.surgeon$dispatch("1382179078", new Object[0]))
                    .booleanValue();
        } else {
            return true;
        }
    }

    public static boolean isVoipToBizCallEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "445883491")) {
            return ((Boolean) surgeon.surgeon$dispatch("445883491", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means false.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("conf", "voip_to_biz_call_v2_android", false);
        }
    }

    public static boolean isConfMobileStatisticV3Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-100782469")) {
            return ((Boolean) surgeon.surgeon$dispatch("-100782469", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false. Independent of isConfMobileStatisticEnabled
            // and of the patch key read by isConfMobileStatisticV3PatchEnabled.
            return isEnabled("opt_conf_mobile_statistic_250925_v3");
        }
    }

    public static boolean isVoipMinutesEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1774939137")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1774939137", new Object[0]))
                    .booleanValue();
        } else {
            // Key and default come from OwtSessionConfig.GrayKey; isVoipMinutesEnabled2 reads a
            // SessionConfig.GrayKey entry instead, so the two may differ.
            return GaeaConfigInterface.getInstance().getBoolean("conf",
                    OwtSessionConfig.GrayKey.OPT_VOIP_MINUTES_251211.key,
                    OwtSessionConfig.GrayKey.OPT_VOIP_MINUTES_251211.defaultValue);
        }
    }

    public static boolean isConfHistoryInitOptimizationEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-535988743")) {
            return ((Boolean) surgeon.surgeon$dispatch("-535988743", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("conf", "enable_conf_history_initialization_optimization",
                            true);
        }
    }

    public static boolean isTeleDebugEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1025749827")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1025749827", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("enable_tele_debug");
        }
    }

    public static boolean isMiPadLayoutFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-409943948")) {
            return ((Boolean) surgeon.surgeon$dispatch("-409943948", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("fix_mi_pad_layout_250925");
        }
    }

    public static boolean isHonorCallkitEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "935922416")) {
            return ((Boolean) surgeon.surgeon$dispatch("935922416", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("enable_honor_callkit_251211");
        }
    }

    public static boolean isDoorGuardEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-838858723")) {
            return ((Boolean) surgeon.surgeon$dispatch("-838858723", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("opt_door_guard_251225");
        }
    }

    public static boolean isConfMobileStatisticV3PatchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-450914161")) {
            return ((Boolean) surgeon.surgeon$dispatch("-450914161", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("opt_conf_mobile_statistic_250925_v3_patch");
        }
    }

    public static boolean isVoipUserRegisterV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-949239230")) {
            return ((Boolean) surgeon.surgeon$dispatch("-949239230", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("conf", "opt_voip_user_register_v2", true);
        }
    }

    public static boolean isConfHitWallGuideV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-768319735")) {
            return ((Boolean) surgeon
                    .surgeon$dispatch("-768319735", new Object[0])).booleanValue();
        } else {
            // Through isConfigEnabled, so unset means true.
            return isConfigEnabled("enable_conf_hit_wall_guide_v2");
        }
    }

    /** 综合判断：允许复合模式 + 远端开关 "enable_tele_vendor_relay_v3_android"。 */
    public static boolean isTeleVendorRelayV3Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "353065959")) {
            return ((Boolean) surgeon.surgeon$dispatch("353065959", new Object[0]))
                    .booleanValue();
        }
        // The device check comes first, so the config is read only on devices
        // isCompositeModeEnabled accepts; getBooleanValue is called with false as both its third
        // and fourth arguments, and any false leads to the final return false.
        if (isCompositeModeEnabled()
                && GaeaConfigInterface.getInstance().getBooleanValue("conf",
                        "enable_tele_vendor_relay_v3_android", false, false)) {
            return true;
        }
        return false;
    }

    public static boolean isMultiJoinLiveMenuBugFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1284730233")) {
            return ((Boolean) surgeon.surgeon$dispatch("1284730233", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("fix_multi_join_live_menu_bug_0807");
        }
    }

    public static boolean isPickupShowCallerInfoEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-882254960")) {
            return ((Boolean) surgeon.surgeon$dispatch("-882254960", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("conf", "enbale_pickup_show_caller_info_android", true);
        }
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isDefaultOnFlagTwoEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1708652477")) {
            return ((Boolean) surgeon.surgeon$dispatch("1708652477", new Object[0]))
                    .booleanValue();
        } else {
            return true;
        }
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isDefaultOnFlagThreeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-280403963")) {
            return ((Boolean) surgeon.surgeon$dispatch("-280403963", new Object[0]))
                    .booleanValue();
        } else {
            return true;
        }
    }

    public static boolean isControlBarDimensGetEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-548175676")) {
            return ((Boolean) surgeon.surgeon$dispatch("-548175676", new Object[0]))
                    .booleanValue();
        } else {
            // Read from the sdevice group; unset means false.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("sdevice", "opt_control_bar_dimens_get", false);
        }
    }

    public static boolean isWebActRefEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "840376653")) {
            return ((Boolean) surgeon.surgeon$dispatch("840376653", new Object[0]))
                    .booleanValue();
        } else {
            // Read from the sdevice group; unset means false.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("sdevice", "opt_web_act_ref_android", false);
        }
    }

    public static boolean isVideoConfLiveSyncEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-571224863")) {
            return ((Boolean) surgeon.surgeon$dispatch("-571224863", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("conf", "enable_video_conf_live_sync_android", true);
        }
    }

    public static boolean isThreadTimeMonitorEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-332272413")) {
            return ((Boolean) surgeon.surgeon$dispatch("-332272413", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means false.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("conf", "thread_time_monitor_enabled", false);
        }
    }

    public static boolean isNickNameEmojiFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1177310083")) {
            return ((Boolean) surgeon.surgeon$dispatch("1177310083", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("fix_nick_name_with_emoji_0807");
        }
    }

    public static boolean isSelfUnmuteUiEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-517711344")) {
            return ((Boolean) surgeon.surgeon$dispatch("-517711344", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("conf", "enable_self_unmute_ui", true);
        }
    }

    public static boolean isMultiSimCardEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1210922572")) {
            return ((Boolean) surgeon.surgeon$dispatch("1210922572", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("opt_multi_sim_card");
        }
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isDefaultOnFlagFourEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1583299095")) {
            return ((Boolean) surgeon.surgeon$dispatch("1583299095", new Object[0]))
                    .booleanValue();
        } else {
            return true;
        }
    }

    public static boolean isDanmakuRecycleViewHeightFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "141813109")) {
            return ((Boolean) surgeon.surgeon$dispatch("141813109", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("opt_danmaku_recycleview_height_fix_v2");
        }
    }

    public static boolean isWholeSubtitleHistoryShown() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-162787946")) {
            return ((Boolean) surgeon.surgeon$dispatch("-162787946", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("opt_whole_subtitle_history_shown");
        }
    }

    public static boolean isConfMigrateEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1123137633")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1123137633", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance().getBoolean("conf",
                    "enable_conf_migrate_1114_android", true);
        }
    }

    public static boolean isTransToRoomsEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "894949399")) {
            return ((Boolean) surgeon.surgeon$dispatch("894949399", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_trans_to_rooms_v2", true);
        }
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isDefaultOnFlagFiveEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1473432299")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1473432299", new Object[0]))
                    .booleanValue();
        } else {
            return true;
        }
    }

    public static String getVideoTalkQuickRecallInterval() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1427016205")) {
            return (String) surgeon.surgeon$dispatch("-1427016205", new Object[0]);
        } else {
            // Raw text, "30000" when unset, twice getQuickRecallInterval's default; parsing is
            // left to the caller.
            return GaeaConfigInterface.getInstance().getString("conf",
                    "video_talk_quick_recall_interval", "30000");
        }
    }

    public static boolean isSendConfStateBroadcastEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1131543467")) {
            return ((Boolean) surgeon.surgeon$dispatch("1131543467", new Object[0]))
                    .booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance().getBoolean("conf",
                    "enable_send_conf_state_broadcast_android", true);
        }
    }

    public static boolean isPadHomeLayoutEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-856702564")) {
            return ((Boolean) surgeon.surgeon$dispatch("-856702564", new Object[0]))
                    .booleanValue();
        } else {
            // Through isConfigEnabled; unset means true.
            return isConfigEnabled("opt_pad_home_layout");
        }
    }

    public static boolean isTeleVoipTimeoutVipAlarmRemoved() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-149290466")) {
            return ((Boolean) surgeon.surgeon$dispatch("-149290466", new Object[0]))
                    .booleanValue();
        } else {
            // Read from the voip group through GaeaConfigInterface; unset means true.
            return GaeaConfigInterface.getInstance().getBoolean("voip",
                    "tele_voip_connect_timeout_remove_vip_alarm_v2", true);
        }
    }

    public static boolean isFlashFaceTranslateModeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-447209906")) {
            return ((Boolean) surgeon.surgeon$dispatch("-447209906", new Object[0]))
                    .booleanValue();
        }
        // Needs the GrayKey's key set true through isEnabled, unset meaning false, and
        // ConfEnvUtils.isSpecialEnvironment(null) to be false; the environment check is skipped
        // when the key is off, and the GrayKey's own defaultValue is not used.
        if (isEnabled(SessionConfig.GrayKey.OPT_FLASH_FACE_TRANSLATE_MODE.key)
                && !ConfEnvUtils.isSpecialEnvironment(null)) {
            return true;
        }
        return false;
    }

    public static boolean isBluetoothPermissionCheckOptimized() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-70211001")) {
            return ((Boolean) surgeon.surgeon$dispatch("-70211001", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("optimize_bluetooth_permission_check_0829");
        }
    }

    public static boolean isConfPasswordEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-563245426")) {
            return ((Boolean) surgeon.surgeon$dispatch("-563245426", new Object[0]))
                    .booleanValue();
        } else {
            // Key and default both come from the GrayKey entry ENABLE_CONF_PASSWORD.
            return GaeaConfigInterface.getInstance().getBoolean("conf",
                    SessionConfig.GrayKey.ENABLE_CONF_PASSWORD.key,
                    SessionConfig.GrayKey.ENABLE_CONF_PASSWORD.defaultValue);
        }
    }

    public static boolean isVbSystemImageNameChangeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-900859637")) {
            return ((Boolean) surgeon.surgeon$dispatch("-900859637", new Object[0]))
                    .booleanValue();
        } else {
            // Through isConfigEnabled; unset means true.
            return isConfigEnabled("enable_vb_system_image_name_change");
        }
    }

    public static boolean isP2pVideoTalkFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1894381516")) {
            return ((Boolean) surgeon.surgeon$dispatch("1894381516", new Object[0]))
                    .booleanValue();
        } else {
            // Through isEnabled; unset means false.
            return isEnabled("fix_p2p_video_talk_0614_android");
        }
    }

    /**
     * Returns the redial feedback count as an int.
     */
    public static int getVideoTalkRedailFeedbackCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1001997092")) {
            return ((Integer) surgeon.surgeon$dispatch("-1001997092", new Object[0]))
                    .intValue();
        } else {
            String countStr = GaeaConfigInterface.getInstance().getString("conf",
                    "video_talk_redail_feedback_count", "3");
            // Default text "3" goes to NumberParser.parseInt without a fallback argument, so an
            // unset key gives whatever parseInt makes of "3", and a stored "5" gives 5.
            return NumberParser.parseInt(countStr);
        }
    }

    public static boolean isVbAiEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-310737490")) {
            return ((Boolean) surgeon.surgeon$dispatch("-310737490", new Object[0]))
                    .booleanValue();
        } else {
            // Through isConfigEnabled, so unset means true; isAiVbGuideEnabled requires this as
            // its first condition.
            return isConfigEnabled("enable_vb_ai");
        }
    }

    // Hotfix dispatch hook, set by the instrumentation framework

    /**
     * Fixed switch, on unless overridden by a hotfix
     */
    public static boolean isDefaultOnFlag1627999823() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1627999823")) {
            return ((Boolean)surgeon.surgeon$dispatch("1627999823", new Object[0])).booleanValue();
        } else {
            return true;
        }
    }

    /**
     * Fixed switch, off unless overridden by a hotfix
     */
    public static boolean isDefaultOffFlag1588650321() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1588650321")) {
            return ((Boolean)surgeon.surgeon$dispatch("1588650321", new Object[0])).booleanValue();
        } else {
            return false;
        }
    }


    /**
     * Check if participant invite group feature is disabled
     */
    public static boolean isParticipantInviteGroupHidden() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-326433170")) {
            return ((Boolean)surgeon.surgeon$dispatch("-326433170", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled: unset gives false, meaning not hidden.
            return isConfFlagEnabled("participant_invite_hide_group_250515");
        }
    }

    /**
     * Check if conversation group conference title is enabled
     */
    public static boolean isConversationGroupConfTitleEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1445439540")) {
            return ((Boolean)surgeon.surgeon$dispatch("1445439540", new Object[0])).booleanValue();
        } else {
            // Through isConfigKeyEnabled; unset means true.
            return isConfigKeyEnabled("conversation_group_conf_title");
        }
    }

    /**
     * Check if VB AI push is enabled
     */
    public static boolean isVbAiPushEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1711585474")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1711585474", new Object[0])).booleanValue();
        } else {
            // Through isConfigKeyEnabled; unset means true.
            return isConfigKeyEnabled("enable_vb_ai_push");
        }
    }

    /**
     * Check if phone conference member add fix is enabled
     */
    public static boolean isPhoneConfMemberAddFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "907585081")) {
            return ((Boolean)surgeon.surgeon$dispatch("907585081", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_phone_conf_member_add_v2", true);
        }
    }

    /**
     * Check if video conference NPS scene separation is enabled
     */
    public static boolean isVideoConfNpsSceneSeparated() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "89718244")) {
            return ((Boolean)surgeon.surgeon$dispatch("89718244", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("video_conf_nps_call_scene_separation_0129_android");
        }
    }

    /**
     * Check if self signal level is enabled
     */
    public static boolean isSelfSignalLevelEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-648430488")) {
            return ((Boolean)surgeon.surgeon$dispatch("-648430488", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means false.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_self_signal_level_v2", false);
        }
    }

    /**
     * Check if VoIP fail ring unblock is enabled
     */
    public static boolean isVoipFailRingUnblockEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "124963847")) {
            return ((Boolean)surgeon.surgeon$dispatch("124963847", new Object[0])).booleanValue();
        } else {
            // Uses FeatureToggles.getBoolean with an explicit false default, whereas the other
            // FeatureToggles reads here use isEnabled with no default argument.
            return FeatureToggles.getInstance().getBoolean("f_conf_voip_fail_ring_unblock_enable", false);
        }
    }

    /**
     * Check if flash detail media loading is enabled
     */
    public static boolean isFlashDetailMediaLoadingEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1783558551")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1783558551", new Object[0])).booleanValue();
        } else {
            // Through isConfigKeyEnabled; unset means true.
            return isConfigKeyEnabled("opt_flash_detail_media_loading_1211");
        }
    }

    /**
     * Check if pre-join input nick is enabled
     */
    public static boolean isPreJoinInputNickEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2128023759")) {
            return ((Boolean)surgeon.surgeon$dispatch("2128023759", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means false.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "pre_join_input_nick", false);
        }
    }

    /**
     * Check if dialog without headset feature is enabled
     */
    public static boolean isDialogWithoutHeadsetEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1577902954")) {
            return ((Boolean)surgeon.surgeon$dispatch("1577902954", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("enable_dialog_without_headset_0919");
        }
    }

    /**
     * Check if VIVO superxnotification function is enabled
     */
    public static boolean isVivoSuperxNotificationEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1173340600")) {
            return ((Boolean)surgeon.surgeon$dispatch("1173340600", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("enable_vivo_superx_notification");
        }
    }

    /**
     * Check if priority speaker switch fix is enabled
     */
    public static boolean isPriorSpeakerSwitchFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-332202395")) {
            return ((Boolean)surgeon.surgeon$dispatch("-332202395", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means false.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_prior_speaker_switch_1213_android", false);
        }
    }

    /**
     * Check if should hide new user guide when view is gone
     */
    public static boolean shouldHideNewUserGuide() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-685481954")) {
            return ((Boolean)surgeon.surgeon$dispatch("-685481954", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means false.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "hide_new_user_guide_when_view_gone", false);
        }
    }

    /**
     * Check if config key is enabled
     * @param key configuration key
     * @return true if enabled
     */
    /** Whether the device is not kept from the heavier detail features (on unless the config says no). */
    public static boolean isNotRestricted() {
        // No dispatch check of its own; only the one inside isConfigKeyEnabled applies. Unset
        // means true, and isFlashDetailDoaEnabled requires this first.
        return isConfigKeyEnabled("flash_detail_not_restricted");
    }

    /** A feature that is on by default (on unless the config says no). */
    public static boolean isFeatureDefaultOnV1() {
        // isLegacyFeatureEnabled forwards here, so both follow this one key, true when unset.
        return isConfigKeyEnabled("feature_default_on_v1");
    }

    /** The base conference switch (off unless set). */
    public static boolean isBaseConfSwitchEnabled() {
        // Reached from isDerivedConfSwitchEnabled; unset means false.
        return isConfFlagEnabled("base_conf_switch");
    }

    /** Feature flags read through isEnabled: conf namespace, off unless set. */
    public static boolean isEnabled(String key) {
        // Many getters call this name rather than isConfFlagEnabled; the two give identical
        // results.
        return isConfFlagEnabled(key);
    }

    /** Flags read through isConfigEnabled: as isConfigKeyEnabled. */
    public static boolean isConfigEnabled(String key) {
        return isConfigKeyEnabled(key);
    }

    /**
     * The common reader for switches that stay on until configured off. The key itself goes into
     * the dispatch array, so the hook can answer per key; otherwise the conf group is read with
     * true as default.
     */
    public static boolean isConfigKeyEnabled(String key) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2019816484")) {
            return ((Boolean)surgeon.surgeon$dispatch("2019816484", new Object[]{key})).booleanValue();
        } else {
            return GaeaConfigInterface.getInstance().getBoolean("conf", key, true);
        }
    }

    /**
     * Check if soft input mode in create page is enabled
     */
    public static boolean isSoftInputModeInCreatePage() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1773628053")) {
            return ((Boolean)surgeon.surgeon$dispatch("1773628053", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("opt_soft_input_mode_in_create_page");
        }
    }

    /**
     * Check if weak network audio tips is enabled
     */
    public static boolean isWeakNetworkAudioTipsEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2122264242")) {
            return ((Boolean)surgeon.surgeon$dispatch("-2122264242", new Object[0])).booleanValue();
        } else {
            // Read through ContactInterface.getBooleanConfig instead of the conf group; unset
            // means false.
            return ContactInterface.getInstance().getBooleanConfig("voip_weak_network_audio_tips_enable", false);
        }
    }

    /**
     * Check if flash detail media URL is enabled
     */
    public static boolean isFlashDetailMediaUrlEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1905356970")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1905356970", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("opt_flash_detail_media_url_1211");
        }
    }

    /**
     * Check if PushKit is enabled
     */
    public static boolean isPushKitEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1986725443")) {
            return ((Boolean)surgeon.surgeon$dispatch("1986725443", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("pushkit_251211");
        }
    }

    /**
     * Check if doc share full screen is enabled
     */
    public static boolean isDocShareFullScreenEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1730090134")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1730090134", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("enable_doc_share_full_screen_250925");
        }
    }

    /**
     * Check if VoIP minutes is enabled
     */
    public static boolean isVoipMinutesEnabled2() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "620625958")) {
            return ((Boolean)surgeon.surgeon$dispatch("620625958", new Object[0])).booleanValue();
        } else {
            // Key and default come from the GrayKey entry ENABLE_VOIP_MINUTES; this is independent
            // of isVoipMinutesEnabled, which reads an OwtSessionConfig entry.
            GaeaConfigInterface config = GaeaConfigInterface.getInstance();
            SessionConfig.GrayKey key = SessionConfig.GrayKey.ENABLE_VOIP_MINUTES;
            return config.getBoolean("conf", key.key, key.defaultValue);
        }
    }

    /**
     * Check if public bug fix is enabled
     */
    public static boolean isPublicBugFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1083994294")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1083994294", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("fix_public_bug_0807");
        }
    }

    /**
     * Fixed switch, on unless overridden by a hotfix
     */
    public static boolean isDefaultOnFlag751732155() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-751732155")) {
            return ((Boolean)surgeon.surgeon$dispatch("-751732155", new Object[0])).booleanValue();
        } else {
            return true;
        }
    }

    /**
     * Check if audio API ANR fix is enabled
     */
    public static boolean isAudioApiAnrFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-196028310")) {
            return ((Boolean)surgeon.surgeon$dispatch("-196028310", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("fix_audio_api_anr_240805");
        }
    }

    /**
     * Check if should show remote PSTN tips
     */
    public static boolean shouldShowRemotePstnTips() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "734711160")) {
            return ((Boolean)surgeon.surgeon$dispatch("734711160", new Object[0])).booleanValue();
        } else {
            // Voip group through MainModuleInterface; unset means false.
            return MainModuleInterface.getInstance().getBooleanFlag("voip", "remote_receive_pstn_show_tips", false);
        }
    }

    /**
     * Fixed switch, on unless overridden by a hotfix
     */
    public static boolean isDefaultOnFlag559581959() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "559581959")) {
            return ((Boolean)surgeon.surgeon$dispatch("559581959", new Object[0])).booleanValue();
        } else {
            return true;
        }
    }

    /**
     * Check if flash detail more pad fix is enabled
     */
    public static boolean isFlashDetailMorePadFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "832506506")) {
            return ((Boolean)surgeon.surgeon$dispatch("832506506", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("opt_flash_detail_more_pad_fix_251211");
        }
    }

    /**
     * Check if local contact selection is removed
     */
    public static boolean isLocalContactSelectionRemoved() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1956514928")) {
            return ((Boolean)surgeon.surgeon$dispatch("1956514928", new Object[0])).booleanValue();
        } else {
            // Through isConfigKeyEnabled: the name states a removal, and an unset key gives true,
            // meaning removed.
            return isConfigKeyEnabled("remove_local_contact_selection_0909_android");
        }
    }

    /**
     * Check if effect camera open guide is enabled
     */
    public static boolean isEffectCameraOpenGuideEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1552630326")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1552630326", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("enable_effect_camera_open_guide");
        }
    }

    /**
     * Check if weak NS on low device is enabled
     */
    public static boolean isWeakNsOnLowDeviceEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-896655784")) {
            return ((Boolean)surgeon.surgeon$dispatch("-896655784", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("enable_weak_ns_on_low_device");
        }
    }

    /**
     * Check if room code focus fix is enabled
     */
    public static boolean isRoomCodeFocusFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1075394796")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1075394796", new Object[0])).booleanValue();
        } else {
            // Uses getBooleanWithOption with true for both the default and the fourth argument;
            // that fourth value's effect lies in GaeaConfigInterface.
            return GaeaConfigInterface.getInstance().getBooleanWithOption("conf", "fix_room_code_focus_0817", true, true);
        }
    }

    /**
     * Check if class room abort should be ignored
     */
    public static boolean shouldIgnoreClassRoomAbort() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1081343562")) {
            return ((Boolean)surgeon.surgeon$dispatch("1081343562", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "ignore_class_room_abort_holmes", true);
        }
    }

    /**
     * Check if call limit tips fix is enabled
     */
    public static boolean isCallLimitTipsFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1398077083")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1398077083", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("fix_call_limit_tips");
        }
    }

    /**
     * Check the conference call log switch; also true when the call log close flag is set
     */
    public static boolean isConfCallLogEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1572299805")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1572299805", new Object[0])).booleanValue();
        } else {
            // isDisabledFlag returns false unless its own hook answers, so !isDisabledFlag() is
            // normally true and || skips the ContactInterface read; the call-log setting is
            // consulted only when isDisabledFlag reports true, and then it decides.
            return !isDisabledFlag() || ContactInterface.getInstance().getBooleanConfig("conf_call_log_close", false);
        }
    }

    /**
     * Fixed switch, on unless overridden by a hotfix
     */
    public static boolean isDefaultOnFlag1036334528() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1036334528")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1036334528", new Object[0])).booleanValue();
        } else {
            return true;
        }
    }

    /**
     * Check if flash detail share UI is enabled
     */
    public static boolean isFlashDetailShareUiEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-603033570")) {
            return ((Boolean)surgeon.surgeon$dispatch("-603033570", new Object[0])).booleanValue();
        } else {
            // Through isConfigKeyEnabled; unset means true.
            return isConfigKeyEnabled("opt_flash_detail_share_ui_1120");
        }
    }

    /**
     * Check if main org dependency is removed
     */
    public static boolean isMainOrgDependencyRemoved() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "301778385")) {
            return ((Boolean)surgeon.surgeon$dispatch("301778385", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled: the name states a removal, and unset gives false.
            return isConfFlagEnabled("remove_main_org_dependency_0615_android");
        }
    }

    /**
     * Filter not accepted schedule members enabled
     */
    public static boolean isFilterNotAcceptedScheduleMembersEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1306507532")) {
            return ((Boolean)surgeon.surgeon$dispatch("1306507532", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("enable_filter_not_accepted_schedule_members_0626");
        }
    }

    /**
     * Gallery towbar touch enabled
     */
    public static boolean isGalleryTowbarTouchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-506690021")) {
            return ((Boolean)surgeon.surgeon$dispatch("-506690021", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("enlarge_gallery_towbar_touch_0715_android");
        }
    }

    /**
     * Check if screen share loading overlapped fix is enabled
     */
    public static boolean isScreenshareLoadingOverlapFixed() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1145832797")) {
            return ((Boolean)surgeon.surgeon$dispatch("1145832797", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_screenshare_loading_overlapped", true);
        }
    }

    /**
     * Check if increase battery stats is enabled
     */
    public static boolean isBatteryStatsIncreaseEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1574779461")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1574779461", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means false.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "increase_battery_stats", false);
        }
    }

    /**
     * Check if float window focus ANR fix is enabled
     */
    public static boolean isFloatWindowFocusAnrFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1245784664")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1245784664", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("fix_float_window_focus_anr_241107");
        }
    }

    /**
     * Check if phone number duplicate removal is enabled
     */
    public static boolean isPhoneNumberDuplicateRemovalEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "223381365")) {
            return ((Boolean)surgeon.surgeon$dispatch("223381365", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "phone_number_duplicate_removal", true);
        }
    }

    /**
     * Check if flash home banner is enabled
     */
    public static boolean isFlashHomeBannerEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "376329959")) {
            return ((Boolean)surgeon.surgeon$dispatch("376329959", new Object[0])).booleanValue();
        } else {
            // Through isConfigKeyEnabled; unset means true.
            return isConfigKeyEnabled("opt_flash_home_banner_0922");
        }
    }

    /**
     * Check if should show master company name
     */
    public static boolean shouldShowMasterCompanyName() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1249033508")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1249033508", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "key_show_master_company_name", true);
        }
    }

    /**
     * Check if flash agent record is enabled
     */
    public static boolean isFlashAgentRecordEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "725987526")) {
            return ((Boolean)surgeon.surgeon$dispatch("725987526", new Object[0])).booleanValue();
        } else {
            // Through isConfigKeyEnabled; unset means true.
            return isConfigKeyEnabled("enable_flash_agent_record_1030");
        }
    }

    /**
     * Check if UI 8.0 fix is enabled
     */
    public static boolean isUi80FixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2045653625")) {
            return ((Boolean)surgeon.surgeon$dispatch("-2045653625", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("fix_8_0_UI_bug_0918");
        }
    }

    /**
     * Check if conference project share is forbidden
     */
    public static boolean isConfProShareForbidden() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-829666392")) {
            return ((Boolean)surgeon.surgeon$dispatch("-829666392", new Object[0])).booleanValue();
        } else {
            // Read from the sdevice group; unset means false.
            return GaeaConfigInterface.getInstance().getBoolean("sdevice", "fix_conf_pro_share_forbiden", false);
        }
    }

    /**
     * Check if AI Minutes offline optimization is enabled
     */
    public static boolean isAiMinutesOfflineOptimizationEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1738532300")) {
            return ((Boolean)surgeon.surgeon$dispatch("1738532300", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("ai_minutes_offline_optimization");
        }
    }

    /**
     * Check if incoming notification fix is enabled
     */
    public static boolean isIncomingNotificationFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "550523165")) {
            return ((Boolean)surgeon.surgeon$dispatch("550523165", new Object[0])).booleanValue();
        } else {
            // Through isConfigKeyEnabled; unset means true.
            return isConfigKeyEnabled("fix_incoming_notification_250403");
        }
    }

    /**
     * Powerful float enabled
     */
    public static boolean isPowerfulFloatEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1858744358")) {
            return ((Boolean)surgeon.surgeon$dispatch("1858744358", new Object[0])).booleanValue();
        } else {
            // Voip group through MainModuleInterface; unlike most voip flags here, unset means
            // true.
            return MainModuleInterface.getInstance().getBooleanFlag("voip", "powerful_float_enabled", true);
        }
    }

    /**
     * Check if flash share is enabled
     */
    public static boolean isFlashShareEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1737332895")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1737332895", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("opt_flash_share_1120");
        }
    }

    /**
     * Check if should show local contact at home
     */
    public static boolean shouldShowLocalContactAtHome() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2128585739")) {
            return ((Boolean)surgeon.surgeon$dispatch("2128585739", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "show_local_contact_at_home", true);
        }
    }

    /**
     * Check if flash detail audio native player is enabled
     */
    public static boolean isFlashDetailAudioNativePlayerEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-321002977")) {
            return ((Boolean)surgeon.surgeon$dispatch("-321002977", new Object[0])).booleanValue();
        } else {
            // Through isConfigKeyEnabled; unset means true.
            return isConfigKeyEnabled("enable_flash_detail_audio_native_player_android");
        }
    }

    /**
     * Check if AD operation fix is enabled
     */
    public static boolean isAdOperationFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-731524832")) {
            return ((Boolean)surgeon.surgeon$dispatch("-731524832", new Object[0])).booleanValue();
        } else {
            // Through isConfigKeyEnabled; unset means true.
            return isConfigKeyEnabled("fix_ad_operation_0909_android");
        }
    }

    /**
     * Check if share info bar nick fix is enabled
     */
    public static boolean isShareInfoBarNickFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-427406147")) {
            return ((Boolean)surgeon.surgeon$dispatch("-427406147", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means false.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_share_info_bar_nick_too_long_0707_android", false);
        }
    }

    /**
     * Check if AI Minutes white list is enabled
     */
    public static boolean isAiMinutesWhiteListEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1963447445")) {
            return ((Boolean)surgeon.surgeon$dispatch("1963447445", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("ai_minutes_white_list");
        }
    }

    /**
     * Check if large conference CDR fix is enabled
     */
    public static boolean isLargeConfCdrFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "896005254")) {
            return ((Boolean)surgeon.surgeon$dispatch("896005254", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("fix_large_conf_cdr");
        }
    }

    /**
     * Check if pre-join conference V4 is enabled
     */
    public static boolean isPreJoinConfV4Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1465556087")) {
            return ((Boolean)surgeon.surgeon$dispatch("1465556087", new Object[0])).booleanValue();
        } else {
            // Read as a ContactInterface preference, not a remote config key;
            // isLoginRequirementMet depends on this for signed-out users.
            return ContactInterface.getInstance().getBooleanPreference("enable_pre_join_conf_v4_v2", false);
        }
    }

    /**
     * Fixed switch, on unless overridden by a hotfix
     */
    public static boolean isDefaultOnFlag1082567177() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1082567177")) {
            return ((Boolean)surgeon.surgeon$dispatch("1082567177", new Object[0])).booleanValue();
        } else {
            return true;
        }
    }

    /**
     * Check if float window animation is shown
     */
    public static boolean isFloatWindowAnimationShown() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "837134491")) {
            return ((Boolean)surgeon.surgeon$dispatch("837134491", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("opt_float_window_animation_show");
        }
    }

    /**
     * Check if PSTN status should be shown in video conference
     */
    public static boolean shouldShowPstnStatusInVideoConf() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "339708853")) {
            return ((Boolean)surgeon.surgeon$dispatch("339708853", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "show_pstn_status_in_video_conf", true);
        }
    }

    /**
     * Check if flash detail DOA is enabled
     */
    public static boolean isFlashDetailDoaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-816162889")) {
            return ((Boolean)surgeon.surgeon$dispatch("-816162889", new Object[0])).booleanValue();
        } else {
            // Both must hold: isNotRestricted, unset true, and the DOA key, unset false; the
            // second is read only when the first is true, so with nothing configured the result is
            // false.
            return isNotRestricted() && isConfFlagEnabled("enable_flash_detail_doa_v2_android");
        }
    }

    /**
     * Check if PSTN state with ringtone fix is enabled
     */
    public static boolean isPstnStateWithRingtoneFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1613750899")) {
            return ((Boolean)surgeon.surgeon$dispatch("1613750899", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false. A separate key from the one
            // isVivoPstnStateWithRingtoneFixEnabled reads through isConfigKeyEnabled.
            return isConfFlagEnabled("fix_all_pstn_state_with_ringtone_251112");
        }
    }

    /**
     * Check if short subtitle is removed
     */
    public static boolean isShortSubtitleRemoved() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "155619276")) {
            return ((Boolean)surgeon.surgeon$dispatch("155619276", new Object[0])).booleanValue();
        } else {
            // Through isConfFlagEnabled; unset means false.
            return isConfFlagEnabled("fix_short_subtitle_remove");
        }
    }

    /**
     * Alarm default report network enabled
     */
    public static boolean isAlarmDefaultReportNetworkEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "675722883")) {
            return ((Boolean)surgeon.surgeon$dispatch("675722883", new Object[0])).booleanValue();
        } else {
            // Direct conf read; unset means true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "alarm_default_report_network_v2", true);
        }
    }


    public static boolean isWatchAnrEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1413978673")) {
            // These later getters cast straight to Boolean and let Java unbox on return; a null
            // from the hook would throw NullPointerException here, the same as the booleanValue()
            // calls elsewhere.
            return (Boolean) surgeon.surgeon$dispatch("-1413978673", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "watch_anr", false);
    }

    public static boolean isAudioErrorRingEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "86987456")) {
            return (Boolean) surgeon.surgeon$dispatch("86987456", new Object[0]);
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "audio_error_ring_enable", true);
    }

    public static boolean isRecallFeedbackEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2005156391")) {
            return (Boolean) surgeon.surgeon$dispatch("2005156391", new Object[0]);
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "recall_feedback_enable", true);
    }

    public static boolean isDingtalkAppMemoryStatisticEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1728119180")) {
            return (Boolean) surgeon.surgeon$dispatch("-1728119180", new Object[0]);
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "dingtalk_app_memory_statistic", true);
    }

    public static boolean isFlashHomeAiAskEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2091108310")) {
            return (Boolean) surgeon.surgeon$dispatch("-2091108310", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_flash_home_ai_ask_1120");
    }

    public static boolean isFlashHomeMoreH5Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1357723125")) {
            return (Boolean) surgeon.surgeon$dispatch("1357723125", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_flash_home_more_h5_1120");
    }

    public static boolean isFlashDetailVoiceInputEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-206679283")) {
            return (Boolean) surgeon.surgeon$dispatch("-206679283", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_flash_detail_voice_input_1225");
    }

    public static boolean isFlashHomeGetVipEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "447117808")) {
            return (Boolean) surgeon.surgeon$dispatch("447117808", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_flash_home_get_vip_android");
    }

    public static boolean isJsapiCreateConfSwitchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1583374589")) {
            return (Boolean) surgeon.surgeon$dispatch("1583374589", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_jsapi_create_conf_switch");
    }

    public static boolean isFixNodeSelectEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "909219290")) {
            return (Boolean) surgeon.surgeon$dispatch("909219290", new Object[0]);
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_node_select", false);
    }

    public static boolean isTeleconfAudioFirstFrameEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1878956567")) {
            return (Boolean) surgeon.surgeon$dispatch("1878956567", new Object[0]);
        }
        // FeatureToggles.isEnabled decides with no default given here.
        return FeatureToggles.getInstance().isEnabled("f_teleconf_enable_audio_first_frame");
    }

    public static boolean isGroupConfPermissionV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "962328472")) {
            return (Boolean) surgeon.surgeon$dispatch("962328472", new Object[0]);
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "group_conf_permission_v2_android", true);
    }

    public static boolean isRecordNickProtectedEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "537409107")) {
            return (Boolean) surgeon.surgeon$dispatch("537409107", new Object[0]);
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "record_nick_protected_v3", true);
    }

    public static boolean isAlarmWithDetectNetworkEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-579186159")) {
            return (Boolean) surgeon.surgeon$dispatch("-579186159", new Object[0]);
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "alarm_with_detect_network_v2", false);
    }

    public static boolean isAlarmFilteredByDetectNetworkEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1220519")) {
            return (Boolean) surgeon.surgeon$dispatch("-1220519", new Object[0]);
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "alarm_filtered_by_detect_network_v2", false);
    }

    public static boolean isFixNotificationIconEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "183001716")) {
            return (Boolean) surgeon.surgeon$dispatch("183001716", new Object[0]);
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_notification_icon_20230826", false);
    }

    public static boolean isAdaptiveConfPadLayoutEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-554577925")) {
            return (Boolean) surgeon.surgeon$dispatch("-554577925", new Object[0]);
        }
        // Needs the conf key, default false, and a device FoldDeviceHelper does not report as
        // foldable; the fold check runs only when the key is on.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "adaptive_conf_pad_layout_0406_v3", false) && !FoldDeviceHelper.isFoldDevice();
    }

    public static boolean isFixAndroidxFragmentAnimeCrashEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2080785256")) {
            return (Boolean) surgeon.surgeon$dispatch("-2080785256", new Object[0]);
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_androidx_fragment_anime_crash_reliable_android", true);
    }

    public static boolean isFixAudioConfScreenShareEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1458259403")) {
            return (Boolean) surgeon.surgeon$dispatch("-1458259403", new Object[0]);
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_audio_conf_screen_share", true);
    }

    public static boolean isFixBackgroundApplySpeakEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "966491420")) {
            return (Boolean) surgeon.surgeon$dispatch("966491420", new Object[0]);
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_background_apply_speak", true);
    }

    public static boolean isFixTalkMicAnimationEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "29400389")) {
            return (Boolean) surgeon.surgeon$dispatch("29400389", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_talk_mic_animation_0614_android");
    }

    public static boolean isLockModifyMuteOnJoinEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-559208672")) {
            return (Boolean) surgeon.surgeon$dispatch("-559208672", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_lock_modify_mute_on_join_0515");
    }

    public static boolean isLazyCreateFlashShareHelperEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1763737470")) {
            return (Boolean) surgeon.surgeon$dispatch("-1763737470", new Object[0]);
        }
        // Uses getBooleanWithExtra with false as default and true as the extra argument; what the
        // extra value changes lies in GaeaConfigInterface.
        return GaeaConfigInterface.getInstance().getBooleanWithExtra("conf", "lazy_create_flash_share_helper", false, true);
    }

    public static boolean isTeleConfThemeDefaultValueEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-298415815")) {
            return (Boolean) surgeon.surgeon$dispatch("-298415815", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_tele_conf_theme_default_value_0626");
    }

    public static boolean isWatermarkChangeToFragmentEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2142354143")) {
            return (Boolean) surgeon.surgeon$dispatch("-2142354143", new Object[0]);
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "watermark_change_to_fragment_enable_android", true);
    }

    public static boolean isFixCommonBug1211Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-353943281")) {
            return (Boolean) surgeon.surgeon$dispatch("-353943281", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false. Independent of the other common-bug keys
        // read nearby.
        return isConfFlagEnabled("fix_common_bug_1211");
    }

    public static boolean isFixCommonBug1225Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-352900596")) {
            return (Boolean) surgeon.surgeon$dispatch("-352900596", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_common_bug_1225");
    }

    public static boolean isFixUpdateCloudRecordLayoutEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2049997405")) {
            return (Boolean) surgeon.surgeon$dispatch("2049997405", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_update_cloud_record_layout");
    }

    public static boolean isFixSonicAnimationCrashEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1065547925")) {
            return (Boolean) surgeon.surgeon$dispatch("-1065547925", new Object[0]);
        }
        // Through isConfigKeyEnabled; unset means true.
        return isConfigKeyEnabled("fix_sonic_animation_crash");
    }

    public static boolean isFixStickyTimeCompareEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "77293013")) {
            return (Boolean) surgeon.surgeon$dispatch("77293013", new Object[0]);
        }
        // Through isConfigKeyEnabled; unset means true.
        return isConfigKeyEnabled("fix_sticky_time_compare");
    }

    public static boolean isVoipRemindMeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-76488175")) {
            return (Boolean) surgeon.surgeon$dispatch("-76488175", new Object[0]);
        }
        // Voip group through MainModuleInterface; unset means false.
        return MainModuleInterface.getInstance()
            .getBooleanFlag("voip", "remind_me", false);
    }

    public static boolean isVoipRingtoneUpdateEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-890911622")) {
            return (Boolean) surgeon.surgeon$dispatch("-890911622", new Object[0]);
        }
        // ContactInterface.getBooleanConfig reads this key instead of the conf group; unset means
        // false.
        return ContactInterface.getInstance().getBooleanConfig("voip_ringtone_update", false);
    }

    public static boolean isGroupSelectTypeFirstEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "444419786")) {
            return (Boolean) surgeon.surgeon$dispatch("444419786", new Object[0]);
        }
        // Conf group through MainModuleInterface; unset means true.
        return MainModuleInterface.getInstance()
            .getBooleanFlag("conf", "group_select_type_first", true);
    }

    public static boolean isScreenOffNotificationEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1076047854")) {
            return (Boolean) surgeon.surgeon$dispatch("-1076047854", new Object[0]);
        }
        // Voip group through MainModuleInterface; unset means false.
        return MainModuleInterface.getInstance()
            .getBooleanFlag("voip", "screen_off_notification_android", false);
    }

    public static boolean isPstnInterruptRingtoneEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "859265612")) {
            return (Boolean) surgeon.surgeon$dispatch("859265612", new Object[0]);
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf",
            "enable_pstn_interrupt_ringtone", true);
    }

    public static boolean isXpnServiceEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-889143253")) {
            return (Boolean) surgeon.surgeon$dispatch("-889143253", new Object[0]);
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf",
            "xpn_service_enabled_v2", true);
    }

    public static boolean isLanguageAutoRecognizeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "538742395")) {
            return (Boolean) surgeon.surgeon$dispatch("538742395", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_language_auto_recognize_251120");
    }

    public static boolean isFixSpeakerActiveMemberInScreenShareEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "850147711")) {
            return (Boolean) surgeon.surgeon$dispatch("850147711", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_speaker_active_member_in_screen_share_251120");
    }

    public static boolean isFixCallMeVadEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "388872513")) {
            return (Boolean) surgeon.surgeon$dispatch("388872513", new Object[0]);
        }
        // Through isConfigKeyEnabled; unset means true.
        return isConfigKeyEnabled("fix_call_me_vad_0819_android");
    }

    public static boolean isGuaranteedBluetoothPermissionEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "388301761")) {
            return (Boolean) surgeon.surgeon$dispatch("388301761", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_guaranteed_bluetooth_permission_250807");
    }

    public static boolean isVoipMinutesAutoEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-843416178")) {
            return (Boolean) surgeon.surgeon$dispatch("-843416178", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("voip_minutes_auto_251225");
    }

    public static boolean isFlashFaceTranslateEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "745643627")) {
            return (Boolean) surgeon.surgeon$dispatch("745643627", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false. Separate from
        // isFlashFaceTranslateModeEnabled, which also checks the environment.
        return isConfFlagEnabled("enable_flash_face_translate_1225");
    }

    public static boolean isAddDebugInfoEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1105943599")) {
            return (Boolean) surgeon.surgeon$dispatch("1105943599", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("add_debug_info_0530_android");
    }

    public static boolean isFlashGuidePageEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "985290097")) {
            return (Boolean) surgeon.surgeon$dispatch("985290097", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_flash_guide_page_1222");
    }

    public static boolean isFixCameraPermissionEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1370054587")) {
            return (Boolean) surgeon.surgeon$dispatch("1370054587", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_camera_permission_251120");
    }

    public static boolean isFlashHomeSearchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1345636751")) {
            return (Boolean) surgeon.surgeon$dispatch("1345636751", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_flash_home_search_1030");
    }

    public static boolean isTeleAudioDeviceAutoSwitchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1209817949")) {
            return (Boolean) surgeon.surgeon$dispatch("1209817949", new Object[0]);
        }
        // FeatureToggles.isEnabled decides with no default given here.
        return FeatureToggles.getInstance().isEnabled("f_tele_audio_device_auto_switch");
    }

    public static boolean isFixAudioTalkStatusBarWhiteBlockEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1752545077")) {
            return (Boolean) surgeon.surgeon$dispatch("-1752545077", new Object[0]);
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_audio_talk_status_bar_white_block", false);
    }

    public static boolean isFixUnresponsiveAllWatchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-931398285")) {
            return (Boolean) surgeon.surgeon$dispatch("-931398285", new Object[0]);
        }
        // getBooleanWithExtra with false as default and true as the extra argument, like
        // isLazyCreateFlashShareHelperEnabled.
        return GaeaConfigInterface.getInstance().getBooleanWithExtra("conf", "fix_unresponsive_all_watch", false, true);
    }

    public static boolean isMicInterruptDirectRecoverEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "752208911")) {
            return (Boolean) surgeon.surgeon$dispatch("752208911", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false. Read independently of the
        // check-and-recover key below.
        return isConfFlagEnabled("opt_mic_interrupt_direct_recover_250925");
    }

    public static boolean isMicInterruptCheckRecoverEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-608562172")) {
            return (Boolean) surgeon.surgeon$dispatch("-608562172", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_mic_interrupt_check_recover_250807_v2");
    }

    /**
     * Constant false unless the dispatch hook answers.
     */
    public static boolean isNeverEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "640936884")) {
            return (Boolean) surgeon.surgeon$dispatch("640936884", new Object[0]);
        }
        return false;
    }

    /**
     * Constant false unless its hook answers; isConfCallLogEnabled negates this, so it decides
     * whether the call-log setting is read there.
     */
    public static boolean isDisabledFlag() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1387636771")) {
            return (Boolean) surgeon.surgeon$dispatch("1387636771", new Object[0]);
        }
        return false;
    }

    public static boolean isGalleryWindowExceptionFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-758000326")) {
            return (Boolean) surgeon.surgeon$dispatch("-758000326", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_gallery_window_exception_fix_250908");
    }

    /**
     * 读取 conf 命名空间下的布尔开关，默认关闭
     */
    public static boolean isConfFlagEnabled(String s) {
        // The key travels in the dispatch array so the hook can answer per key; every isEnabled
        // call and many switches here end up in this method.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "225549369")) {
            return (Boolean) surgeon.surgeon$dispatch("225549369", new Object[]{s});
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", s, false);
    }

    public static boolean isProximitySensorContinueEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1230433759")) {
            return (Boolean) surgeon.surgeon$dispatch("-1230433759", new Object[0]);
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "proximity_sensor_continue", true);
    }

    public static boolean isForbidProximityEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1256728098")) {
            return (Boolean) surgeon.surgeon$dispatch("1256728098", new Object[0]);
        }
        // Through isConfFlagEnabled: the name states a prohibition, and unset gives false, meaning
        // not forbidden.
        return isConfFlagEnabled("forbid_proximity");
    }

    public static boolean isFixSingleMeetingAutoCloudRecordEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1307378771")) {
            return (Boolean) surgeon.surgeon$dispatch("-1307378771", new Object[0]);
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_single_meeting_auto_cloud_record");
    }

    public static boolean hasDefaultValue() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1592094286")) {
            return (Boolean) surgeon.surgeon$dispatch("1592094286", new Object[0]);
        }
        // The result is the negation of ConfValueUtils.isEmpty(null); no config value is involved.
        return !ConfValueUtils.isEmpty(null);
    }

    public static boolean isDerivedConfSwitchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1697258223")) {
            return (Boolean) surgeon.surgeon$dispatch("1697258223", new Object[0]);
        }
        // Chains isBaseConfSwitchEnabled, then isConfFlagEnabled: two dispatch checks apply on the
        // way, this one and the helper's, while isBaseConfSwitchEnabled has none.
        return isBaseConfSwitchEnabled();
    }

    /**
     * One of a set of constant-true getters with no config behind them; only the dispatch hook can
     * make it false.
     */
    public static boolean isRolloutAlphaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "30900665")) {
            return (Boolean) surgeon.surgeon$dispatch("30900665", new Object[0]);
        }
        return true;
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isRolloutBetaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1832551413")) {
            return (Boolean) surgeon.surgeon$dispatch("-1832551413", new Object[0]);
        }
        return true;
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isRolloutGammaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1905889444")) {
            return (Boolean) surgeon.surgeon$dispatch("-1905889444", new Object[0]);
        }
        return true;
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isRolloutDeltaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-907052572")) {
            return (Boolean) surgeon.surgeon$dispatch("-907052572", new Object[0]);
        }
        return true;
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isRolloutEpsilonEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1609810984")) {
            return (Boolean) surgeon.surgeon$dispatch("-1609810984", new Object[0]);
        }
        return true;
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isRolloutZetaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1280568562")) {
            return (Boolean) surgeon.surgeon$dispatch("-1280568562", new Object[0]);
        }
        return true;
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isRolloutEtaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1038244826")) {
            return (Boolean) surgeon.surgeon$dispatch("-1038244826", new Object[0]);
        }
        return true;
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isRolloutThetaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "917837992")) {
            return (Boolean) surgeon.surgeon$dispatch("917837992", new Object[0]);
        }
        return true;
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isRolloutIotaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "522459306")) {
            return (Boolean) surgeon.surgeon$dispatch("522459306", new Object[0]);
        }
        return true;
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isRolloutKappaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-255697303")) {
            return (Boolean) surgeon.surgeon$dispatch("-255697303", new Object[0]);
        }
        return true;
    }


    public static boolean isGlobalStatisticEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-517143517")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-517143517", new Object[0])).booleanValue();
        }
        // The key string must stay exactly as written, since the lookup matches it literally;
        // through isConfFlagEnabled, unset means false.
        return isConfFlagEnabled("add_global_statisitc_251030");
    }

    public static boolean isFlashRecordAiAskEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1425684260")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1425684260", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_flash_record_ai_ask_0925");
    }

    public static boolean isColMemLeakFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1494501796")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1494501796", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_col_mem_leak_0614_android");
    }

    public static boolean isVbResumeCameraStateFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1043192943")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1043192943", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_vb_resume_camera_state");
    }

    public static boolean isHolmesStreamCommitOptEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "509416458")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("509416458", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "holmes_stream_commit_opt", true);
    }

    public static boolean isRecordPermissionCheckOptEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-785153882")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-785153882", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "record_permission_check_opt_v2", false);
    }

    public static boolean isVideoConfCloseCameraAllFunctionDisabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1679425001")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1679425001", new Object[0])).booleanValue();
        }
        // Negates a ContactInterface setting: an unset setting gives true, and turning the setting
        // on makes this false.
        return !ContactInterface.getInstance().getBooleanSetting("video_conf_close_camera_all_funciton", false);
    }

    public static boolean isMiniWindowOnBackPressedEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1477426515")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1477426515", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_mini_window_on_back_pressed");
    }

    public static boolean isAddGroupNicknameEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1837807164")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1837807164", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "add_group_nickname_0316_enable", true);
    }

    public static boolean isFlashRecreateSummaryEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1982949285")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1982949285", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_flash_recreate_summary_1211");
    }

    public static boolean isCommonBugFix251120Enabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1198197626")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1198197626", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_common_bug_251120");
    }

    public static boolean isVideoTalkRecordFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1133269875")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1133269875", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_video_talk_record_251030");
    }

    public static boolean isCallEachOtherEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-329004029")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-329004029", new Object[0])).booleanValue();
        }
        // Voip group through MainModuleInterface; unset means false.
        return MainModuleInterface.getInstance().getBooleanFlag("voip", "t_call_each_other", false);
    }

    public static boolean isHolmesOnlyAndroidEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-357173853")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-357173853", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "holmes_only_android_v2", false);
    }

    public static boolean isQrVideoConfHideHostUserEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "384816347")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("384816347", new Object[0])).booleanValue();
        }
        // Sdevice group through MainModuleInterface; unset means false.
        return MainModuleInterface.getInstance().getBooleanFlag("sdevice", "qr_videoconf_hide_hostuser", false);
    }

    public static boolean isAiFlashSummaryNeedLocationEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "761479591")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("761479591", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_ai_flash_summary_need_location_251211");
    }

    public static boolean isMinuteAiAskViewEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "220917408")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("220917408", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_minute_ai_ask_view_251225");
    }

    public static boolean isAiFeatureEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-847960778")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-847960778", new Object[0])).booleanValue();
        }
        GaeaConfigInterface gci = GaeaConfigInterface.getInstance();
        SessionConfig.GrayKey key = SessionConfig.GrayKey.AI_FEATURE_251030;
        // Key and default both come from the GrayKey entry AI_FEATURE_251030, read through the
        // local gci reference.
        return gci.getBoolean("conf", key.key, key.defaultValue);
    }

    public static boolean isFloatMemberLogEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-588144930")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-588144930", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_float_member_log_0314_android");
    }

    public static boolean isCommonBugFix251211Enabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1889163104")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1889163104", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_common_bug_251211");
    }

    public static boolean isVivoPstnStateWithRingtoneFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-355800908")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-355800908", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled, so unset means true, unlike the similar key in
        // isPstnStateWithRingtoneFixEnabled.
        return isConfigKeyEnabled("fix_vivo_pstn_state_with_ringtone_251112");
    }

    public static boolean isPrioritizeAvCallInCallMenuEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-414451448")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-414451448", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "prioritize_avcall_in_call_menu_v2", true);
    }

    public static boolean isHolmesReportEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1114838271")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1114838271", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_holmes_report_v2");
    }

    public static boolean isRemoveMainlandStateCodeEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1023002")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1023002", new Object[0])).booleanValue();
        }
        // Conf group through MainModuleInterface; unset means false.
        return MainModuleInterface.getInstance().getBooleanFlag("conf", "remove_mainland_state_code_enabled", false);
    }

    public static boolean isAiMinuteFindAndReplaceEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-416295682")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-416295682", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_ai_minute_find_and_replace");
    }

    public static boolean isMinuteMyRightsSettingEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "672500457")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("672500457", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_minute_my_rights_setting_251211");
    }

    public static boolean isAiFeature251120Enabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-820255148")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-820255148", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("ai_feature_251120");
    }

    public static boolean isGroupSearchEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1113027711")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1113027711", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled; unset means true.
        return isConfigKeyEnabled("enable_group_search_0725_android");
    }

    public static boolean isConfHistoryCodeSplitterFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-761637030")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-761637030", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_conf_history_code_splitter_0530_android");
    }

    public static boolean isWaitingRoomParamFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1798861545")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1798861545", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_waiting_room_param_1116_android");
    }

    public static boolean isCloseCameraWhenVideoConfIncomingEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "640933325")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("640933325", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "close_camera_when_video_conf_incoming", true);
    }

    public static boolean isHookSelfProcessKillingEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "576428385")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("576428385", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "hook_self_process_killing_v3", false);
    }

    public static boolean isGrayRingtoneCallModeDisabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "481215851")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("481215851", new Object[0])).booleanValue();
        }
        // Negated preference: with the preference unset or false this returns true; only a stored
        // true makes it false.
        return !PreferenceUtils.getBoolean("gray_ringtone_call_mode", false);
    }

    public static boolean isAiMinuteMarkAndNoteEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        boolean support = InstrumentAPI.support(iSurgeon, "1125736514");
        boolean fallback = false;
        if (support) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1125736514", new Object[0])).booleanValue();
        }
        // The ternary with fallback false reduces to the && itself: true only when the conf key is
        // set and ActivityUtils.isFeatureRestricted(null) is false, and the restriction check is
        // skipped when the key is off.
        return isConfFlagEnabled("opt_ai_minute_mark_and_note_251120") && !ActivityUtils.isFeatureRestricted(null) ? true : fallback;
    }

    public static boolean isMinutePermissionSettingEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "22905813")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("22905813", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_minute_permission_setting_251211");
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isAlwaysEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "570573687")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("570573687", new Object[0])).booleanValue();
        }
        return true;
    }

    public static boolean isConfEndPageFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-734105570")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-734105570", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_conf_end_page_0118_android");
    }

    public static boolean isWaitingRoomShareConfFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-109155949")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-109155949", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_waiting_room_share_conf_0506_android");
    }

    public static boolean isDelegatedFeatureEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "507397756")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("507397756", new Object[0])).booleanValue();
        }
        // Delegates to ConfCapability.isEnabled; compare isDeviceFlagUnset, which negates
        // ConfCapability.isSupported, a different method.
        return ConfCapability.isEnabled();
    }

    public static boolean isMoziHowlingDetectEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-973951315")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-973951315", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_howling_detect_enabled_gaea", true);
    }

    public static boolean isSavePhoneMd5Enabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "418223641")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("418223641", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "save_phone_md5_v2", true);
    }

    public static boolean isAiVbGuideEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        boolean support = InstrumentAPI.support(iSurgeon, "-621298363");
        boolean fallback = false;
        if (support) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-621298363", new Object[0])).booleanValue();
        }
        // Same shape as isAiMinuteMarkAndNoteEnabled: requires isVbAiEnabled, unset true, and the
        // guide key, unset false; with both unset the result is false, since the guide key is then
        // read and reports false.
        return isVbAiEnabled() && isConfFlagEnabled("opt_ai_vb_guide_1207_android") ? true : fallback;
    }

    public static boolean isMinuteSearchIgnoreCaseEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "909215282")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("909215282", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_minute_search_ignore_case_251120");
    }

    public static boolean isAutoRequestRoomCodeEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-273099877")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-273099877", new Object[0])).booleanValue();
        }
        // ContactInterface config with true as default.
        return ContactInterface.getInstance().getBooleanConfig("auto_request_room_code", true);
    }

    public static boolean isHistoryViewShowMinutesEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2080863555")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("2080863555", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_history_view_show_minutes_0605");
    }

    public static boolean isConfHomeBannerFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "446190943")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("446190943", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled; unset means true.
        return isConfigKeyEnabled("fix_conf_home_banner_0223_android");
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isEnabledUnconditionally() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "46160874")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("46160874", new Object[0])).booleanValue();
        }
        return true;
    }

    public static boolean isOpenCameraWhenVideoTalkIncomingEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-742100567")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-742100567", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "open_camera_when_video_talk_incoming_v2", true);
    }

    public static boolean isConfInfoCardEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-415783587")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-415783587", new Object[0])).booleanValue();
        }
        // ContactInterface.getBooleanSetting with false as default.
        return ContactInterface.getInstance().getBooleanSetting("conf_info_card", false);
    }

    public static boolean isVideoShareZoomEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-227276864")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-227276864", new Object[0])).booleanValue();
        }
        // The only reader here that goes through FeatureSwitchManager; no default is passed from
        // this side.
        return FeatureSwitchManager.getInstance().isEnabled("f_conf_video_share_zoom_enable");
    }

    public static boolean isAudioTalkPosterTimestampErrorFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1971563900")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1971563900", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_audio_talk_poster_timestamp_error_0915");
    }

    public static boolean isMinuteSharePanelUpgradeEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1326651233")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1326651233", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_minute_share_panel_upgrade_251211");
    }

    public static boolean isCallKitStatisticEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2055681776")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("2055681776", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("callkit_statistic_251225");
    }

    public static boolean isHolmesAllUserUploadEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1374449711")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1374449711", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_holmes_all_user_upload_v3", true);
    }

    public static boolean isConfInfoFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "142363516")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("142363516", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_conf_info_0530_android");
    }

    public static boolean isXpnVoiceCallBadCaseEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "547403433")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("547403433", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_xpn_voice_call_bad_case_251010");
    }

    public static boolean isCheckDisplayStateEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "150458043")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("150458043", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "check_display_state_enabled", true);
    }

    public static boolean isInterStateCodeNecessary() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1819734688")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1819734688", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "inter_state_code_necessary", true);
    }

    public static boolean isServerExceptionQuitAlertEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-2011402579")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-2011402579", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true. The key string is matched literally, so it must stay
        // as written.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "server_exception_quit_alert_enbled", true);
    }

    public static boolean isAutoHideControlLogicEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1656663902")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1656663902", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_auto_hide_control_logic");
    }

    public static boolean isMinuteSupportShareToPublicEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "533013032")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("533013032", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_minute_support_share_to_public_251211");
    }

    /**
     * Constant false unless the dispatch hook answers.
     */
    public static boolean isNeverEnabled2() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "623820929")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("623820929", new Object[0])).booleanValue();
        }
        return false;
    }

    public static boolean isImCameraEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1438346531")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1438346531", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_im_camera_0919_android");
    }

    public static boolean isCreateGroupBugFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2043795645")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("2043795645", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_create_group_bug_0807");
    }

    public static boolean isForceVivoFoldSplitFullScreenEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1502441618")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1502441618", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled; unset means true.
        return isConfigKeyEnabled("force_vivo_fold_split_full_screen_0515_android");
    }

    public static boolean isCheckSystemMicMutedEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1704710034")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1704710034", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "check_system_mic_muted_v2", true);
    }

    public static boolean isJoinConfAttributeEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1553147272")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1553147272", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "join_conf_attribute_enable_android", true);
    }

    public static boolean isBandWidthDisplayEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-780162625")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-780162625", new Object[0])).booleanValue();
        }
        // Read from the sdevice group; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "opt_band_width_display", false);
    }


    public static boolean isRoomCodeLengthCheckOnUserClick() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "520292807")) {
            return ((Boolean)surgeon.surgeon$dispatch("520292807", new Object[0])).booleanValue();
        }
        // ContactInterface.isSwitchOn with false as default.
        return ContactInterface.getInstance().isSwitchOn("check_room_code_length_on_user_click", false);
    }

    public static boolean isLiveUrlEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1444234086")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1444234086", new Object[0])).booleanValue();
        }
        // Read from the live group rather than conf; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("live", "enable_live_url_0317", false);
    }

    public static boolean isInviteLimitDialogEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "250378444")) {
            return ((Boolean)surgeon.surgeon$dispatch("250378444", new Object[0])).booleanValue();
        }
        // Calls isConfigKeyEnabled through the class name, the same method as the unqualified
        // calls; unset means true.
        return ConfFeatureFlags.isConfigKeyEnabled("enable_invite_limit_dialog");
    }

    public static boolean isLazyLoadStatisticModuleEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "968235019")) {
            return ((Boolean)surgeon.surgeon$dispatch("968235019", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "lazy_load_statistic_module", false);
    }

    public static boolean isRoomEnabledGaea() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2041784811")) {
            return ((Boolean)surgeon.surgeon$dispatch("2041784811", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "room_enabled_gaea", false);
    }

    public static boolean isJoinWithPasswordEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1662261097")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1662261097", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "join_with_password_enabled", true);
    }

    public static boolean isMonitorRoleEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-259409930")) {
            return ((Boolean)surgeon.surgeon$dispatch("-259409930", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("enable_monitor_role_1211");
    }

    public static boolean isNetworkStateEventOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "242397315")) {
            return ((Boolean)surgeon.surgeon$dispatch("242397315", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("opt_network_state_event_using_0129_android");
    }

    public static boolean isConfShowWhenLockedDisabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1421874602")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1421874602", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled: the name states a disabled condition, and unset gives false,
        // meaning not disabled.
        return ConfFeatureFlags.isConfFlagEnabled("disable_conf_show_when_locked");
    }

    public static boolean isVbAiEntranceShown() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1070007202")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1070007202", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled; unset means true.
        return ConfFeatureFlags.isConfigKeyEnabled("show_vb_ai_entrance");
    }

    public static boolean isCallAllLogicOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1695526488")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1695526488", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("opt_call_all_logic_0717");
    }

    public static boolean isFlashMinutesLifecycleFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "468187601")) {
            return ((Boolean)surgeon.surgeon$dispatch("468187601", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled; unset means true.
        return ConfFeatureFlags.isConfigKeyEnabled("fix_flash_minutes_lifecycle_android");
    }

    public static boolean isGalleryInconsistencyFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1023078270")) {
            return ((Boolean)surgeon.surgeon$dispatch("1023078270", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled; unset means true.
        return ConfFeatureFlags.isConfigKeyEnabled("fix_gallery_inconsistency_0807_android");
    }

    public static boolean isMcsDurationSummaryStatisticEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2068694673")) {
            return ((Boolean)surgeon.surgeon$dispatch("-2068694673", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mcs_duration_summary_statistic", true);
    }

    public static boolean isStatisticChannelStateEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-339162562")) {
            return ((Boolean)surgeon.surgeon$dispatch("-339162562", new Object[0])).booleanValue();
        }
        // A four-argument getBoolean overload, given false and then true after the key.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "statistic_channel_state", false, true);
    }

    public static boolean isPadPreLayoutEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "267364594")) {
            return ((Boolean)surgeon.surgeon$dispatch("267364594", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_pad_pre_layout_android", false);
    }

    public static boolean isPermissionDialogOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1377782023")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1377782023", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("opt_permission_dialog_1207_android");
    }

    public static boolean isConfCastAudioCheckDisabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "716750502")) {
            return ((Boolean)surgeon.surgeon$dispatch("716750502", new Object[0])).booleanValue();
        }
        // Sdevice group: true means the audio check is disabled, and unset gives false.
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "disable_conf_cast_audio_check", false);
    }

    public static boolean isMissedNotificationSettingGuideEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-574236454")) {
            return ((Boolean)surgeon.surgeon$dispatch("-574236454", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("enable_missed_notification_setting_guide_1009_android");
    }

    public static boolean isCastStatusEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-849346081")) {
            return ((Boolean)surgeon.surgeon$dispatch("-849346081", new Object[0])).booleanValue();
        }
        // Read from the sdevice group; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "opt_cast_status_android", false);
    }

    public static boolean shouldShowRemotePoorNetwork() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1188685732")) {
            return ((Boolean)surgeon.surgeon$dispatch("1188685732", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "show_remote_poor_network", true);
    }

    public static boolean isMultiDeviceNotificationEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-839275092")) {
            return ((Boolean)surgeon.surgeon$dispatch("-839275092", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled; unset means true.
        return ConfFeatureFlags.isConfigKeyEnabled("enable_multi_device_notification_0918_android");
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isStaticallyEnabledB() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-82036936")) {
            return ((Boolean)surgeon.surgeon$dispatch("-82036936", new Object[0])).booleanValue();
        }
        return true;
    }

    public static boolean isRealtimeHolmesClosedWithNewEvent() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1739124596")) {
            return ((Boolean)surgeon.surgeon$dispatch("1739124596", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "close_realtime_holmes_with_new_event", false);
    }

    public static boolean isHotZoneNodesFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1053214570")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1053214570", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("fix_hot_zone_nodes_1207_android");
    }

    public static boolean isHostTransferUnexpectedMemberFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "246229840")) {
            return ((Boolean)surgeon.surgeon$dispatch("246229840", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled; unset means true.
        return ConfFeatureFlags.isConfigKeyEnabled("fix_host_transfer_unexpected_member_0909_android");
    }

    public static boolean isConfSharePrivacyTipEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1953490920")) {
            return ((Boolean)surgeon.surgeon$dispatch("1953490920", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_conf_share_privacy_tip_android", false);
    }

    public static boolean shouldPlaySingleTalkRingtoneAfterRunning() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-627656628")) {
            return ((Boolean)surgeon.surgeon$dispatch("-627656628", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "single_talk_ringtone_after_running", true);
    }

    public static boolean isCreateMeetingNicknameBugFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1457215298")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1457215298", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("fix_create_meeting_nickname_bug_0515");
    }

    public static boolean isChatStateRedDotEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1988514895")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1988514895", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("opt_chat_state_red_dot");
    }

    public static boolean isScreencastWakeLockOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1353551210")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1353551210", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("opt_screencast_wake_lock_0727_android");
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isStaticallyEnabledA() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1878106935")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1878106935", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isStaticallyEnabledE() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "50859939")) {
            return ((Boolean)surgeon.surgeon$dispatch("50859939", new Object[0])).booleanValue();
        }
        return true;
    }

    public static boolean isMustSetProgressBarHeightEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1908055592")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1908055592", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled; unset means true.
        return ConfFeatureFlags.isConfigKeyEnabled("enable_must_set_progress_bar_height_android");
    }

    public static boolean isDeleteAliRtcFullEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1559672590")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1559672590", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled; unset means true.
        return ConfFeatureFlags.isConfigKeyEnabled("delete_ali_rtc_full_1128");
    }

    public static boolean isRecordLayoutOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-896082552")) {
            return ((Boolean)surgeon.surgeon$dispatch("-896082552", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("opt_record_layout_0717");
    }

    public static boolean isFragmentViewLeakFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1488517270")) {
            return ((Boolean)surgeon.surgeon$dispatch("1488517270", new Object[0])).booleanValue();
        }
        // Through isConfigKeyEnabled; unset means true.
        return ConfFeatureFlags.isConfigKeyEnabled("fix_fragment_view_leak_0909_android");
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isStaticallyEnabledD() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "3420364")) {
            return ((Boolean)surgeon.surgeon$dispatch("3420364", new Object[0])).booleanValue();
        }
        return true;
    }

    public static boolean isPstnFunctionControlEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-688154880")) {
            return ((Boolean)surgeon.surgeon$dispatch("-688154880", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("conf_pstn_function_control_251030");
    }

    public static boolean isCloudCallUserInfoDisplayEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1684131546")) {
            return ((Boolean)surgeon.surgeon$dispatch("1684131546", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_cloud_call_user_info_display", true);
    }

    public static boolean isMcsSpeakerAlertOptimisedV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-154777281")) {
            return ((Boolean)surgeon.surgeon$dispatch("-154777281", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mcs_speaker_alert_optimised_v2", true);
    }

    public static boolean isDanmuCrashFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1321417089")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1321417089", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("fix_danmu_crash_251120");
    }

    public static boolean isConferenceControlEnsureV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1865743397")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1865743397", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "conference_control_ensure_v2", true);
    }

    public static boolean isConfResultPageDisabledOnBadPerformance() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-80551844")) {
            return ((Boolean)surgeon.surgeon$dispatch("-80551844", new Object[0])).booleanValue();
        }
        // Direct conf read: true means the result page is disabled, and unset gives false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "disable_conf_result_page_when_performance_bad", false);
    }

    public static boolean isConfLiveEntryShown() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-313019130")) {
            return ((Boolean)surgeon.surgeon$dispatch("-313019130", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "show_conf_live_entry_v2", true);
    }

    public static boolean isConfSummaryEntryEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1403481030")) {
            return ((Boolean)surgeon.surgeon$dispatch("1403481030", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_conf_summary_entry_0816_android", true);
    }

    public static boolean isCloudCallRecordDisplayV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1522925422")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1522925422", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false. The key's mixed case must be kept, since the lookup
        // matches it literally.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_cloud_call_record_display_V2", false);
    }

    public static boolean isJumpConfDetailViaMiniAppEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1400291299")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1400291299", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "jump_conf_detail_via_miniApp_v2_android", false);
    }

    public static boolean shouldShowAcceptSlowTips() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1212766727")) {
            return ((Boolean)surgeon.surgeon$dispatch("1212766727", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "show_accept_slow_tips", true);
    }

    public static boolean isCloudCallApiOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1403738743")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1403738743", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("opt_cloud_call_api_1228_android");
    }

    public static boolean isMultiDeviceJoinCommercialEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-903869033")) {
            return ((Boolean)surgeon.surgeon$dispatch("-903869033", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("opt_multi_device_join_commercial_0415");
    }

    public static boolean isStatisticBatteryEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1888506089")) {
            return ((Boolean)surgeon.surgeon$dispatch("1888506089", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "statistic_battery_enabled", true);
    }

    /**
     * Constant true unless the dispatch hook answers.
     */
    public static boolean isStaticallyEnabledC() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-92379372")) {
            return ((Boolean)surgeon.surgeon$dispatch("-92379372", new Object[0])).booleanValue();
        }
        return true;
    }

    public static boolean isFlashMeetingDisabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2124852867")) {
            return ((Boolean)surgeon.surgeon$dispatch("2124852867", new Object[0])).booleanValue();
        }
        // Direct conf read: true means flash meetings are disabled, and unset gives false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "disable_use_flash_meeting_0505_android", false);
    }

    public static boolean isCloudContactEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-139373840")) {
            return ((Boolean)surgeon.surgeon$dispatch("-139373840", new Object[0])).booleanValue();
        }
        // ContactInterface.getBooleanConfig with false as default.
        return ContactInterface.getInstance().getBooleanConfig("conf_cloud_contact", false);
    }

    public static int getAudioTalkRedailFeedbackCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-662013833")) {
            return ((Integer)surgeon.surgeon$dispatch("-662013833", new Object[0])).intValue();
        }
        // Default "3" parsed with NumberParser.parseInt, the same reading
        // getVideoTalkRedailFeedbackCount does for video talk.
        return NumberParser.parseInt(GaeaConfigInterface.getInstance().getString("conf", "audio_talk_redail_feedback_count", "3"));
    }

    public static int getEntryConfToastLimitCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-474803497")) {
            return ((Integer)surgeon.surgeon$dispatch("-474803497", new Object[0])).intValue();
        }
        // Default is "", so with the key unset parseInt receives empty text and the count is
        // whatever parseInt returns for it.
        return NumberParser.parseInt(GaeaConfigInterface.getInstance().getString("conf", "entry_conf_toast_limit_cnt_v2_android", ""));
    }

    public static String getEduUserCameraResolution() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "922582673")) {
            return (String)surgeon.surgeon$dispatch("922582673", new Object[0]);
        }
        // Raw text, "" when unset; any format is the caller's to interpret.
        return GaeaConfigInterface.getInstance().getString("conf", "edu_user_camera_resolution", "");
    }

    public static String getCommonConfFeedbackMaxTimes() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "999181741")) {
            return (String)surgeon.surgeon$dispatch("999181741", new Object[0]);
        }
        // Raw text with "1" as default; the number is left for the caller to parse.
        return GaeaConfigInterface.getInstance().getString("conf", "common_conf_feedback_max_times", "1");
    }

    public static String getAudioDeviceDefaultConfigLabel() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1757811292")) {
            return (String)surgeon.surgeon$dispatch("1757811292", new Object[0]);
        }
        // Raw text, "" when unset.
        return GaeaConfigInterface.getInstance().getString("conf", "audio_device_default_config_label", "");
    }

    public static boolean isPreNougatDevice() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-581818900")) {
            return ((Boolean)surgeon.surgeon$dispatch("-581818900", new Object[0])).booleanValue();
        }
        // True below API 24 without any config read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        return false;
    }

    public static boolean isIncomingServiceEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1092120513")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1092120513", new Object[0])).booleanValue();
        }
        // FeatureToggles.isEnabled decides with no default given here.
        return FeatureToggles.getInstance().isEnabled("f_conf_incoming_service_enable");
    }

    public static String getTimeToAutoHideBarIos(String defaultValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1230373368")) {
            return (String)surgeon.surgeon$dispatch("-1230373368", new Object[]{defaultValue});
        }
        // The caller supplies the default text; the stored value is returned unparsed.
        return GaeaConfigInterface.getInstance().getString("conf", "time_to_auto_hide_bar_ios", defaultValue);
    }

    public static boolean isCastAudioPermissionRequestEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-841530809")) {
            return ((Boolean)surgeon.surgeon$dispatch("-841530809", new Object[0])).booleanValue();
        }
        // Sdevice group; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "opt_cast_audio_permission_request", true);
    }

    public static boolean isLwpNetStatUploadEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1696397736")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1696397736", new Object[0])).booleanValue();
        }
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "lwp_net_stat_upload", false);
    }

    public static boolean isPhoneConfUiV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1751083072")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1751083072", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("opt_phone_conf_ui_v2");
    }

    public static boolean isLockScreenCallbackOpen() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1877446175")) {
            return ((Boolean)surgeon.surgeon$dispatch("1877446175", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("is_lock_screen_callback_open_0118");
    }

    public static boolean isPreTeleConfBluetoothDisconnectFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1298876634")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1298876634", new Object[0])).booleanValue();
        }
        // Through isConfFlagEnabled; unset means false.
        return ConfFeatureFlags.isConfFlagEnabled("opt_pre_tele_conf_bluetooth_disconnect_fix_251110");
    }


    /**
     * 检查是否设置了主机性能监控
     */
    public static boolean isSetHostPerfEnabled() {
        // From here to the end, getters carry no dispatch check of their own; those calling
        // isConfFlagEnabled or isConfigKeyEnabled still pass that helper's check, while direct
        // reader calls have none. This one is true when unset.
        return isConfigKeyEnabled("opt_set_host_perf_0805_android");
    }

    /**
     * 检查是否禁用闪传功能
     */
    public static boolean isFlashShareDisabled() {
        // getBooleanValue with false as default and true as the fourth argument; true means flash
        // share is disabled.
        return GaeaConfigInterface.getInstance().getBooleanValue(
            "conf",
            "disable_flash_share_android",
            false,
            true
        );
    }

    /**
     * 检查是否启用DOA显示条件优化
     */
    public static boolean isDoaDisplayConditionEnabled() {
        // Through isConfigKeyEnabled; unset means true.
        return isConfigKeyEnabled("enable_opt_doa_display_condition_android");
    }

    /**
     * 获取Legacy特性开关
     */
    public static boolean isLegacyFeatureEnabled() {
        // Two hops, isFeatureDefaultOnV1 then isConfigKeyEnabled, so unset means true.
        return isFeatureDefaultOnV1();
    }

    /**
     * 检查是否开启会议模式入口
     */
    public static boolean isConfModeEntryEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
            "conf",
            "config_conf_mode_entry_gaea",
            true
        );
    }

    /**
     * 检查错过来电监控是否开启
     */
    public static boolean isMissedCallMonitorEnabled() {
        // Read from the voip group through GaeaConfigInterface; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
            "voip",
            "missed_call_monitor",
            true
        );
    }

    /**
     * 检查vivo callkit灰度开关是否打开
     */
    public static boolean isVivoCallkitEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_vivo_callkit_v2");
    }

    /**
     * 检查云录制设置开关
     */
    public static boolean isCloudRecordSettingEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_cloud_record_setting_0705_android");
    }

    /**
     * 是否开启副发言人声纹识别
     */
    public static boolean isSubspeakerVoiceprintEnabled() {
        // Through isConfFlagEnabled; unset means false. A separate key from the icon switch read
        // by isSubspeakerVoiceprintIconEnabled.
        return isConfFlagEnabled("opt_subspeaker_voiceprint_recognition");
    }

    /**
     * 是否禁用tele header button config old
     */
    public static boolean isTeleHeaderButtonConfigOldDisabled() {
        // ChatFeatureFlags.isTeleHeaderConfigSupported must be true before the key is read; with
        // support present and the key unset the result is true.
        return ChatFeatureFlags.isTeleHeaderConfigSupported() &&
            isConfigKeyEnabled("disable_tele_header_button_config_old");
    }

    /**
     * 是否开启声纹控制引导优化
     */
    public static boolean isVoicePrintCtrlGuiderEnabled() {
        // Through isConfigKeyEnabled; unset means true.
        return isConfigKeyEnabled("enable_opt_voice_print_ctrl_guider");
    }

    /**
     * 来电开相机修复开关
     */
    public static boolean isIncomingCallOpenCameraFixEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_incoming_call_open_camera_251211");
    }

    /**
     * 是否开启MIUI音频异常弹窗提示
     */
    public static boolean isMiuiAudioErrorAlertEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
            "conf",
            "miui_audio_error_alert",
            true
        );
    }

    /**
     * 投屏前是否对悬浮窗做隐私信息展示处理
     */
    public static boolean isSuspendWindowSecurityEnabled() {
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean(
            "conf",
            "suspend_window_security_before_screencast",
            false
        );
    }

    /**
     * 创作者商业化引导优化开关
     */
    public static boolean isCommercialGuideForCreatorEnabled() {
        // Through isConfigKeyEnabled; unset means true.
        return isConfigKeyEnabled("opt_commercial_guide_for_creator_0805_android");
    }

    /**
     * 副发言人声纹识别入口icon开关
     */
    public static boolean isSubspeakerVoiceprintIconEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_subspeaker_voiceprint_recognition_icon_0915");
    }

    /**
     * 是否禁用P2P通话锁屏时显示
     */
    public static boolean isP2pShowWhenLockedDisabled() {
        // Through isConfFlagEnabled: unset gives false, meaning not disabled.
        return isConfFlagEnabled("disable_p2p_show_when_locked");
    }

    /**
     * 个人会议会话入口灰度开关
     */
    public static boolean isPersonalConfConversationEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_personal_conf_conversation_0614");
    }

    /**
     * 来电通知移除修复开关
     */
    public static boolean isIncomingNotificationRemovingFixEnabled() {
        // Through isConfigKeyEnabled; unset means true.
        return isConfigKeyEnabled("fix_incoming_notification_removing_0909_android");
    }

    /**
     * 会话cell是否展示会议状态
     */
    public static boolean isConversationCellConfStatusEnabled() {
        // Conf group through MainModuleInterface; unset means false.
        return MainModuleInterface.getInstance().getBooleanFlag("conf", "conversation_cell_conf_status", false);
    }

    /**
     * 是否支持从通讯录添加参会人
     */
    public static boolean isAddMemberFromContactEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
            "conf",
            "tele_conf_add_member_from_contact_v2",
            true
        );
    }

    /**
     * 会议活跃设备消息优化开关
     */
    public static boolean isActiveDeviceMessageEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_conf_active_device_message");
    }

    /**
     * 竖屏全屏字幕截断优化开关
     */
    public static boolean isSubtitlePortraitFullscreenTruncatedEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_subtitle_portrait_fullscreen_truncated");
    }

    /**
     * 是否禁用用户卡片专有包
     */
    public static boolean isUserCardExclusivePkgDisabled() {
        // Through isConfFlagEnabled: unset gives false, meaning not disabled.
        return isConfFlagEnabled("disable_user_card_exclusive_pkg");
    }

    /**
     * 会议海报模板默认配置开关
     */
    public static boolean isPosterDefaultConfigEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_poster_default_config_0109");
    }

    /**
     * 检测anr开关
     */
    public static boolean isAnrDetectionEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
            "conf",
            "detect_anr_occur",
            true
        );
    }

    /**
     * ConfCapability 能力未开启时返回 true
     */
    public static boolean isDeviceFlagUnset() {
        // Negation of ConfCapability.isSupported, so it is true exactly when that reports false.
        return !ConfCapability.isSupported();
    }

    /**
     * 添加参会人上限优化开关
     */
    public static boolean isAddMemberLimitOptEnabled() {
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean(
        	"conf",
            "add_member_limit_opt_v2",
            false
        );
    }

    /**
     * 会议界面旋转优化开关
     */
    public static boolean isConfActivityRotationEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_conf_activity_rotation");
    }

    /**
     * 字幕显示
     */
    public static boolean isSubtitleShowEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_subtitle_show_250515");
    }

    /**
     * 分享面板顺序调整开关
     */
    public static boolean isSharePanelOrderAdjustEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_adjust_share_panel_order_for_ant_ding");
    }

    /**
     * 接收开启他人摄像头指令开关
     */
    public static boolean isOpenOthersCameraCmdEnabled() {
        // Through isConfigKeyEnabled; unset means true. The key is matched literally, spelling
        // included.
        return isConfigKeyEnabled("enable_recive_open_others_camera_cmd");
    }

    /**
     * 邀请参会人 url 编码参数处理修复开关
     */
    public static boolean isInviteUrlEncodeFixEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_invite_url_encode");
    }

    /**
     * 获取 Mozi SFU 频道限制数量
     */
    public static int getMoziSfuChannelLimit() {
        // Read through MainModuleInterface with "12" as the stored default.
        String limit = MainModuleInterface.getInstance().getStringSettingOrDefault(
            "conf",
            "mozi_sfu_channel_limit",
            "12"
        );
        // The stored default "12" and the parse fallback 12 agree, so an unset key gives 12 and
        // unreadable text is handed the same fallback; a stored "16" gives 16.
        return NumberParser.parseInt(limit, 12);
    }

    /**
     * 退出会议后开启网络检测开关
     */
    public static boolean isNetworkDetectAfterConfEndEnabled() {
        // Direct conf read; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean(
            "conf",
            "detect_network_after_conf_end_v2",
            false
        );
    }

    /**
     * 视频通话召回反馈开关
     */
    public static boolean isVideoTalkRecallFeedbackEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
        	"conf",
            "tele_video_talk_recall_feedback_enable",
            true
        );
    }

    /**
     * 会议倒计时优化开关
     */
    public static boolean isConfCountdownEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_conf_countdown_0817");
    }

    /**
     * 会议连接异常提示优化开关
     */
    public static boolean isConfConnectErrorPromptEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
            "conf",
            "opt_conf_connect_error_prompt_0316_android",
            true
        );
    }

    /**
     * 反诈总开关
     */
    public static boolean isAntiFraudEnabled() {
        // Key and default both come from the GrayKey entry ENABLE_ANTI_FRAUD.
        return GaeaConfigInterface.getInstance().getBoolean(
        	"conf",
            SessionConfig.GrayKey.ENABLE_ANTI_FRAUD.key,
            SessionConfig.GrayKey.ENABLE_ANTI_FRAUD.defaultValue
        );
    }

    /**
     * 是否支持屏幕共享传递文档
     */
    public static boolean isScreenCastTransferShareDocEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_screen_cast_tranfer_share_doc_0717");
    }

    // 恒为 true 的开关
    public static boolean isAlwaysEnabledOne() { return true; }
    /**
     * Constant true with no hook or config behind it.
     */
    public static boolean isAlwaysEnabledTwo() { return true; }
    /**
     * Returns true unconditionally; isMcsAudioConfEnabled tests it, so that getter always goes on
     * to its config read.
     */
    public static boolean isAlwaysEnabledThree() { return true; }
    public static boolean isAlwaysEnabledFour() { return true; }
    public static boolean isAlwaysEnabledFive() { return true; }

    /**
     * 获取 P2P 屏幕共享最大比特率
     */
    public static String getP2pScreenCastMaxBitrate() {
        // Raw text, "" when unset; callers parse the bitrate themselves.
        return GaeaConfigInterface.getInstance().getString(
        	"conf",
            "p2p_screen_cast_max_bitrate",
            ""
        );
    }

    /**
     * 是否显示外部联系人
     */
    public static boolean isShowExternContactEnabled() {
        // ContactInterface setting with false as default.
        return ContactInterface.getInstance().getBooleanSetting("conf_show_extern_contact", false);
    }

    /**
     * 是否通过视频入口进入视频通话
     */
    public static boolean isEnterVideoTalkByVideoEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
        	"conf",
            "mozi_enter_video_talk_by_video_enable_v2_android",
            true
        );
    }

    /**
     * VoIP DING 开关
     */
    public static boolean isTeleVoipDingEnabled() {
        // Direct conf read of a key in the conf group; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
        	"conf",
            "f_tele_voip_ding_v2",
            true
        );
    }

    /**
     * 会控操作超时提示开关
     */
    public static boolean isConfControlTimeoutTipEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_conf_control_timeout_tip_v2");
    }

    /**
     * 是否开启合照修复开关
     */
    public static boolean isGroupPhotoFixSwitchEnabled() {
        // Through isConfFlagEnabled; unset means false. Independent of the second group-photo key
        // read by isGroupPhotoFixSwitch251010Enabled.
        return isConfFlagEnabled("opt_tele_conf_group_photo_fix_switch");
    }

    /**
     * 是否在 DING URL 中追加业务参数
     */
    public static boolean isAppendBizParamInDingUrlEnabled() {
        // Through isConfigKeyEnabled; unset means true.
        return isConfigKeyEnabled("enable_append_biz_param_in_dingUrl_0829_android");
    }

    /**
     * 是否获取屏幕物理尺寸
     */
    public static boolean isScreenPhysicalSizeEnabled() {
        // Read from the sdevice group; unset means false.
        return GaeaConfigInterface.getInstance().getBoolean(
        	"sdevice",
            "enable_screen_physical_size",
            false
        );
    }

    /**
     * 键盘隐藏问题修复开关
     */
    public static boolean isKeyboardHideBugFixEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_keyboard_hide_bug_0626");
    }

    /**
     * 获取默认超时时间（毫秒）
     */
    public static int getDefaultTimeoutMillis() {
        // 3 * 60 * 1000 = 180000 milliseconds; a constant, not read from config, and small enough
        // to fit an int.
        return 3 * 60 * 1000; // 3分钟
    }

    /**
     * 会议通话快捷入口开关
     */
    public static boolean isConfCallShortcutEnabled() {
        // ContactInterface setting with false as default.
        return ContactInterface.getInstance().getBooleanSetting("conf_call_shortcut", false);
    }

    /**
     * Mozi 强制静音开关
     */
    public static boolean isMoziForceMuteEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
        	"conf",
            "mozi_force_mute_enabled_gaea",
            true
        );
    }

    /**
     * 多语言 UI 开关
     */
    public static boolean isMultiLanguageUiEnabled() {
        // Through isConfFlagEnabled; unset means false. The key is matched literally, spelling
        // included.
        return isConfFlagEnabled("ui_multi_languate_240704");
    }

    /**
     * 合照开关修复 251010
     */
    public static boolean isGroupPhotoFixSwitch251010Enabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_tele_conf_group_photo_fix_switch_251010");
    }

    /**
     * 音频 PLC 开关
     */
    public static boolean isAudioPlcEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_audio_plc_0403");
    }

    /**
     * 设置视频通话可见性
     */
    public static boolean isSetVideoTalkVisibleEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("enable_set_video_talk_visible_0717");
    }

    /**
     * 大会议宫格视图子成员修复开关
     */
    public static boolean isLargeConfGallerySubMemberFixEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("fix_large_conf_gallery_sub_member");
    }

    /**
     * 获取海报默认照片媒体
     */
    public static String getPosterDefaultPhotoMedia(String defaultVal) {
        // Caller's text is the default; the stored value is returned unparsed.
        return GaeaConfigInterface.getInstance().getString(
        	"conf",
            "config_poster_default_photo_media",
            defaultVal
        );
    }

    /**
     * Audio 共享内存总开关（默认true）
     */
    public static boolean isAudioShareMemoryDisabled() {
        // A disabling switch whose unset value is true, so it reports disabled unless the config
        // stores false.
        return GaeaConfigInterface.getInstance().getBoolean(
        	"conf",
            "disable_audio_share_memory",
            true
        );
    }

    /**
     * Mozi PSTN 分享开关
     */
    public static boolean isMoziPstnShareEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
        	"conf",
            "mozi_pstn_share_enabled_v3_gaea",
            true
        );
    }

    /**
     * 更新手机通讯录限制开关
     */
    public static boolean isUpdatePhoneContactsLimitedEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
        	"conf",
            "update_phone_contacts_limited_v2",
            true
        );
    }

    /**
     * 会议时长显示优化开关
     */
    public static boolean isConfDurationDisplayEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean(
        	"conf",
            "opt_conf_duration_display_v2_android",
            true
        );
    }

    /**
     * 组织名为空时的会议设置优化开关
     */
    public static boolean isTeleConfOrgNameEmptyEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("opt_tele_conf_setting_orgname_empty");
    }

    /** Whether clipboard ding passwords are looked up ("conf" group; off unless configured). */
    public static boolean isDingPasswordSwitchEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "ding_password_switch", false);
    }

    /** Whether the server's purchase guide (texts, button, function actions) is used for paid functions; off unless configured. */
    public static boolean isPurchaseGuideEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "purchase_guide_enabled", false);
    }

    // conference navigation
    /** Whether the camera is off when joining, unless the user turns it on; off unless configured. */
    public static boolean isDefaultCameraClosed() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "default_camera_closed", false);
    }

    // flash minutes recording
    /** Whether the recording features of flash minutes are on; off unless configured. */
    public static boolean isFlashRecordFeatureEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "flash_record_feature_enabled", false);
    }

    /** Whether face-to-face translation starts with the recording (mode 2); off unless configured. */
    public static boolean isFlashFaceTranslateModeEnabled2() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "flash_face_translate_mode_2", false);
    }

    // controls
    /** Whether requests carry an id for the server to drop resent ones: when the engine resends conference RPCs. */
    public static boolean needsRequestId(com.alibaba.android.mozisdk.conf.IConfSession session) {
        // The engine is fetched before any check; the result needs a non-null session, a non-null
        // engine and the engine config's isRpcFastRetryEnabled field. The session is only
        // null-checked and not otherwise used.
        com.alibaba.android.mozisdk.ConfEngine engine = com.alibaba.android.mozisdk.ConfEngine.getInstance();
        return session != null && engine != null && engine.getEngineConfig().isRpcFastRetryEnabled;
    }

    /** Whether invites fill in the members' group nicks. */
    public static boolean isGroupNickEnabled(com.alibaba.android.mozisdk.conf.IConfSession session) {
        // A null session or null session config gives false; otherwise the GrayKey property
        // decides. getSessionConfig() is called twice, once for the null test and once for the
        // read.
        return session != null && session.getSessionConfig() != null
                && session.getSessionConfig().getProperty(com.alibaba.android.mozisdk.SessionConfig.GrayKey.OPT_GROUP_NICKNAME_INVITE_0316_ENABLE);
    }

    // flash home
    /** Whether the home list loads more only once it holds more than ten rows; off unless configured. */
    public static boolean isLoadMoreCountLimitEnabled() {
        // Through isConfFlagEnabled; unset means false.
        return isConfFlagEnabled("flash_home_load_more_count_limit");
    }

    // teleconf plugin
    /** Whether a cloud call first asks the server whether the call may be made; off unless configured. */
    public static boolean isCloudCallPreCheckEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "cloud_call_pre_check", false);
    }

    /** A switch that is on unless the config says no. */
    public static boolean isDefaultAllowed1() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "default_allowed_1", true);
    }

    /** Whether business numbers are read with the optimised number info; off unless configured. */
    public static boolean isNumberInfoOptEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "number_info_opt", false);
    }

    /** Whether calls carry the caller's attribute info; off unless configured. */
    public static boolean isAttributeInfoEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "attribute_info_enabled", false);
    }

    /** Whether a cloud call's ext info is the raw parameter value instead of the JSON of the biz params; off unless configured. */
    public static boolean isCloudCallExtInfoEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "cloud_call_ext_info", false);
    }

    /** Whether chats show the "conference ongoing" tag; on unless configured off. */
    public static boolean isConfOngoingTagEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "conf_ongoing_tag", true);
    }

    /** Whether joining skips the waiting page when the conference already runs; off unless configured. */
    public static boolean isJoinOptimizeEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "join_optimize", false);
    }

    /** Whether conferences may be joined by room code; on unless configured off. */
    public static boolean isRoomCodeJoinEnabled() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "room_code_join", true);
    }

    /** Whether a signed-out user may join by room code; off unless configured. */
    public static boolean isNoLoginRoomCodeJoinEnabled() {
        // Direct conf read; unset means false; independent of isRoomCodeJoinEnabled, which is read
        // separately.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "no_login_room_code_join", false);
    }

    /** Whether calls from a chat may be video calls; on unless configured off. */
    public static boolean isVideoCallEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "video_call_enabled", true);
    }

    /** Whether the conference features are on; on unless configured off. */
    public static boolean isConfFeatureOn() {
        // Direct conf read; unset means true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "conf_feature_on", true);
    }

    /** Whether more than one conference may be held at once; off unless configured. */
    public static boolean isMultiConfEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "multi_conf_enabled", false);
    }

    // audio recording
    /** Whether the recording screen with transcript and note tabs; off unless configured. */
    public static boolean isAudioRecordV2Enabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "flash_audio_record_v2_enabled", false);
    }

    /** Whether the recording screen shows no loading dialog while the minutes is created; off unless configured. */
    public static boolean isProgressDialogDisabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "flash_record_progress_dialog_disabled", false);
    }

    /** Whether commerce tips and the note guide are left out in face-to-face translation; off unless configured. */
    public static boolean isFaceToFaceTranslateCheckEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "flash_face_to_face_translate_check_enabled", false);
    }

    /** Whether the recording controls with mark and photo-note buttons; off unless configured. */
    public static boolean isFlashV3Enabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "flash_v3_enabled", false);
    }

    /** Whether the recording title buttons act only while recording; off unless configured. */
    public static boolean isClickGuardEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "flash_record_click_guard_enabled", false);
    }

    /** Whether the recording title shows the AI ask button; off unless configured. */
    public static boolean isAiAskEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "flash_record_ai_ask_enabled", false);
    }

    /** Whether the recording title shows the speaker and translation languages; off unless configured. */
    public static boolean isLanguageTitleEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("conf", "flash_record_language_title_enabled", false);
    }

}
