package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import owt.base.OwtSessionConfig;

/**
 * 视频会议 (conf) 各类特性开关统一入口。
 */
public class ConfFeatureFlags {

    /** Surgeon 插桩分发钩子。 */
    private static transient ISurgeon $surgeonFlag;

    /** conf/video_ui_v2，默认 false。 */
    public static boolean isVideoUiV2Enabled() {
        // The static field is copied into a local once, so the support check and the dispatch
        // below use the same hook reference. Every method here follows this pattern with its own
        // id string. Two methods sharing an id would get the same dispatched answer.
        ISurgeon surgeon = $surgeonFlag;
        // When support returns false for this id, execution falls through to the normal config
        // read.
        if (InstrumentAPI.support(surgeon, "1982768418")) {
            // The dispatched value fully replaces the config read. It is cast to Boolean and
            // unboxed, so the hook must return a non-null Boolean for this id. Null causes a
            // NullPointerException, and any other type causes a ClassCastException.
            return ((Boolean) surgeon.surgeon$dispatch("1982768418", new Object[0]))
                    .booleanValue();
        } else {
            // Read through MainModuleInterface.getBooleanFlag, not GaeaConfigInterface. With
            // default false, this stays false when the flag has no value.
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
            // The default is true, so the ring option is on unless the remote value turns it off.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "opt_conf_incoming_ring", true);
        }
    }

    public static boolean isTeleRingVolumeSwitchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "815738056")) {
            return ((Boolean) surgeon.surgeon$dispatch("815738056", new Object[0]))
                    .booleanValue();
        } else {
            // Read through isEnabled with a bare key. The namespace and the default come from that
            // helper, not from this method.
            return isEnabled("opt_tele_ring_volume_switch_250717");
        }
    }

    public static boolean isCoHostInternalConfEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "22792567")) {
            return ((Boolean) surgeon.surgeon$dispatch("22792567", new Object[0]))
                    .booleanValue();
        } else {
            // The default is true.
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
            return isEnabled("enable_skip_blank_1211");
        }
    }

    public static boolean isMemLeakFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "569372188")) {
            return ((Boolean) surgeon.surgeon$dispatch("569372188", new Object[0]))
                    .booleanValue();
        } else {
            // Read through isConfigEnabled rather than isEnabled. The namespace and the default
            // come from that helper.
            return isConfigEnabled("fix_mem_leak_0819_android");
        }
    }

    public static String getVconfSdkUsgid() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-545612894")) {
            // A String cast passes a null hook result through unchanged. Callers can therefore get
            // null on this path, even though the config path falls back to "".
            return (String) surgeon.surgeon$dispatch("-545612894", new Object[0]);
        } else {
            // The setting is under the "voip" namespace, not "conf", and is read through
            // MainModuleInterface. The default is an empty string, not null.
            return MainModuleInterface.getInstance()
                    .getStringSettingOrDefault("voip", "vconf_sdk_usgid2", "");
        }
    }

    public static boolean isBaseFeatureEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "42591232")) {
            return ((Boolean) surgeon.surgeon$dispatch("42591232", new Object[0]))
                    .booleanValue();
        } else {
            // With no hook answer this always returns true. No config key backs it, so only the
            // hook can make it false.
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
            // The default is true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "open_proximity_in_conf", true);
        }
    }

    public static boolean isDefaultTrueFlagEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "467423138")) {
            return ((Boolean) surgeon.surgeon$dispatch("467423138", new Object[0]))
                    .booleanValue();
        } else {
            // Constant true unless the hook answers for this id. No config key is read.
            return true;
        }
    }

    public static boolean isConfMenuDisplayEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1426915695")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1426915695", new Object[0]))
                    .booleanValue();
        } else {
            // The default is false, so the menu display option stays off when the key has no
            // value.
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
            return isEnabled("opt_upload_to_oss_1211");
        }
    }

    public static boolean isConfEndAdEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-765759924")) {
            return ((Boolean) surgeon.surgeon$dispatch("-765759924", new Object[0]))
                    .booleanValue();
        } else {
            return isEnabled("enable_conf_end_ad");
        }
    }

    public static boolean isSpeakerModeVadSettingSaveEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1828945645")) {
            return ((Boolean) surgeon
                    .surgeon$dispatch("-1828945645", new Object[0])).booleanValue();
        } else {
            return isEnabled("enable_speaker_mode_vad_setting_save_sp");
        }
    }

    public static boolean isMemberManagerSectionRefreshFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1714687934")) {
            return ((Boolean) surgeon.surgeon$dispatch("1714687934", new Object[0]))
                    .booleanValue();
        } else {
            return isEnabled("fix_member_manager_section_refresh_0222");
        }
    }

    /** 单 key 读取房间码位数信息（返回字符串，非 Boolean）。 */
    public static String getRoomCodeLengthInfo() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "275632691")) {
            return (String) surgeon.surgeon$dispatch("275632691", new Object[0]);
        } else {
            // The value is returned as a string and is not parsed here. The default is an empty
            // string, not null.
            return GaeaConfigInterface.getInstance().getString("conf", "room_code_length_info", "");
        }
    }

    public static boolean isAsrServiceEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "831962308")) {
            return ((Boolean) surgeon.surgeon$dispatch("831962308", new Object[0]))
                    .booleanValue();
        } else {
            // Only the key comes from SessionConfig.GrayKey. isEnabled receives just the key
            // string, so the constant's defaultValue plays no part here.
            return isEnabled(SessionConfig.GrayKey.ASR_SERVICE_250515.key);
        }
    }

    public static boolean isCompositeModeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-285043889")) {
            return ((Boolean) surgeon.surgeon$dispatch("-285043889", new Object[0]))
                    .booleanValue();
        } else {
            // Any one of the three PadDeviceHelper vendor checks is enough, and the remaining
            // checks are skipped once one returns true. No remote switch is read on this path, so
            // the result depends only on the device.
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
            // Also under the "voip" namespace and read through MainModuleInterface. The default is
            // false.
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
            // This v2 key is independent of the v3 keys read by isConfMobileStatisticV3Enabled and
            // isConfMobileStatisticV3PatchEnabled. Nothing in this class combines them.
            return isEnabled("opt_conf_mobile_statistic_250626_v2");
        }
    }

    public static boolean isVoicePrintCaptureEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1800764791")) {
            return ((Boolean) surgeon.surgeon$dispatch("1800764791", new Object[0]))
                    .booleanValue();
        } else {
            return isEnabled("opt_voice_print_capture_1211");
        }
    }

    public static boolean isConfBrandingGuideEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "426138765")) {
            return ((Boolean) surgeon.surgeon$dispatch("426138765", new Object[0]))
                    .booleanValue();
        } else {
            return isEnabled("enable_conf_guide_to_branding_system_0909_android");
        }
    }

    public static boolean isStartForegroundCreateEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1843487819")) {
            return ((Boolean) surgeon
                    .surgeon$dispatch("1843487819", new Object[0])).booleanValue();
        } else {
            return isEnabled("enable_start_foreground_create_0819_android");
        }
    }

    public static boolean isFixMiPadEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1206595945")) {
            return ((Boolean) surgeon.surgeon$dispatch("1206595945", new Object[0]))
                    .booleanValue();
        } else {
            // The key and the default both come from the same SessionConfig.GrayKey constant, so
            // changing the constant's defaultValue changes this fallback too.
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
            // The default is false.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("conf", "enable_conf_lighting_capture", false);
        }
    }

    public static boolean isDefaultOnFlagEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1382179078")) {
            return ((Boolean) surgeon.surgeon$dispatch("1382179078", new Object[0]))
                    .booleanValue();
        } else {
            // Constant true unless the hook answers for this id. No config key is read.
            return true;
        }
    }

    public static boolean isVoipToBizCallEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "445883491")) {
            return ((Boolean) surgeon.surgeon$dispatch("445883491", new Object[0]))
                    .booleanValue();
        } else {
            // The default is false.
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
            return isEnabled("opt_conf_mobile_statistic_250925_v3");
        }
    }

    public static boolean isVoipMinutesEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1774939137")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1774939137", new Object[0]))
                    .booleanValue();
        } else {
            // The key and the default both come from OwtSessionConfig.GrayKey, not SessionConfig,
            // so the fallback follows that constant.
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
            // The default is true, passed as the last argument.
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
            return isEnabled("enable_tele_debug");
        }
    }

    public static boolean isMiPadLayoutFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-409943948")) {
            return ((Boolean) surgeon.surgeon$dispatch("-409943948", new Object[0]))
                    .booleanValue();
        } else {
            return isEnabled("fix_mi_pad_layout_250925");
        }
    }

    public static boolean isHonorCallkitEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "935922416")) {
            return ((Boolean) surgeon.surgeon$dispatch("935922416", new Object[0]))
                    .booleanValue();
        } else {
            return isEnabled("enable_honor_callkit_251211");
        }
    }

    public static boolean isDoorGuardEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-838858723")) {
            return ((Boolean) surgeon.surgeon$dispatch("-838858723", new Object[0]))
                    .booleanValue();
        } else {
            return isEnabled("opt_door_guard_251225");
        }
    }

    public static boolean isConfMobileStatisticV3PatchEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-450914161")) {
            return ((Boolean) surgeon.surgeon$dispatch("-450914161", new Object[0]))
                    .booleanValue();
        } else {
            // The patch key is read separately from the v3 key. In this code, turning on the patch
            // does not turn on isConfMobileStatisticV3Enabled, and the reverse also holds.
            return isEnabled("opt_conf_mobile_statistic_250925_v3_patch");
        }
    }

    public static boolean isVoipUserRegisterV2Enabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-949239230")) {
            return ((Boolean) surgeon.surgeon$dispatch("-949239230", new Object[0]))
                    .booleanValue();
        } else {
            // The default is true.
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
        // Both conditions must hold. Because of the &&, the remote key is read only after
        // isCompositeModeEnabled() returns true, so on other devices this returns false without
        // reading config. A hook that answers isCompositeModeEnabled's id also changes this
        // result, since the call goes through that method.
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
            return isEnabled("fix_multi_join_live_menu_bug_0807");
        }
    }

    public static boolean isPickupShowCallerInfoEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-882254960")) {
            return ((Boolean) surgeon.surgeon$dispatch("-882254960", new Object[0]))
                    .booleanValue();
        } else {
            // The key is read exactly as spelled here. Any change to its spelling reads a
            // different remote entry, which then falls back to true.
            return GaeaConfigInterface.getInstance()
                    .getBoolean("conf", "enbale_pickup_show_caller_info_android", true);
        }
    }

    public static boolean isDefaultOnFlagTwoEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1708652477")) {
            return ((Boolean) surgeon.surgeon$dispatch("1708652477", new Object[0]))
                    .booleanValue();
        } else {
            // Constant true unless the hook answers for this id. No config key is read.
            return true;
        }
    }

    public static boolean isDefaultOnFlagThreeEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-280403963")) {
            return ((Boolean) surgeon.surgeon$dispatch("-280403963", new Object[0]))
                    .booleanValue();
        } else {
            // Constant true unless the hook answers for this id. No config key is read.
            return true;
        }
    }

    public static boolean isControlBarDimensGetEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-548175676")) {
            return ((Boolean) surgeon.surgeon$dispatch("-548175676", new Object[0]))
                    .booleanValue();
        } else {
            // Under the "sdevice" namespace, not "conf". The default is false.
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
            // Under the "sdevice" namespace, not "conf". The default is false.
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
            // The default is true.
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
            // The default is false.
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
            return isEnabled("fix_nick_name_with_emoji_0807");
        }
    }

    public static boolean isSelfUnmuteUiEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-517711344")) {
            return ((Boolean) surgeon.surgeon$dispatch("-517711344", new Object[0]))
                    .booleanValue();
        } else {
            // The default is true.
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
            return isEnabled("opt_multi_sim_card");
        }
    }

    public static boolean isDefaultOnFlagFourEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1583299095")) {
            return ((Boolean) surgeon.surgeon$dispatch("1583299095", new Object[0]))
                    .booleanValue();
        } else {
            // Constant true unless the hook answers for this id. No config key is read.
            return true;
        }
    }

    public static boolean isDanmakuRecycleViewHeightFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "141813109")) {
            return ((Boolean) surgeon.surgeon$dispatch("141813109", new Object[0]))
                    .booleanValue();
        } else {
            return isEnabled("opt_danmaku_recycleview_height_fix_v2");
        }
    }

    public static boolean isWholeSubtitleHistoryShown() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-162787946")) {
            return ((Boolean) surgeon.surgeon$dispatch("-162787946", new Object[0]))
                    .booleanValue();
        } else {
            return isEnabled("opt_whole_subtitle_history_shown");
        }
    }

    public static boolean isConfMigrateEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1123137633")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1123137633", new Object[0]))
                    .booleanValue();
        } else {
            // The default is true.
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
            // The default is true.
            return GaeaConfigInterface.getInstance().getBoolean("conf", "enable_trans_to_rooms_v2", true);
        }
    }

    public static boolean isDefaultOnFlagFiveEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1473432299")) {
            return ((Boolean) surgeon.surgeon$dispatch("-1473432299", new Object[0]))
                    .booleanValue();
        } else {
            // Constant true unless the hook answers for this id. No config key is read.
            return true;
        }
    }

    public static String getVideoTalkQuickRecallInterval() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1427016205")) {
            return (String) surgeon.surgeon$dispatch("-1427016205", new Object[0]);
        } else {
            // Returned as a raw string with default "30000". Parsing it, and deciding what unit it
            // is in, is left to the caller.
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
            // The default is true.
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
            return isConfigEnabled("opt_pad_home_layout");
        }
    }

    public static boolean isTeleVoipTimeoutVipAlarmRemoved() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-149290466")) {
            return ((Boolean) surgeon.surgeon$dispatch("-149290466", new Object[0]))
                    .booleanValue();
        } else {
            // Under the "voip" namespace, not "conf". The default is true, so this reports true
            // unless the remote value says otherwise.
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
        // Requires the SessionConfig gray key to be on and ConfEnvUtils.isSpecialEnvironment(null)
        // to be false. The environment check runs only when the key is on.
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
            return isEnabled("optimize_bluetooth_permission_check_0829");
        }
    }

    public static boolean isConfPasswordEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-563245426")) {
            return ((Boolean) surgeon.surgeon$dispatch("-563245426", new Object[0]))
                    .booleanValue();
        } else {
            // The key and the default both come from SessionConfig.GrayKey.ENABLE_CONF_PASSWORD.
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
            return isConfigEnabled("enable_vb_system_image_name_change");
        }
    }

    public static boolean isP2pVideoTalkFixEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1894381516")) {
            return ((Boolean) surgeon.surgeon$dispatch("1894381516", new Object[0]))
                    .booleanValue();
        } else {
            return isEnabled("fix_p2p_video_talk_0614_android");
        }
    }

    public static int getVideoTalkRedailFeedbackCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1001997092")) {
            // On the hook path the hook must return a non-null Integer. The config path parses a
            // string instead.
            return ((Integer) surgeon.surgeon$dispatch("-1001997092", new Object[0]))
                    .intValue();
        } else {
            // The count is stored remotely as a string. Its default "3" is what reaches the parser
            // when no value is configured.
            String countStr = GaeaConfigInterface.getInstance().getString("conf",
                    "video_talk_redail_feedback_count", "3");
            return NumberParser.parseInt(countStr);
        }
    }

    public static boolean isVbAiEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-310737490")) {
            return ((Boolean) surgeon.surgeon$dispatch("-310737490", new Object[0]))
                    .booleanValue();
        } else {
            return isConfigEnabled("enable_vb_ai");
        }
    }
}
