package unnamed;

import android.os.Build;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

// Boolean, integer and string feature flags for conference features, read from remote config.
// Each getter first lets an installed hot patch answer instead of the built-in logic.
public class ConfFeatureFlags {
    /**
     * Hook shared by every getter below. Nothing in this class assigns it, so each getter falls
     * through to its built-in lookup unless the hook is set from outside and reports support for
     * that getter's id string.
     */
    private static transient ISurgeon $surgeonFlag;

    public static boolean isRoomCodeLengthCheckOnUserClick() {
        // Read into a local once so the support check and the dispatch use the same reference,
        // even if the static field is reassigned between the two calls.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "520292807")) {
            // The dispatch returns Object, so a patch must return a Boolean here. A null result
            // throws NullPointerException on unboxing, and any other type throws
            // ClassCastException. The same contract holds for every boolean getter below.
            return ((Boolean)surgeon.surgeon$dispatch("520292807", new Object[0])).booleanValue();
        }
        // Read as a ContactInterface switch, not from Gaea. The same key set in a Gaea group would
        // not affect it.
        return ContactInterface.getInstance().isSwitchOn("check_room_code_length_on_user_click", false);
    }

    public static boolean isLiveUrlEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1444234086")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1444234086", new Object[0])).booleanValue();
        }
        // Uses the "live" group, unlike most getters here, which use "conf".
        return GaeaConfigInterface.getInstance().getBoolean("live", "enable_live_url_0317", false);
    }

    public static boolean isInviteLimitDialogEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "250378444")) {
            return ((Boolean)surgeon.surgeon$dispatch("250378444", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfigKeyEnabled("enable_invite_limit_dialog");
    }

    public static boolean isLazyLoadStatisticModuleEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "968235019")) {
            return ((Boolean)surgeon.surgeon$dispatch("968235019", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "lazy_load_statistic_module", false);
    }

    public static boolean isRoomEnabledGaea() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2041784811")) {
            return ((Boolean)surgeon.surgeon$dispatch("2041784811", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "room_enabled_gaea", false);
    }

    public static boolean isJoinWithPasswordEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1662261097")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1662261097", new Object[0])).booleanValue();
        }
        // Defaults to true, so the feature stays on when the key is absent. Remote config must
        // send false explicitly to turn it off.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "join_with_password_enabled", true);
    }

    public static boolean isMonitorRoleEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-259409930")) {
            return ((Boolean)surgeon.surgeon$dispatch("-259409930", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("enable_monitor_role_1211");
    }

    public static boolean isNetworkStateEventOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "242397315")) {
            return ((Boolean)surgeon.surgeon$dispatch("242397315", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("opt_network_state_event_using_0129_android");
    }

    /**
     * Inverted sense: true means showing the conference when locked is turned off. Callers must
     * negate it to get the "enabled" state.
     */
    public static boolean isConfShowWhenLockedDisabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1421874602")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1421874602", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("disable_conf_show_when_locked");
    }

    public static boolean isVbAiEntranceShown() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1070007202")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1070007202", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfigKeyEnabled("show_vb_ai_entrance");
    }

    public static boolean isCallAllLogicOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1695526488")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1695526488", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("opt_call_all_logic_0717");
    }

    public static boolean isFlashMinutesLifecycleFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "468187601")) {
            return ((Boolean)surgeon.surgeon$dispatch("468187601", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfigKeyEnabled("fix_flash_minutes_lifecycle_android");
    }

    public static boolean isGalleryInconsistencyFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1023078270")) {
            return ((Boolean)surgeon.surgeon$dispatch("1023078270", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfigKeyEnabled("fix_gallery_inconsistency_0807_android");
    }

    public static boolean isMcsDurationSummaryStatisticEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2068694673")) {
            return ((Boolean)surgeon.surgeon$dispatch("-2068694673", new Object[0])).booleanValue();
        }
        // Defaults to true: statistics are collected unless remote config sends false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mcs_duration_summary_statistic", true);
    }

    public static boolean isStatisticChannelStateEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-339162562")) {
            return ((Boolean)surgeon.surgeon$dispatch("-339162562", new Object[0])).booleanValue();
        }
        // This is the only getter that calls the four-argument getBoolean overload, passing an
        // extra true after the default. Switching it to the three-argument form may change how the
        // value is resolved.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "statistic_channel_state", false, true);
    }

    public static boolean isPadPreLayoutEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "267364594")) {
            return ((Boolean)surgeon.surgeon$dispatch("267364594", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_pad_pre_layout_android", false);
    }

    public static boolean isPermissionDialogOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1377782023")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1377782023", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("opt_permission_dialog_1207_android");
    }

    /**
     * Inverted sense: true turns the audio check off. The key lives in the "sdevice" group, so a
     * same-named key under "conf" is not read.
     */
    public static boolean isConfCastAudioCheckDisabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "716750502")) {
            return ((Boolean)surgeon.surgeon$dispatch("716750502", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "disable_conf_cast_audio_check", false);
    }

    public static boolean isMissedNotificationSettingGuideEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-574236454")) {
            return ((Boolean)surgeon.surgeon$dispatch("-574236454", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("enable_missed_notification_setting_guide_1009_android");
    }

    public static boolean isCastStatusEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-849346081")) {
            return ((Boolean)surgeon.surgeon$dispatch("-849346081", new Object[0])).booleanValue();
        }
        // Reads the "sdevice" group with a default of false.
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "opt_cast_status_android", false);
    }

    public static boolean shouldShowRemotePoorNetwork() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1188685732")) {
            return ((Boolean)surgeon.surgeon$dispatch("1188685732", new Object[0])).booleanValue();
        }
        // Defaults to true, so the remote poor-network hint shows unless it is turned off
        // remotely.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "show_remote_poor_network", true);
    }

    public static boolean isMultiDeviceNotificationEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-839275092")) {
            return ((Boolean)surgeon.surgeon$dispatch("-839275092", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfigKeyEnabled("enable_multi_device_notification_0918_android");
    }

    /**
     * Has no remote lookup: it always returns true unless a hook answers for it. Remote config
     * cannot turn this off.
     */
    public static boolean isStaticallyEnabledB() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-82036936")) {
            return ((Boolean)surgeon.surgeon$dispatch("-82036936", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * True means the realtime path is closed. The default false keeps it open when the key is
     * absent.
     */
    public static boolean isRealtimeHolmesClosedWithNewEvent() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1739124596")) {
            return ((Boolean)surgeon.surgeon$dispatch("1739124596", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "close_realtime_holmes_with_new_event", false);
    }

    public static boolean isHotZoneNodesFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1053214570")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1053214570", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("fix_hot_zone_nodes_1207_android");
    }

    public static boolean isHostTransferUnexpectedMemberFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "246229840")) {
            return ((Boolean)surgeon.surgeon$dispatch("246229840", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfigKeyEnabled("fix_host_transfer_unexpected_member_0909_android");
    }

    public static boolean isConfSharePrivacyTipEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1953490920")) {
            return ((Boolean)surgeon.surgeon$dispatch("1953490920", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_conf_share_privacy_tip_android", false);
    }

    public static boolean shouldPlaySingleTalkRingtoneAfterRunning() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-627656628")) {
            return ((Boolean)surgeon.surgeon$dispatch("-627656628", new Object[0])).booleanValue();
        }
        // Defaults to true, so the ringtone-after-running behavior applies when the key is absent.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "single_talk_ringtone_after_running", true);
    }

    public static boolean isCreateMeetingNicknameBugFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1457215298")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1457215298", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("fix_create_meeting_nickname_bug_0515");
    }

    public static boolean isChatStateRedDotEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1988514895")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1988514895", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("opt_chat_state_red_dot");
    }

    public static boolean isScreencastWakeLockOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1353551210")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1353551210", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("opt_screencast_wake_lock_0727_android");
    }

    /**
     * Constant true unless a hook answers. Only the hook can turn it off.
     */
    public static boolean isStaticallyEnabledA() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1878106935")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1878106935", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Constant true unless a hook answers. Only the hook can turn it off.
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
        return ConfFeatureFlags.isConfigKeyEnabled("enable_must_set_progress_bar_height_android");
    }

    public static boolean isDeleteAliRtcFullEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1559672590")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1559672590", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfigKeyEnabled("delete_ali_rtc_full_1128");
    }

    public static boolean isRecordLayoutOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-896082552")) {
            return ((Boolean)surgeon.surgeon$dispatch("-896082552", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("opt_record_layout_0717");
    }

    public static boolean isFragmentViewLeakFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1488517270")) {
            return ((Boolean)surgeon.surgeon$dispatch("1488517270", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfigKeyEnabled("fix_fragment_view_leak_0909_android");
    }

    /**
     * Constant true unless a hook answers. Only the hook can turn it off.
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
        return ConfFeatureFlags.isConfFlagEnabled("conf_pstn_function_control_251030");
    }

    public static boolean isCloudCallUserInfoDisplayEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1684131546")) {
            return ((Boolean)surgeon.surgeon$dispatch("1684131546", new Object[0])).booleanValue();
        }
        // Defaults to true: the optimized display is on unless remote config sends false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_cloud_call_user_info_display", true);
    }

    public static boolean isMcsSpeakerAlertOptimisedV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-154777281")) {
            return ((Boolean)surgeon.surgeon$dispatch("-154777281", new Object[0])).booleanValue();
        }
        // Defaults to true: the v2 alert behavior is on unless remote config sends false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mcs_speaker_alert_optimised_v2", true);
    }

    public static boolean isDanmuCrashFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1321417089")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1321417089", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("fix_danmu_crash_251120");
    }

    public static boolean isConferenceControlEnsureV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1865743397")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1865743397", new Object[0])).booleanValue();
        }
        // Defaults to true: the v2 path is used unless remote config sends false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "conference_control_ensure_v2", true);
    }

    /**
     * True suppresses the result page. The default false keeps the page shown when the key is
     * absent.
     */
    public static boolean isConfResultPageDisabledOnBadPerformance() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-80551844")) {
            return ((Boolean)surgeon.surgeon$dispatch("-80551844", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "disable_conf_result_page_when_performance_bad", false);
    }

    public static boolean isConfLiveEntryShown() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-313019130")) {
            return ((Boolean)surgeon.surgeon$dispatch("-313019130", new Object[0])).booleanValue();
        }
        // Defaults to true: the entry shows unless remote config sends false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "show_conf_live_entry_v2", true);
    }

    public static boolean isConfSummaryEntryEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1403481030")) {
            return ((Boolean)surgeon.surgeon$dispatch("1403481030", new Object[0])).booleanValue();
        }
        // Defaults to true: the summary entry is on unless remote config sends false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_conf_summary_entry_0816_android", true);
    }

    public static boolean isCloudCallRecordDisplayV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1522925422")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1522925422", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_cloud_call_record_display_V2", false);
    }

    public static boolean isJumpConfDetailViaMiniAppEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1400291299")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1400291299", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "jump_conf_detail_via_miniApp_v2_android", false);
    }

    public static boolean shouldShowAcceptSlowTips() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1212766727")) {
            return ((Boolean)surgeon.surgeon$dispatch("1212766727", new Object[0])).booleanValue();
        }
        // Defaults to true: the tips show unless remote config sends false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "show_accept_slow_tips", true);
    }

    public static boolean isCloudCallApiOptEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1403738743")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1403738743", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("opt_cloud_call_api_1228_android");
    }

    public static boolean isMultiDeviceJoinCommercialEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-903869033")) {
            return ((Boolean)surgeon.surgeon$dispatch("-903869033", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("opt_multi_device_join_commercial_0415");
    }

    public static boolean isStatisticBatteryEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1888506089")) {
            return ((Boolean)surgeon.surgeon$dispatch("1888506089", new Object[0])).booleanValue();
        }
        // Defaults to true: battery statistics are collected unless remote config sends false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "statistic_battery_enabled", true);
    }

    /**
     * Constant true unless a hook answers. Only the hook can turn it off.
     */
    public static boolean isStaticallyEnabledC() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-92379372")) {
            return ((Boolean)surgeon.surgeon$dispatch("-92379372", new Object[0])).booleanValue();
        }
        return true;
    }

    /**
     * Inverted sense: true makes flash meetings unavailable. The default false keeps them usable
     * when the key is absent.
     */
    public static boolean isFlashMeetingDisabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2124852867")) {
            return ((Boolean)surgeon.surgeon$dispatch("2124852867", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "disable_use_flash_meeting_0505_android", false);
    }

    /**
     * Read through ContactInterface.getBooleanConfig, a different call from the isSwitchOn used
     * for the room-code check. The two are looked up separately.
     */
    public static boolean isCloudContactEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-139373840")) {
            return ((Boolean)surgeon.surgeon$dispatch("-139373840", new Object[0])).booleanValue();
        }
        return ContactInterface.getInstance().getBooleanConfig("conf_cloud_contact", false);
    }

    /**
     * The count is stored remotely as a string and parsed here. With the key absent, the string
     * "3" is parsed. The key is matched exactly as spelled, so correcting its spelling would read
     * an absent key and fall back to the default.
     */
    public static int getAudioTalkRedailFeedbackCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-662013833")) {
            // A patch must return an Integer. A Boolean or null would throw when cast or unboxed.
            return ((Integer)surgeon.surgeon$dispatch("-662013833", new Object[0])).intValue();
        }
        return NumberParser.parseInt(GaeaConfigInterface.getInstance().getString("conf", "audio_talk_redail_feedback_count", "3"));
    }

    /**
     * The default is an empty string, so an absent key returns whatever NumberParser.parseInt
     * yields for that input. A patch must return an Integer, or the unboxing throws.
     */
    public static int getEntryConfToastLimitCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-474803497")) {
            return ((Integer)surgeon.surgeon$dispatch("-474803497", new Object[0])).intValue();
        }
        return NumberParser.parseInt(GaeaConfigInterface.getInstance().getString("conf", "entry_conf_toast_limit_cnt_v2_android", ""));
    }

    /**
     * Raw string with an empty default. Callers must treat an unset key as "no value", because
     * nothing is parsed or validated here.
     */
    public static String getEduUserCameraResolution() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "922582673")) {
            return (String)surgeon.surgeon$dispatch("922582673", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("conf", "edu_user_camera_resolution", "");
    }

    /**
     * Returns the raw string without parsing, defaulting to "1". Callers that need a number must
     * parse it themselves and handle non-numeric remote values.
     */
    public static String getCommonConfFeedbackMaxTimes() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "999181741")) {
            return (String)surgeon.surgeon$dispatch("999181741", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("conf", "common_conf_feedback_max_times", "1");
    }

    /**
     * Raw string with an empty default. Nothing here checks the label against any known set.
     */
    public static String getAudioDeviceDefaultConfigLabel() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1757811292")) {
            return (String)surgeon.surgeon$dispatch("1757811292", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getString("conf", "audio_device_default_config_label", "");
    }

    /**
     * Does not read config: it compares the running API level with 24, the Nougat level. A hook
     * can still override the answer for a given device.
     */
    public static boolean isPreNougatDevice() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-581818900")) {
            return ((Boolean)surgeon.surgeon$dispatch("-581818900", new Object[0])).booleanValue();
        }
        if (Build.VERSION.SDK_INT < 24) {
            return true;
        }
        return false;
    }

    public static boolean isIncomingServiceEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1092120513")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1092120513", new Object[0])).booleanValue();
        }
        // Read from FeatureToggles, not GaeaConfigInterface. Turning this key on in the Gaea
        // "conf" group has no effect here.
        return FeatureToggles.getInstance().isEnabled("f_conf_incoming_service_enable");
    }

    /**
     * The caller supplies the fallback, so different call sites can get different values when the
     * key is absent. The key name is used as it stands.
     */
    public static String getTimeToAutoHideBarIos(String defaultValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1230373368")) {
            // The caller's default is forwarded in the args array, so a patched version receives
            // the same fallback the built-in lookup would use.
            return (String)surgeon.surgeon$dispatch("-1230373368", new Object[]{defaultValue});
        }
        return GaeaConfigInterface.getInstance().getString("conf", "time_to_auto_hide_bar_ios", defaultValue);
    }

    public static boolean isCastAudioPermissionRequestEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-841530809")) {
            return ((Boolean)surgeon.surgeon$dispatch("-841530809", new Object[0])).booleanValue();
        }
        // Reads the "sdevice" group and defaults to true, so the permission request runs unless
        // turned off remotely.
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "opt_cast_audio_permission_request", true);
    }

    public static boolean isLwpNetStatUploadEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1696397736")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1696397736", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "lwp_net_stat_upload", false);
    }

    public static boolean isPhoneConfUiV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1751083072")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1751083072", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("opt_phone_conf_ui_v2");
    }

    public static boolean isLockScreenCallbackOpen() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1877446175")) {
            return ((Boolean)surgeon.surgeon$dispatch("1877446175", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("is_lock_screen_callback_open_0118");
    }

    public static boolean isPreTeleConfBluetoothDisconnectFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1298876634")) {
            return ((Boolean)surgeon.surgeon$dispatch("-1298876634", new Object[0])).booleanValue();
        }
        return ConfFeatureFlags.isConfFlagEnabled("opt_pre_tele_conf_bluetooth_disconnect_fix_251110");
    }

}
