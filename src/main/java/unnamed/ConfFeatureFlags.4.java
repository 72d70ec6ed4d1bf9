package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

/**
 * 会议功能开关辅助类
 *
 * 开关值来自 GaeaConfigInterface、MainModuleInterface、ContactInterface 或 FeatureToggles；
 * 每个方法都会先检查 surgeon 插桩，若已打补丁则交由补丁分发返回结果。
 */
public class ConfFeatureFlags {
    /**
     * Every method reads this field once into a local, so the support check and the dispatch use
     * the same instance even if the field is replaced between the two calls. No code in this class
     * assigns it.
     */
    private static transient ISurgeon $surgeonFlag;

    public static boolean isWatchAnrEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1413978673")) {
            // A patch must return a non-null Boolean. The result is cast and then unboxed, so any
            // other type throws ClassCastException and null throws NullPointerException. Each
            // method checks and dispatches under its own ID string and passes an empty argument
            // array.
            return (Boolean) surgeon.surgeon$dispatch("-1413978673", new Object[0]);
        }
        // The default is false, as in isConfFlagEnabled. Many sibling getBoolean calls default to
        // true, so check the third argument when copying one of these methods.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "watch_anr", false);
    }

    public static boolean isAudioErrorRingEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "86987456")) {
            return (Boolean) surgeon.surgeon$dispatch("86987456", new Object[0]);
        }
        // The default is true, so the feature stays on when the key is absent. Only an explicit
        // false from config disables it.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "audio_error_ring_enable", true);
    }

    public static boolean isRecallFeedbackEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2005156391")) {
            return (Boolean) surgeon.surgeon$dispatch("2005156391", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "recall_feedback_enable", true);
    }

    public static boolean isDingtalkAppMemoryStatisticEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1728119180")) {
            return (Boolean) surgeon.surgeon$dispatch("-1728119180", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "dingtalk_app_memory_statistic", true);
    }

    public static boolean isFlashHomeAiAskEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2091108310")) {
            return (Boolean) surgeon.surgeon$dispatch("-2091108310", new Object[0]);
        }
        // This goes through isConfFlagEnabled, so an absent key reads as false. A patch on either
        // this method's ID or isConfFlagEnabled's ID can change the result.
        return isConfFlagEnabled("enable_flash_home_ai_ask_1120");
    }

    public static boolean isFlashHomeMoreH5Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1357723125")) {
            return (Boolean) surgeon.surgeon$dispatch("1357723125", new Object[0]);
        }
        return isConfFlagEnabled("enable_flash_home_more_h5_1120");
    }

    public static boolean isFlashDetailVoiceInputEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-206679283")) {
            return (Boolean) surgeon.surgeon$dispatch("-206679283", new Object[0]);
        }
        return isConfFlagEnabled("enable_flash_detail_voice_input_1225");
    }

    public static boolean isFlashHomeGetVipEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "447117808")) {
            return (Boolean) surgeon.surgeon$dispatch("447117808", new Object[0]);
        }
        return isConfFlagEnabled("enable_flash_home_get_vip_android");
    }

    public static boolean isJsapiCreateConfSwitchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1583374589")) {
            return (Boolean) surgeon.surgeon$dispatch("1583374589", new Object[0]);
        }
        return isConfFlagEnabled("opt_jsapi_create_conf_switch");
    }

    public static boolean isFixNodeSelectEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "909219290")) {
            return (Boolean) surgeon.surgeon$dispatch("909219290", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_node_select", false);
    }

    public static boolean isTeleconfAudioFirstFrameEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1878956567")) {
            return (Boolean) surgeon.surgeon$dispatch("1878956567", new Object[0]);
        }
        // No default is passed here. The result for a key FeatureToggles does not know is decided
        // there, not in this class.
        return FeatureToggles.getInstance().isEnabled("f_teleconf_enable_audio_first_frame");
    }

    public static boolean isGroupConfPermissionV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "962328472")) {
            return (Boolean) surgeon.surgeon$dispatch("962328472", new Object[0]);
        }
        // This defaults to true. A missing or unreadable key keeps the feature on.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "group_conf_permission_v2_android", true);
    }

    public static boolean isRecordNickProtectedEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "537409107")) {
            return (Boolean) surgeon.surgeon$dispatch("537409107", new Object[0]);
        }
        // The version suffix is part of the key. For example, changing v3 to v4 reads a different
        // remote value, and while that value is unset the result falls back to the default true.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "record_nick_protected_v3", true);
    }

    public static boolean isAlarmWithDetectNetworkEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-579186159")) {
            return (Boolean) surgeon.surgeon$dispatch("-579186159", new Object[0]);
        }
        // This defaults to false. isAlarmFilteredByDetectNetworkEnabled reads a separate key, so
        // turning one on does not turn on the other.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "alarm_with_detect_network_v2", false);
    }

    public static boolean isAlarmFilteredByDetectNetworkEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1220519")) {
            return (Boolean) surgeon.surgeon$dispatch("-1220519", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "alarm_filtered_by_detect_network_v2", false);
    }

    public static boolean isFixNotificationIconEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "183001716")) {
            return (Boolean) surgeon.surgeon$dispatch("183001716", new Object[0]);
        }
        // The date-like suffix is part of the key. Renaming it reads another remote value and
        // falls back to false until that value is set.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_notification_icon_20230826", false);
    }

    public static boolean isAdaptiveConfPadLayoutEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-554577925")) {
            return (Boolean) surgeon.surgeon$dispatch("-554577925", new Object[0]);
        }
        // The && short-circuits, so FoldDeviceHelper is only consulted when the config value is
        // true. On a fold device the result is always false, whatever the config says.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "adaptive_conf_pad_layout_0406_v3", false) && !FoldDeviceHelper.isFoldDevice();
    }

    public static boolean isFixAndroidxFragmentAnimeCrashEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2080785256")) {
            return (Boolean) surgeon.surgeon$dispatch("-2080785256", new Object[0]);
        }
        // This defaults to true, unlike most fix_ keys in this class, which default to false.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_androidx_fragment_anime_crash_reliable_android", true);
    }

    public static boolean isFixAudioConfScreenShareEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1458259403")) {
            return (Boolean) surgeon.surgeon$dispatch("-1458259403", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_audio_conf_screen_share", true);
    }

    public static boolean isFixBackgroundApplySpeakEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "966491420")) {
            return (Boolean) surgeon.surgeon$dispatch("966491420", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_background_apply_speak", true);
    }

    public static boolean isFixTalkMicAnimationEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "29400389")) {
            return (Boolean) surgeon.surgeon$dispatch("29400389", new Object[0]);
        }
        // This reads through isConfFlagEnabled, so the default is false, even though the sibling
        // fix_ flags above it read through getBoolean with a default of true.
        return isConfFlagEnabled("fix_talk_mic_animation_0614_android");
    }

    public static boolean isLockModifyMuteOnJoinEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-559208672")) {
            return (Boolean) surgeon.surgeon$dispatch("-559208672", new Object[0]);
        }
        return isConfFlagEnabled("opt_lock_modify_mute_on_join_0515");
    }

    public static boolean isLazyCreateFlashShareHelperEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1763737470")) {
            return (Boolean) surgeon.surgeon$dispatch("-1763737470", new Object[0]);
        }
        // This uses getBooleanWithExtra with a trailing true instead of getBoolean. Keep both
        // trailing arguments if this key moves to another reader.
        return GaeaConfigInterface.getInstance().getBooleanWithExtra("conf", "lazy_create_flash_share_helper", false, true);
    }

    public static boolean isTeleConfThemeDefaultValueEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-298415815")) {
            return (Boolean) surgeon.surgeon$dispatch("-298415815", new Object[0]);
        }
        return isConfFlagEnabled("fix_tele_conf_theme_default_value_0626");
    }

    public static boolean isWatermarkChangeToFragmentEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2142354143")) {
            return (Boolean) surgeon.surgeon$dispatch("-2142354143", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "watermark_change_to_fragment_enable_android", true);
    }

    public static boolean isFixCommonBug1211Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-353943281")) {
            return (Boolean) surgeon.surgeon$dispatch("-353943281", new Object[0]);
        }
        return isConfFlagEnabled("fix_common_bug_1211");
    }

    public static boolean isFixCommonBug1225Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-352900596")) {
            return (Boolean) surgeon.surgeon$dispatch("-352900596", new Object[0]);
        }
        return isConfFlagEnabled("fix_common_bug_1225");
    }

    public static boolean isFixUpdateCloudRecordLayoutEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2049997405")) {
            return (Boolean) surgeon.surgeon$dispatch("2049997405", new Object[0]);
        }
        return isConfFlagEnabled("fix_update_cloud_record_layout");
    }

    public static boolean isFixSonicAnimationCrashEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1065547925")) {
            return (Boolean) surgeon.surgeon$dispatch("-1065547925", new Object[0]);
        }
        // This goes through isConfigKeyEnabled, not isConfFlagEnabled, so its default and any
        // further patch point come from that method. Moving the key to isConfFlagEnabled can
        // change the value seen when the key is absent.
        return isConfigKeyEnabled("fix_sonic_animation_crash");
    }

    public static boolean isFixStickyTimeCompareEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "77293013")) {
            return (Boolean) surgeon.surgeon$dispatch("77293013", new Object[0]);
        }
        // This is read through isConfigKeyEnabled, like isFixSonicAnimationCrashEnabled, not
        // through isConfFlagEnabled.
        return isConfigKeyEnabled("fix_sticky_time_compare");
    }

    public static boolean isVoipRemindMeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-76488175")) {
            return (Boolean) surgeon.surgeon$dispatch("-76488175", new Object[0]);
        }
        // The namespace is "voip", not "conf". The same key under "conf" is a different flag.
        return MainModuleInterface.getInstance()
            .getBooleanFlag("voip", "remind_me", false);
    }

    public static boolean isVoipRingtoneUpdateEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-890911622")) {
            return (Boolean) surgeon.surgeon$dispatch("-890911622", new Object[0]);
        }
        // ContactInterface takes no namespace argument, only the key and a default of false.
        return ContactInterface.getInstance().getBooleanConfig("voip_ringtone_update", false);
    }

    public static boolean isGroupSelectTypeFirstEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "444419786")) {
            return (Boolean) surgeon.surgeon$dispatch("444419786", new Object[0]);
        }
        // This reads the "conf" namespace through MainModuleInterface, not GaeaConfigInterface,
        // and defaults to true.
        return MainModuleInterface.getInstance()
            .getBooleanFlag("conf", "group_select_type_first", true);
    }

    public static boolean isScreenOffNotificationEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1076047854")) {
            return (Boolean) surgeon.surgeon$dispatch("-1076047854", new Object[0]);
        }
        // This is another "voip" namespace flag, defaulting to false.
        return MainModuleInterface.getInstance()
            .getBooleanFlag("voip", "screen_off_notification_android", false);
    }

    public static boolean isPstnInterruptRingtoneEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "859265612")) {
            return (Boolean) surgeon.surgeon$dispatch("859265612", new Object[0]);
        }
        // The default is true. The key name is split over two lines, so search for both parts when
        // renaming.
        return GaeaConfigInterface.getInstance().getBoolean("conf",
            "enable_pstn_interrupt_ringtone", true);
    }

    public static boolean isXpnServiceEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-889143253")) {
            return (Boolean) surgeon.surgeon$dispatch("-889143253", new Object[0]);
        }
        // This defaults to true. The v2 suffix is part of the key, so dropping it reads a
        // different value.
        return GaeaConfigInterface.getInstance().getBoolean("conf",
            "xpn_service_enabled_v2", true);
    }

    public static boolean isLanguageAutoRecognizeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "538742395")) {
            return (Boolean) surgeon.surgeon$dispatch("538742395", new Object[0]);
        }
        return isConfFlagEnabled("opt_language_auto_recognize_251120");
    }

    public static boolean isFixSpeakerActiveMemberInScreenShareEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "850147711")) {
            return (Boolean) surgeon.surgeon$dispatch("850147711", new Object[0]);
        }
        return isConfFlagEnabled("fix_speaker_active_member_in_screen_share_251120");
    }

    public static boolean isFixCallMeVadEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "388872513")) {
            return (Boolean) surgeon.surgeon$dispatch("388872513", new Object[0]);
        }
        // This is also read through isConfigKeyEnabled, so the default false from
        // isConfFlagEnabled does not apply here.
        return isConfigKeyEnabled("fix_call_me_vad_0819_android");
    }

    public static boolean isGuaranteedBluetoothPermissionEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "388301761")) {
            return (Boolean) surgeon.surgeon$dispatch("388301761", new Object[0]);
        }
        return isConfFlagEnabled("opt_guaranteed_bluetooth_permission_250807");
    }

    public static boolean isVoipMinutesAutoEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-843416178")) {
            return (Boolean) surgeon.surgeon$dispatch("-843416178", new Object[0]);
        }
        return isConfFlagEnabled("voip_minutes_auto_251225");
    }

    public static boolean isFlashFaceTranslateEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "745643627")) {
            return (Boolean) surgeon.surgeon$dispatch("745643627", new Object[0]);
        }
        return isConfFlagEnabled("enable_flash_face_translate_1225");
    }

    public static boolean isAddDebugInfoEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1105943599")) {
            return (Boolean) surgeon.surgeon$dispatch("1105943599", new Object[0]);
        }
        return isConfFlagEnabled("add_debug_info_0530_android");
    }

    public static boolean isFlashGuidePageEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "985290097")) {
            return (Boolean) surgeon.surgeon$dispatch("985290097", new Object[0]);
        }
        return isConfFlagEnabled("enable_flash_guide_page_1222");
    }

    public static boolean isFixCameraPermissionEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1370054587")) {
            return (Boolean) surgeon.surgeon$dispatch("1370054587", new Object[0]);
        }
        return isConfFlagEnabled("fix_camera_permission_251120");
    }

    public static boolean isFlashHomeSearchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1345636751")) {
            return (Boolean) surgeon.surgeon$dispatch("1345636751", new Object[0]);
        }
        return isConfFlagEnabled("enable_flash_home_search_1030");
    }

    public static boolean isTeleAudioDeviceAutoSwitchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1209817949")) {
            return (Boolean) surgeon.surgeon$dispatch("1209817949", new Object[0]);
        }
        // This is read through FeatureToggles with no default argument, like
        // isTeleconfAudioFirstFrameEnabled.
        return FeatureToggles.getInstance().isEnabled("f_tele_audio_device_auto_switch");
    }

    public static boolean isFixAudioTalkStatusBarWhiteBlockEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1752545077")) {
            return (Boolean) surgeon.surgeon$dispatch("-1752545077", new Object[0]);
        }
        return GaeaConfigInterface.getInstance().getBoolean("conf", "fix_audio_talk_status_bar_white_block", false);
    }

    public static boolean isFixUnresponsiveAllWatchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-931398285")) {
            return (Boolean) surgeon.surgeon$dispatch("-931398285", new Object[0]);
        }
        // This is read through getBooleanWithExtra with the same trailing arguments as
        // isLazyCreateFlashShareHelperEnabled, not through getBoolean.
        return GaeaConfigInterface.getInstance().getBooleanWithExtra("conf", "fix_unresponsive_all_watch", false, true);
    }

    public static boolean isMicInterruptDirectRecoverEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "752208911")) {
            return (Boolean) surgeon.surgeon$dispatch("752208911", new Object[0]);
        }
        return isConfFlagEnabled("opt_mic_interrupt_direct_recover_250925");
    }

    public static boolean isMicInterruptCheckRecoverEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-608562172")) {
            return (Boolean) surgeon.surgeon$dispatch("-608562172", new Object[0]);
        }
        // The _v2 suffix is part of the key. The unsuffixed key is a separate, unrelated value.
        return isConfFlagEnabled("opt_mic_interrupt_check_recover_250807_v2");
    }

    public static boolean isNeverEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "640936884")) {
            return (Boolean) surgeon.surgeon$dispatch("640936884", new Object[0]);
        }
        // No config lookup sits behind this, so only a patch dispatched on this ID can make it
        // true.
        return false;
    }

    public static boolean isDisabledFlag() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1387636771")) {
            return (Boolean) surgeon.surgeon$dispatch("1387636771", new Object[0]);
        }
        // This returns a fixed false, like isNeverEnabled. Only a patch can change the result.
        return false;
    }

    public static boolean isGalleryWindowExceptionFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-758000326")) {
            return (Boolean) surgeon.surgeon$dispatch("-758000326", new Object[0]);
        }
        return isConfFlagEnabled("opt_gallery_window_exception_fix_250908");
    }

    /**
     * 读取 conf 命名空间下的布尔开关，默认关闭
     */
    public static boolean isConfFlagEnabled(String s) {
        // This is the only dispatch here that passes an argument: the key itself. One patch on
        // this ID can therefore override every key routed through this method.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "225549369")) {
            return (Boolean) surgeon.surgeon$dispatch("225549369", new Object[]{s});
        }
        // The default is false, so a key missing from the conf namespace reads as disabled. Every
        // method that delegates here inherits that default. When such a method's own ID is not
        // patched, the call still passes through this method's patch check.
        return GaeaConfigInterface.getInstance().getBoolean("conf", s, false);
    }

    public static boolean isProximitySensorContinueEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1230433759")) {
            return (Boolean) surgeon.surgeon$dispatch("-1230433759", new Object[0]);
        }
        // This defaults to true, while isForbidProximityEnabled goes through isConfFlagEnabled and
        // defaults to false. Both can be on at once when neither key is set… correction: with
        // neither key set, only this one is on.
        return GaeaConfigInterface.getInstance().getBoolean("conf", "proximity_sensor_continue", true);
    }

    public static boolean isForbidProximityEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1256728098")) {
            return (Boolean) surgeon.surgeon$dispatch("1256728098", new Object[0]);
        }
        return isConfFlagEnabled("forbid_proximity");
    }

    public static boolean isFixSingleMeetingAutoCloudRecordEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1307378771")) {
            return (Boolean) surgeon.surgeon$dispatch("-1307378771", new Object[0]);
        }
        return isConfFlagEnabled("fix_single_meeting_auto_cloud_record");
    }

    public static boolean hasDefaultValue() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1592094286")) {
            return (Boolean) surgeon.surgeon$dispatch("1592094286", new Object[0]);
        }
        // The result is the negation of ConfValueUtils.isEmpty(null). It depends only on how that
        // method treats null and never on any config value.
        return !ConfValueUtils.isEmpty(null);
    }

    public static boolean isDerivedConfSwitchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1697258223")) {
            return (Boolean) surgeon.surgeon$dispatch("1697258223", new Object[0]);
        }
        // Any change in isBaseConfSwitchEnabled changes this result, unless this method's own ID
        // is patched, which overrides it.
        return isBaseConfSwitchEnabled();
    }

    public static boolean isRolloutAlphaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "30900665")) {
            return (Boolean) surgeon.surgeon$dispatch("30900665", new Object[0]);
        }
        // This method and the isRollout methods after it return a fixed true with no config
        // lookup. Only a patch dispatched on each method's own ID can turn one off.
        return true;
    }

    public static boolean isRolloutBetaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1832551413")) {
            return (Boolean) surgeon.surgeon$dispatch("-1832551413", new Object[0]);
        }
        return true;
    }

    public static boolean isRolloutGammaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1905889444")) {
            return (Boolean) surgeon.surgeon$dispatch("-1905889444", new Object[0]);
        }
        return true;
    }

    public static boolean isRolloutDeltaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-907052572")) {
            return (Boolean) surgeon.surgeon$dispatch("-907052572", new Object[0]);
        }
        return true;
    }

    public static boolean isRolloutEpsilonEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1609810984")) {
            return (Boolean) surgeon.surgeon$dispatch("-1609810984", new Object[0]);
        }
        return true;
    }

    public static boolean isRolloutZetaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1280568562")) {
            return (Boolean) surgeon.surgeon$dispatch("-1280568562", new Object[0]);
        }
        return true;
    }

    public static boolean isRolloutEtaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1038244826")) {
            return (Boolean) surgeon.surgeon$dispatch("-1038244826", new Object[0]);
        }
        return true;
    }

    public static boolean isRolloutThetaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "917837992")) {
            return (Boolean) surgeon.surgeon$dispatch("917837992", new Object[0]);
        }
        return true;
    }

    public static boolean isRolloutIotaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "522459306")) {
            return (Boolean) surgeon.surgeon$dispatch("522459306", new Object[0]);
        }
        return true;
    }

    public static boolean isRolloutKappaEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-255697303")) {
            return (Boolean) surgeon.surgeon$dispatch("-255697303", new Object[0]);
        }
        return true;
    }
}
