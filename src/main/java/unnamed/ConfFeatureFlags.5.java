package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

// Conference feature-switch checks, each returning whether a feature is enabled.
public class ConfFeatureFlags {
    /**
     * Read once into a local in every method, so the support check and the dispatch both use the
     * same reference even if this field is reassigned between them.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Every check in this class follows the same two steps. If InstrumentAPI.support accepts the
     * method's id string, the result of surgeon$dispatch replaces the local rule. Otherwise the
     * local rule below the if decides. Within a method, the id given to support and to
     * surgeon$dispatch must be identical. Ids must differ between methods, or one check would
     * answer for another.
     */
    public static boolean isGlobalStatisticEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-517143517")) {
            // The methods take no arguments, so an empty array is dispatched. The result is cast
            // to Boolean and then unboxed. A result of another type throws ClassCastException, and
            // a null result throws NullPointerException.
            return ((Boolean) iSurgeon.surgeon$dispatch("-517143517", new Object[0])).booleanValue();
        }
        // The key is matched exactly as written. Changing its spelling, here or in any other key
        // in this class, reads a different flag.
        return isConfFlagEnabled("add_global_statisitc_251030");
    }

    public static boolean isFlashRecordAiAskEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1425684260")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1425684260", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("enable_flash_record_ai_ask_0925");
    }

    public static boolean isColMemLeakFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1494501796")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1494501796", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_col_mem_leak_0614_android");
    }

    public static boolean isVbResumeCameraStateFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1043192943")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1043192943", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_vb_resume_camera_state");
    }

    public static boolean isHolmesStreamCommitOptEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "509416458")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("509416458", new Object[0])).booleanValue();
        }
        // The last argument is the default handed to the config lookup. Checks in this class
        // differ on it: some pass true, some pass false. A new Gaea-backed check must choose it
        // deliberately rather than copy it from a neighbour.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "holmes_stream_commit_opt", true);
    }

    public static boolean isRecordPermissionCheckOptEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-785153882")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-785153882", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "record_permission_check_opt_v2", false);
    }

    public static boolean isVideoConfCloseCameraAllFunctionDisabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1679425001")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1679425001", new Object[0])).booleanValue();
        }
        // The setting is inverted, because the key names the opposite sense of this method. A true
        // setting makes this return false. A false one, including the false default handed to the
        // lookup, makes it return true.
        return !ContactInterface.getInstance().getBooleanSetting("video_conf_close_camera_all_funciton", false);
    }

    public static boolean isMiniWindowOnBackPressedEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1477426515")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1477426515", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_mini_window_on_back_pressed");
    }

    public static boolean isAddGroupNicknameEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1837807164")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1837807164", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "add_group_nickname_0316_enable", true);
    }

    public static boolean isFlashRecreateSummaryEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1982949285")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1982949285", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("enable_flash_recreate_summary_1211");
    }

    public static boolean isCommonBugFix251120Enabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1198197626")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1198197626", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_common_bug_251120");
    }

    public static boolean isVideoTalkRecordFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1133269875")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1133269875", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_video_talk_record_251030");
    }

    public static boolean isCallEachOtherEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-329004029")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-329004029", new Object[0])).booleanValue();
        }
        // Reads the "voip" group through MainModuleInterface. This is a different source from the
        // GaeaConfigInterface "conf" reads used by most checks.
        return MainModuleInterface.getInstance().getBooleanFlag("voip", "t_call_each_other", false);
    }

    public static boolean isHolmesOnlyAndroidEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-357173853")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-357173853", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "holmes_only_android_v2", false);
    }

    public static boolean isQrVideoConfHideHostUserEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "384816347")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("384816347", new Object[0])).booleanValue();
        }
        // Reads the "sdevice" group through MainModuleInterface, not "conf".
        return MainModuleInterface.getInstance().getBooleanFlag("sdevice", "qr_videoconf_hide_hostuser", false);
    }

    public static boolean isAiFlashSummaryNeedLocationEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "761479591")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("761479591", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_ai_flash_summary_need_location_251211");
    }

    public static boolean isMinuteAiAskViewEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "220917408")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("220917408", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_minute_ai_ask_view_251225");
    }

    public static boolean isAiFeatureEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-847960778")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-847960778", new Object[0])).booleanValue();
        }
        GaeaConfigInterface gci = GaeaConfigInterface.getInstance();
        // The key name and the default both come from this GrayKey constant. Editing
        // AI_FEATURE_251030 therefore changes this check with no edit here.
        SessionConfig.GrayKey key = SessionConfig.GrayKey.AI_FEATURE_251030;
        return gci.getBoolean("conf", key.key, key.defaultValue);
    }

    public static boolean isFloatMemberLogEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-588144930")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-588144930", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("enable_float_member_log_0314_android");
    }

    public static boolean isCommonBugFix251211Enabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1889163104")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1889163104", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_common_bug_251211");
    }

    public static boolean isVivoPstnStateWithRingtoneFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-355800908")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-355800908", new Object[0])).booleanValue();
        }
        // Uses isConfigKeyEnabled, not the isConfFlagEnabled used by most checks. When editing,
        // keep the helper paired with its key so the key is read through the same path.
        return isConfigKeyEnabled("fix_vivo_pstn_state_with_ringtone_251112");
    }

    public static boolean isPrioritizeAvCallInCallMenuEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-414451448")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-414451448", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "prioritize_avcall_in_call_menu_v2", true);
    }

    public static boolean isHolmesReportEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1114838271")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1114838271", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("enable_holmes_report_v2");
    }

    public static boolean isRemoveMainlandStateCodeEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1023002")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1023002", new Object[0])).booleanValue();
        }
        // Reads "conf" through MainModuleInterface. The GaeaConfigInterface checks also use
        // "conf", but they are a separate source, so the group name alone does not say where a key
        // lives.
        return MainModuleInterface.getInstance().getBooleanFlag("conf", "remove_mainland_state_code_enabled", false);
    }

    public static boolean isAiMinuteFindAndReplaceEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-416295682")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-416295682", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_ai_minute_find_and_replace");
    }

    public static boolean isMinuteMyRightsSettingEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "672500457")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("672500457", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_minute_my_rights_setting_251211");
    }

    public static boolean isAiFeature251120Enabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-820255148")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-820255148", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("ai_feature_251120");
    }

    public static boolean isGroupSearchEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1113027711")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1113027711", new Object[0])).booleanValue();
        }
        return isConfigKeyEnabled("enable_group_search_0725_android");
    }

    public static boolean isConfHistoryCodeSplitterFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-761637030")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-761637030", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_conf_history_code_splitter_0530_android");
    }

    public static boolean isWaitingRoomParamFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1798861545")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1798861545", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_waiting_room_param_1116_android");
    }

    public static boolean isCloseCameraWhenVideoConfIncomingEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "640933325")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("640933325", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "close_camera_when_video_conf_incoming", true);
    }

    public static boolean isHookSelfProcessKillingEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "576428385")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("576428385", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "hook_self_process_killing_v3", false);
    }

    public static boolean isGrayRingtoneCallModeDisabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "481215851")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("481215851", new Object[0])).booleanValue();
        }
        // Inverted like the camera check above. A stored true makes this return false, and the
        // false default handed to getBoolean maps to true.
        return !PreferenceUtils.getBoolean("gray_ringtone_call_mode", false);
    }

    public static boolean isAiMinuteMarkAndNoteEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        boolean support = InstrumentAPI.support(iSurgeon, "1125736514");
        // Never reassigned, so it is false on every path. It is what the method returns when
        // either condition below fails.
        boolean fallback = false;
        if (support) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1125736514", new Object[0])).booleanValue();
        }
        // && binds tighter than ?:, so this reads as (flag && !restricted) ? true : fallback, and
        // since fallback is false it reduces to flag && !restricted. The && short-circuits, so
        // isFeatureRestricted runs only when the flag is on. Example: flag true and not restricted
        // gives true; flag false gives false without the restriction check.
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
     * Without a dispatched result this is constant true, and no config is read.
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
        return isConfFlagEnabled("fix_conf_end_page_0118_android");
    }

    public static boolean isWaitingRoomShareConfFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-109155949")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-109155949", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_waiting_room_share_conf_0506_android");
    }

    public static boolean isDelegatedFeatureEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "507397756")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("507397756", new Object[0])).booleanValue();
        }
        // With no dispatched result, the answer comes entirely from ConfCapability.isEnabled.
        return ConfCapability.isEnabled();
    }

    public static boolean isMoziHowlingDetectEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-973951315")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-973951315", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "mozi_howling_detect_enabled_gaea", true);
    }

    public static boolean isSavePhoneMd5Enabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "418223641")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("418223641", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "save_phone_md5_v2", true);
    }

    public static boolean isAiVbGuideEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        boolean support = InstrumentAPI.support(iSurgeon, "-621298363");
        boolean fallback = false;
        if (support) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-621298363", new Object[0])).booleanValue();
        }
        // Both must hold. isVbAiEnabled is evaluated first, and the guide flag is read only when
        // it returns true. As with the mark-and-note check, the false fallback reduces the ternary
        // to a plain &&.
        return isVbAiEnabled() && isConfFlagEnabled("opt_ai_vb_guide_1207_android") ? true : fallback;
    }

    public static boolean isMinuteSearchIgnoreCaseEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "909215282")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("909215282", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_minute_search_ignore_case_251120");
    }

    public static boolean isAutoRequestRoomCodeEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-273099877")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-273099877", new Object[0])).booleanValue();
        }
        // Uses getBooleanConfig, a different ContactInterface lookup from the getBooleanSetting
        // used by the camera and info card checks. Keep the lookup matched to the key.
        return ContactInterface.getInstance().getBooleanConfig("auto_request_room_code", true);
    }

    public static boolean isHistoryViewShowMinutesEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2080863555")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("2080863555", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("enable_history_view_show_minutes_0605");
    }

    public static boolean isConfHomeBannerFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "446190943")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("446190943", new Object[0])).booleanValue();
        }
        return isConfigKeyEnabled("fix_conf_home_banner_0223_android");
    }

    /**
     * Same local rule as isAlwaysEnabled, but under its own id, so a dispatched result can change
     * one without the other.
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
        return GaeaConfigInterface.getInstance().getBoolean("conf", "open_camera_when_video_talk_incoming_v2", true);
    }

    public static boolean isConfInfoCardEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-415783587")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-415783587", new Object[0])).booleanValue();
        }
        // Not inverted, unlike the other getBooleanSetting check. A true setting returns true.
        return ContactInterface.getInstance().getBooleanSetting("conf_info_card", false);
    }

    public static boolean isVideoShareZoomEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-227276864")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-227276864", new Object[0])).booleanValue();
        }
        // No default is passed here. So when the switch has no stored value, the result is
        // whatever FeatureSwitchManager returns for it.
        return FeatureSwitchManager.getInstance().isEnabled("f_conf_video_share_zoom_enable");
    }

    public static boolean isAudioTalkPosterTimestampErrorFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1971563900")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1971563900", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_audio_talk_poster_timestamp_error_0915");
    }

    public static boolean isMinuteSharePanelUpgradeEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1326651233")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1326651233", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_minute_share_panel_upgrade_251211");
    }

    public static boolean isCallKitStatisticEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2055681776")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("2055681776", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("callkit_statistic_251225");
    }

    public static boolean isHolmesAllUserUploadEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1374449711")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1374449711", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_holmes_all_user_upload_v3", true);
    }

    public static boolean isConfInfoFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "142363516")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("142363516", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_conf_info_0530_android");
    }

    public static boolean isXpnVoiceCallBadCaseEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "547403433")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("547403433", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_xpn_voice_call_bad_case_251010");
    }

    public static boolean isCheckDisplayStateEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "150458043")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("150458043", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "check_display_state_enabled", true);
    }

    public static boolean isInterStateCodeNecessary() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1819734688")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1819734688", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "inter_state_code_necessary", true);
    }

    public static boolean isServerExceptionQuitAlertEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-2011402579")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-2011402579", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "server_exception_quit_alert_enbled", true);
    }

    public static boolean isAutoHideControlLogicEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1656663902")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1656663902", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_auto_hide_control_logic");
    }

    public static boolean isMinuteSupportShareToPublicEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "533013032")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("533013032", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("opt_minute_support_share_to_public_251211");
    }

    /**
     * Without a dispatched result this is constant false, and no config is read.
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
        return isConfFlagEnabled("enable_im_camera_0919_android");
    }

    public static boolean isCreateGroupBugFixEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2043795645")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("2043795645", new Object[0])).booleanValue();
        }
        return isConfFlagEnabled("fix_create_group_bug_0807");
    }

    public static boolean isForceVivoFoldSplitFullScreenEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1502441618")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1502441618", new Object[0])).booleanValue();
        }
        return isConfigKeyEnabled("force_vivo_fold_split_full_screen_0515_android");
    }

    public static boolean isCheckSystemMicMutedEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1704710034")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1704710034", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "check_system_mic_muted_v2", true);
    }

    public static boolean isJoinConfAttributeEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1553147272")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1553147272", new Object[0])).booleanValue();
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "join_conf_attribute_enable_android", true);
    }

    public static boolean isBandWidthDisplayEnabled() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-780162625")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-780162625", new Object[0])).booleanValue();
        }
        // This is the only GaeaConfigInterface read in this class outside the "conf" group. Moving
        // the key to "conf" would read a different entry.
        return GaeaConfigInterface.getInstance().getBoolean("sdevice", "opt_band_width_display", false);
    }
}
