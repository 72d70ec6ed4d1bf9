package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;

/**
 * 会议功能开关管理类
 * 统一管理所有功能开关的判断逻辑
 */
public class ConfFeatureFlags {

    /**
     * 检查是否设置了主机性能监控
     */
    public static boolean isSetHostPerfEnabled() {
        return isConfigKeyEnabled("opt_set_host_perf_0805_android");
    }

    /**
     * 检查是否禁用闪传功能
     */
    public static boolean isFlashShareDisabled() {
        // This is the only flag read through the four-argument getBooleanValue rather than the
        // three-argument getBoolean, with false and true passed as the trailing arguments.
        // Changing it to getBoolean changes which arguments the lookup receives.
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
        return isConfigKeyEnabled("enable_opt_doa_display_condition_android");
    }

    /**
     * 获取Legacy特性开关
     */
    public static boolean isLegacyFeatureEnabled() {
        // This returns whatever isFeatureDefaultOnV1() returns, so both switches always agree.
        return isFeatureDefaultOnV1();
    }

    /**
     * 检查是否开启会议模式入口
     */
    public static boolean isConfModeEntryEnabled() {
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
        // This is read from the "voip" group, and defaults to true when unset.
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
        return isConfFlagEnabled("enable_vivo_callkit_v2");
    }

    /**
     * 检查云录制设置开关
     */
    public static boolean isCloudRecordSettingEnabled() {
        return isConfFlagEnabled("opt_cloud_record_setting_0705_android");
    }

    /**
     * 是否开启副发言人声纹识别
     */
    public static boolean isSubspeakerVoiceprintEnabled() {
        return isConfFlagEnabled("opt_subspeaker_voiceprint_recognition");
    }

    /**
     * 是否禁用tele header button config old
     */
    public static boolean isTeleHeaderButtonConfigOldDisabled() {
        // This short-circuits. The config key is read only when
        // ChatFeatureFlags.isTeleHeaderConfigSupported() is true, so without that support the
        // result is false whatever the key says.
        return ChatFeatureFlags.isTeleHeaderConfigSupported() &&
            isConfigKeyEnabled("disable_tele_header_button_config_old");
    }

    /**
     * 是否开启声纹控制引导优化
     */
    public static boolean isVoicePrintCtrlGuiderEnabled() {
        return isConfigKeyEnabled("enable_opt_voice_print_ctrl_guider");
    }

    /**
     * 来电开相机修复开关
     */
    public static boolean isIncomingCallOpenCameraFixEnabled() {
        return isConfFlagEnabled("fix_incoming_call_open_camera_251211");
    }

    /**
     * 是否开启MIUI音频异常弹窗提示
     */
    public static boolean isMiuiAudioErrorAlertEnabled() {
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
        // This defaults to false, unlike most conf switches here, so privacy handling of the
        // floating window before screencast stays off unless config enables it.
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
        return isConfigKeyEnabled("opt_commercial_guide_for_creator_0805_android");
    }

    /**
     * 副发言人声纹识别入口icon开关
     */
    public static boolean isSubspeakerVoiceprintIconEnabled() {
        return isConfFlagEnabled("opt_subspeaker_voiceprint_recognition_icon_0915");
    }

    /**
     * 是否禁用P2P通话锁屏时显示
     */
    public static boolean isP2pShowWhenLockedDisabled() {
        return isConfFlagEnabled("disable_p2p_show_when_locked");
    }

    /**
     * 个人会议会话入口灰度开关
     */
    public static boolean isPersonalConfConversationEnabled() {
        return isConfFlagEnabled("enable_personal_conf_conversation_0614");
    }

    /**
     * 来电通知移除修复开关
     */
    public static boolean isIncomingNotificationRemovingFixEnabled() {
        return isConfigKeyEnabled("fix_incoming_notification_removing_0909_android");
    }

    /**
     * 会话cell是否展示会议状态
     */
    public static boolean isConversationCellConfStatusEnabled() {
        // This is read through MainModuleInterface.getBooleanFlag rather than GaeaConfigInterface,
        // with a default of false. Moving it to the Gaea lookup would change both its source and
        // its fallback.
        return MainModuleInterface.getInstance().getBooleanFlag("conf", "conversation_cell_conf_status", false);
    }

    /**
     * 是否支持从通讯录添加参会人
     */
    public static boolean isAddMemberFromContactEnabled() {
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
        return isConfFlagEnabled("opt_conf_active_device_message");
    }

    /**
     * 竖屏全屏字幕截断优化开关
     */
    public static boolean isSubtitlePortraitFullscreenTruncatedEnabled() {
        return isConfFlagEnabled("opt_subtitle_portrait_fullscreen_truncated");
    }

    /**
     * 是否禁用用户卡片专有包
     */
    public static boolean isUserCardExclusivePkgDisabled() {
        return isConfFlagEnabled("disable_user_card_exclusive_pkg");
    }

    /**
     * 会议海报模板默认配置开关
     */
    public static boolean isPosterDefaultConfigEnabled() {
        return isConfFlagEnabled("enable_poster_default_config_0109");
    }

    /**
     * 检测anr开关
     */
    public static boolean isAnrDetectionEnabled() {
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
        // This is inverted. It returns true exactly when ConfCapability.isSupported() is false, so
        // callers treat "unset" as "capability not supported".
        return !ConfCapability.isSupported();
    }

    /**
     * 添加参会人上限优化开关
     */
    public static boolean isAddMemberLimitOptEnabled() {
        // This defaults to false, so the optimized add-member limit applies only when config turns
        // it on.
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
        return isConfFlagEnabled("opt_conf_activity_rotation");
    }

    /**
     * 字幕显示
     */
    public static boolean isSubtitleShowEnabled() {
        return isConfFlagEnabled("opt_subtitle_show_250515");
    }

    /**
     * 分享面板顺序调整开关
     */
    public static boolean isSharePanelOrderAdjustEnabled() {
        return isConfFlagEnabled("enable_adjust_share_panel_order_for_ant_ding");
    }

    /**
     * 接收开启他人摄像头指令开关
     */
    public static boolean isOpenOthersCameraCmdEnabled() {
        return isConfigKeyEnabled("enable_recive_open_others_camera_cmd");
    }

    /**
     * 邀请参会人 url 编码参数处理修复开关
     */
    public static boolean isInviteUrlEncodeFixEnabled() {
        return isConfFlagEnabled("fix_invite_url_encode");
    }

    /**
     * 获取 Mozi SFU 频道限制数量
     */
    public static int getMoziSfuChannelLimit() {
        // The setting is a string and is parsed to an int below.
        String limit = MainModuleInterface.getInstance().getStringSettingOrDefault(
            "conf",
            "mozi_sfu_channel_limit",
            "12"
        );
        // Two fallbacks guard this value. The "12" above is used when the setting is absent, and
        // the 12 here when it is present but not parseable (for example "abc" gives 12). Keep both
        // equal, or a malformed value will yield a different limit than a missing one.
        return NumberParser.parseInt(limit, 12);
    }

    /**
     * 退出会议后开启网络检测开关
     */
    public static boolean isNetworkDetectAfterConfEndEnabled() {
        // This defaults to false, so network detection after leaving a conference runs only when
        // config enables it.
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
        return isConfFlagEnabled("opt_conf_countdown_0817");
    }

    /**
     * 会议连接异常提示优化开关
     */
    public static boolean isConfConnectErrorPromptEnabled() {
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
        // Both the key and its default come from SessionConfig.GrayKey.ENABLE_ANTI_FRAUD. Changing
        // the default there changes this master switch's fallback without any edit here.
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
        return isConfFlagEnabled("enable_screen_cast_tranfer_share_doc_0717");
    }

    // 恒为 true 的开关
    public static boolean isAlwaysEnabledOne() { return true; }
    public static boolean isAlwaysEnabledTwo() { return true; }
    public static boolean isAlwaysEnabledThree() { return true; }
    public static boolean isAlwaysEnabledFour() { return true; }
    public static boolean isAlwaysEnabledFive() { return true; }

    /**
     * 获取 P2P 屏幕共享最大比特率
     */
    public static String getP2pScreenCastMaxBitrate() {
        // This returns an empty string when the key is absent, so callers must treat "" as "no
        // configured bitrate" before parsing it.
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
        // This is read from ContactInterface settings by a single key with no group, and defaults
        // to false.
        return ContactInterface.getInstance().getBooleanSetting("conf_show_extern_contact", false);
    }

    /**
     * 是否通过视频入口进入视频通话
     */
    public static boolean isEnterVideoTalkByVideoEnabled() {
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
        return isConfFlagEnabled("opt_conf_control_timeout_tip_v2");
    }

    /**
     * 是否开启合照修复开关
     */
    public static boolean isGroupPhotoFixSwitchEnabled() {
        return isConfFlagEnabled("opt_tele_conf_group_photo_fix_switch");
    }

    /**
     * 是否在 DING URL 中追加业务参数
     */
    public static boolean isAppendBizParamInDingUrlEnabled() {
        return isConfigKeyEnabled("enable_append_biz_param_in_dingUrl_0829_android");
    }

    /**
     * 是否获取屏幕物理尺寸
     */
    public static boolean isScreenPhysicalSizeEnabled() {
        // This is read from the "sdevice" group, not "conf", so the same key under "conf" has no
        // effect here.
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
        return isConfFlagEnabled("fix_keyboard_hide_bug_0626");
    }

    /**
     * 获取默认超时时间（毫秒）
     */
    public static int getDefaultTimeoutMillis() {
        // 3 * 60 * 1000 = 180000 ms, which fits in an int. This value is fixed and not read from
        // config.
        return 3 * 60 * 1000; // 3分钟
    }

    /**
     * 会议通话快捷入口开关
     */
    public static boolean isConfCallShortcutEnabled() {
        // This is read from ContactInterface settings like the external-contact flag, and defaults
        // to false.
        return ContactInterface.getInstance().getBooleanSetting("conf_call_shortcut", false);
    }

    /**
     * Mozi 强制静音开关
     */
    public static boolean isMoziForceMuteEnabled() {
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
        return isConfFlagEnabled("ui_multi_languate_240704");
    }

    /**
     * 合照开关修复 251010
     */
    public static boolean isGroupPhotoFixSwitch251010Enabled() {
        return isConfFlagEnabled("opt_tele_conf_group_photo_fix_switch_251010");
    }

    /**
     * 音频 PLC 开关
     */
    public static boolean isAudioPlcEnabled() {
        return isConfFlagEnabled("enable_audio_plc_0403");
    }

    /**
     * 设置视频通话可见性
     */
    public static boolean isSetVideoTalkVisibleEnabled() {
        return isConfFlagEnabled("enable_set_video_talk_visible_0717");
    }

    /**
     * 大会议宫格视图子成员修复开关
     */
    public static boolean isLargeConfGallerySubMemberFixEnabled() {
        return isConfFlagEnabled("fix_large_conf_gallery_sub_member");
    }

    /**
     * 获取海报默认照片媒体
     */
    public static String getPosterDefaultPhotoMedia(String defaultVal) {
        // The caller's defaultVal is returned when the key is absent, so each call site controls
        // its own fallback.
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
        // The key names a disable switch and defaults to true, so this returns true, meaning audio
        // shared memory is disabled, unless config sets it to false. The "默认true" above refers to
        // this disabled state.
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
        return isConfFlagEnabled("opt_tele_conf_setting_orgname_empty");
    }
}
