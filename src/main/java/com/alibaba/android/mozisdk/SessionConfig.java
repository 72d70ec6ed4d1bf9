/*
 * Resolves named feature switches for a session, each a boolean or string value looked up by the
 * string key of a GrayKey constant. A read first checks the mCachedField map, then the
 * GrayConfigProvider, and finally the constant's own default. A value fetched from the provider is
 * stored in the map, so later reads skip the provider. Reads made before setGrayConfigProvider is
 * called fall back to defaults without being cached, so reads after the provider is installed
 * still reach it. setProperty writes into the same map and so overrides both the provider and the
 * default for that key.
 */
package com.alibaba.android.mozisdk;

import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import owt.base.GrayConfigProvider;
import owt.base.utils.GrayField;

/**
 * Static fields, including the hot-patch hook, are never part of the serialized form; the
 * non-transient instance fields are.
 */
public class SessionConfig implements Serializable {

    // Hot-patch hook; set by the instrumentation framework through its name.
    private static transient ISurgeon $surgeonFlag;

    /**
     * Log tag for every value printed when a key is first loaded from the provider.
     */
    private static final String TAG = "SessionConfig";
    /**
     * Source of switch values; null until setGrayConfigProvider runs, and while it is null the
     * getters return enum defaults and cache nothing.
     */
    private GrayConfigProvider mGrayConfigProvider;

    /**
     * Key name paired with statusReportRetryTimes; it is not a GrayKey, so neither getter ever
     * reads it.
     */
    public static final String KEY_STATUS_REPORT_RETRY_TIMES = "status_report_retry_times";
    /**
     * Default held as text, "5", rather than a number; any caller wanting a count has to parse it.
     */
    public String statusReportRetryTimes = "5";

    /**
     * Cache shared by both getters and both setters, keyed by GrayKey.key and holding Boolean or
     * String values. Because one map holds both kinds, getProperty ignores a String stored under a
     * key (the instanceof Boolean test fails) and replaces it with the boolean fetched from the
     * provider; getPropertyString does the reverse. ConcurrentHashMap rejects null values, so
     * storing null throws NullPointerException.
     */
    public Map<String, Object> mCachedField = new ConcurrentHashMap<>();

    /**
     * Each constant binds a provider key string, a platform and a default. Lookups use the key
     * string, not the constant name, so IS_VIRTUAL_BACKGROUND_ENABLED reads
     * "virtual_background_enabled_v4". Two constants with the same key string would share one
     * cache entry.
     */
    public enum GrayKey {
        /**
         * A boolean third argument selects the boolean constructor, which leaves
         * defaultValueString empty.
         */
        IS_VOICE_ACTIVE_DETECT_ENABLE_ANDROIDL_TO_ANDROIDN("voice_active_detect_enable_compat_l_to_n_v2", GrayField.Platform.Gaea, false),
        IS_VOICE_ACTIVE_DETECT_ENABLE_BELOW_ANDROIDL("voice_active_detect_enable_on_legacy_device_v2", GrayField.Platform.Gaea, false),
        RUNTIME_CHECK_STRICT("runtime_check_strict", GrayField.Platform.Gaea, false),
        IS_JOIN_ALERT_DIALOG_V2("join_alert_dialog_v2", GrayField.Platform.Gaea, true),
        IS_VIRTUAL_BACKGROUND_ENABLED("virtual_background_enabled_v4", GrayField.Platform.Gaea, true),
        IS_DUMP_OPEN_MEDIA_STACK("dump_open_media_stack", GrayField.Platform.Gaea, false),
        IS_UPDATE_RENDER_WHEN_P2P_WINDOW_VISIBILITY_CHANGE("is_update_render_when_p2p_window_visibility_change", GrayField.Platform.Gaea, true),
        IS_PAUSE_RENDER_WHEN_P2P_SMALL_WINDOW_GONE("is_pause_render_when_p2p_small_window_gone", GrayField.Platform.Gaea, true),
        SWITCH_AUDIO_RECORD_BY_REC_LEVEL("switch_audio_record_by_rec_level", GrayField.Platform.Gaea, false),
        FIX_AUDIO_SHARE_MUTE("fix_audio_share_mute", GrayField.Platform.Gaea, true),
        LOG_RECORD_OPT_ENABLE("log_record_opt_enable_v2_android", GrayField.Platform.Gaea, true),
        OPT_GROUP_NICKNAME_INVITE_0316_ENABLE("opt_group_nickname_invite_0316_enable", GrayField.Platform.Gaea, false),
        OPT_GROUP_NICKNAME_UPDATE_0316_ENABLE("opt_group_nickname_update_0316_enable", GrayField.Platform.Gaea, true),
        OPT_NICKNAME_SEARCH_0316_ENABLE("opt_nickname_search_0316_enable", GrayField.Platform.Gaea, true),
        FIX_PUSH_CONFID_NOT_EQUAL_0202_ERROR("fix_push_confid_not_equal_current_0202_error", GrayField.Platform.Gaea, true),
        /**
         * A String third argument selects the second constructor. getPropertyString returns the
         * provider's text for this constant, while getProperty on it falls back to the boolean
         * default false.
         */
        NETWORK_DIAGNOSIS_YUNSU_INTERVAL_MS("network_diagnosis_yunsu_interval_ms", GrayField.Platform.Gaea, ""),
        OPT_AUDIO_DEV_SWITCH_AEC("opt_audio_dev_switch_aec", GrayField.Platform.Gaea, true),
        OPT_AUDIO_DEV_SWITCH_AEC_HUAWEI("opt_audio_dev_switch_aec_huawei", GrayField.Platform.Gaea, false),
        OPT_AUDIO_DEV_SWITCH_AEC_HONOR("opt_audio_dev_switch_aec_honor", GrayField.Platform.Gaea, false),
        OPT_AUDIO_DEV_SWITCH_AEC_XIAOMI("opt_audio_dev_switch_aec_xiaomi", GrayField.Platform.Gaea, false),
        OPT_AUDIO_DEV_SWITCH_AEC_OPPO("opt_audio_dev_switch_aec_oppo", GrayField.Platform.Gaea, false),
        OPT_AUDIO_DEV_SWITCH_AEC_VIVO("opt_audio_dev_switch_aec_vivo", GrayField.Platform.Gaea, false),
        APPLAY_SPEAKER_ENABLE("apply_speaker_enable_0202_android", GrayField.Platform.Gaea, true),
        FIX_MEMBER_NODE_GET_OUT_OF_BOUNDS("fix_member_node_get_out_of_bounds_android", GrayField.Platform.Gaea, true),

        VB_USE_NV12("vb_use_nv12_android", GrayField.Platform.Gaea, false),
        VB_PRINT_RUN_LOG_ANDROID("vb_print_run_log_android", GrayField.Platform.Gaea, false),
        FIX_LEAVE_KICKED("fix_leave_kicked", GrayField.Platform.Gaea, true),
        FIX_CAMERA_ERROR_STATE("fix_camra_error_state", GrayField.Platform.Gaea, true),
        FIX_P2P_MODE_SCREENCAST_SCALE("fix_p2p_mode_screencast_scale", GrayField.Platform.Gaea, true),
        /**
         * Another string-default constant; its defaultValue is therefore false.
         */
        SUPPORT_MULTI_PROCESS_BIZ("support_multi_process_biz_v2", GrayField.Platform.Gaea, ""),

        USE_RACE_BEAUTIFY_FACE_DETECT_FEATURE("use_race_beautify_face_detect_feature",GrayField.Platform.Gaea, false),
        USE_RACE_BEAUTIFY_FOR_CLASSROOM("use_race_beautify_for_classroom_v2",GrayField.Platform.Gaea,false),
        DEVICE_MAGIC_WINDOW_FLAGS("device_magic_window_flags_v2",GrayField.Platform.Gaea,""),
        OPT_JOINING_CONF_UI("opt_joining_conf_ui", GrayField.Platform.Gaea, true),
        UNIFY_FOCUSED_NODE("unify_focused_node", GrayField.Platform.Gaea, false),
        FIX_MEMORY_LEAK_22_0728("fix_memory_leak_22_0728", GrayField.Platform.Gaea, true),
        FIX_ALL_SEE_HIM_EXTENSION("fix_all_see_him_extension", GrayField.Platform.Gaea, false),
        ENABLE_ADVANCED_CONTROL_FEATURE("enable_advanced_control_feature", GrayField.Platform.Gaea, false),
        FIX_ROOMS_SUB_ALL_PAGE("fix_rooms_sub_all_page", GrayField.Platform.Gaea, true),
        FIX_SELF_STREAM("fix_self_stream_0615_android", GrayField.Platform.Gaea, false),
        FIX_SELF_STREAM_V2("fix_self_stream_android_v2", GrayField.Platform.Gaea, false),
        OPT_READ_SHARE_STATE("opt_read_share_state", GrayField.Platform.Gaea, true),
        USE_ENABLE_SELF_UNMUTE_FLAG("use_enable_self_unmute_flag", GrayField.Platform.Gaea, true),
        OPT_MIC_STATE_ALIRTC_1103("opt_mic_state_alirtc_1213", GrayField.Platform.Gaea, true),
        ENABLE_AUTO_ROTATE_RENDER_ORIENTATION("enable_auto_rotate_render_orientation", GrayField.Platform.Gaea, true),
        LOW_DEVICE_VB_BEAUTY_ALERT("low_device_vb_beauty_alert", GrayField.Platform.Gaea, false),
        OPT_MEMBER_NODE_REMOVE("opt_member_node_remove_1030_android", GrayField.Platform.Gaea, false),
        UNMUTE_WHEN_SCREENCAST("unmute_when_screen_cast_android", GrayField.Platform.Gaea, false),
        DISABLE_AUDIO_STREAM_MEMBER_NODE("disable_audio_stream_member_node", GrayField.Platform.Gaea, true),
        JOIN_CONF_ATTRIBUTE_ENABLE("join_conf_attribute_enable_android", GrayField.Platform.Gaea, true),
        FIX_VAD_SELECT("fix_vad_select", GrayField.Platform.Gaea, false),
        ENABLE_CHANGE_NICK_PRE_CONF("enable_change_nick_pre_conf_0805_android", GrayField.Platform.Gaea, true),
        FIX_SIP_PHONE_ICON_STATE("fix_sip_phone_icon_state_0805_android", GrayField.Platform.Gaea, true),
        OPT_CLOUD_RECORD_OWNER_NICK("opt_cloud_record_owner_nick_0223_android", GrayField.Platform.Gaea, true),
        KEY_ENABLE_CALL_ALL_RESTRICTION("enable_call_all_restriction_0223_android", GrayField.Platform.Gaea, true),
        MEMBERS_THREAD_CHECKER_ENABLE("members_thread_checker_enable", GrayField.Platform.Gaea, false),
        MEMBERS_READ_ONLY_ENABLE("members_read_only_enable", GrayField.Platform.Gaea, false),
        ENABLE_BUNDLE_LIST_RENDER("enable_bundle_list_render_0525_v3", GrayField.Platform.Gaea, false),
        ENABLE_VSYNC_FRAME_DISPATCHER("enable_vsync_frame_dispatcher_v2", GrayField.Platform.Gaea, false),
        ENABLE_ANNOTATION("enable_annotation_0708_android", GrayField.Platform.Gaea, false),
        ENABLE_CONF_RUNNING_AD("enable_conf_running_ad", GrayField.Platform.Gaea, false),
        FIX_PUBLISH_STATE_NOTIFY("fix_publish_state_notify_0907_android", GrayField.Platform.Gaea, false),
        KEY_FIX_VAD_CONSUMER("fix_vad_consumer_0417_android", GrayField.Platform.Gaea, false),
        FIX_VAD_INIT("fix_vad_init_0821_android", GrayField.Platform.Gaea, false),
        FIX_PAGEFRAGMENT_MEM_LEAK("fix_pagefragment_mem_leak", GrayField.Platform.Gaea, true),
        ENABLE_CALLED_VIDEO_TALK_TO_CONF("enable_called_video_talk_to_conf", GrayField.Platform.Gaea, true),
        FIX_GROUP_MUTE_ALL_MODIFYTIME("fix_group_mute_all_modifytime", GrayField.Platform.Gaea, true),
        FIX_GROUP_BROADCAST_LOSS("fix_group_broadcast_loss", GrayField.Platform.Gaea, true),
        REFACTOR_BUNDLER_RENDER_CODE("refactor_bundler_render_code_v3", GrayField.Platform.Gaea, false),
        OPT_LARGE_CONF_QUERY_UID("opt_large_conf_query_uid", GrayField.Platform.Gaea, true),
        OPT_CREATE_MEMBER_FOR_MJ("opt_create_member_for_mj", GrayField.Platform.Gaea, false),
        FIX_BIZ_VERSION_MODEL("fix_biz_version_model", GrayField.Platform.Gaea, false),
        FIX_SELF_VAD_ACTIVE_PROVIDE("fix_self_vad_active_provide", GrayField.Platform.Gaea, false),
        MCS_JOIN_SUPPORT_TIMEOUT("mcs_join_support_timeout", GrayField.Platform.Gaea, false),
        OPT_SELF_STREAM_GET("opt_self_stream_get", GrayField.Platform.Gaea, false),
        ENABLE_PROJECTION_TO_CONF("enable_projection_to_conf", GrayField.Platform.Gaea, false),
        FIX_MEMBER_SORT_IF_ADJUST_SINGLE_ANDROID("fix_member_sort_if_adjust_single_android_V2", GrayField.Platform.Gaea, true),
        READJUST_MEMBER_SORT_IF_ADJUST_SINGLE_ANDROID("fix_member_sort_if_adjust_single_android_V3", GrayField.Platform.Gaea, true),
        FIX_CONF_STATE_CHANGE_REPORT_TIMELINE("fix_conf_state_change_report_timeline",GrayField.Platform.Gaea, false),
        OFFLINE_AI_MINUTES_DIRECT("offline_ai_minutes_direct_250605", GrayField.Platform.Gaea, true),
        OPT_SIGNAL_LEVEL_250109("opt_signal_level_250109", GrayField.Platform.Gaea, true),
        FIX_CAMERA_PUBLISH_250220("fix_camera_publish_250220", GrayField.Platform.Gaea, false),
        FIX_SPEAKER_LEAVE("fix_speaker_leave_250220", GrayField.Platform.Gaea, false),
        ROOMS_AUTO_MUTE_CHANGE("rooms_auto_mute_change", GrayField.Platform.Gaea, false),
        OPT_PUBLISH_CHANNEL_CLOSE("opt_publish_channel_close_250220", GrayField.Platform.Gaea, false),
        FIX_SELF_USER_PROFILE("file_self_user_profile", GrayField.Platform.Gaea, true),
        ASR_SERVICE_250515("asr_service_v2_250717", GrayField.Platform.Gaea, true),
        START_ASR_IN_SUBTITLE("start_asr_in_subtitle_250403", GrayField.Platform.Gaea, false),
        OPT_CLOUD_RECORD_250515("opt_cloud_record_250515", GrayField.Platform.Gaea, false),
        OPT_CONF_LWP_STATUS_SNAPSHOT("enable_conf_lwp_status_snapshot_v2", GrayField.Platform.Gaea, false),
        MOZI_CONF_APP_SERVICE_WEAK_NET_V2("opt_mozi_conf_app_service_weak_net_v2", GrayField.Platform.Gaea, true),
        OPT_FLOAT_MEMBER_PRIORITY("opt_float_member_priority_250626", GrayField.Platform.Gaea, true),
        OPT_CONF_MOBILE_STATISTIC_250626_V2("opt_conf_mobile_statistic_250626_v2", GrayField.Platform.Gaea, false),
        ENABLE_REMIND_SUBTITLE("enable_remind_subtitle_250626", GrayField.Platform.Gaea, true),
        /** 修复PTSN用户被重复邀请问题*/
        FIX_PTSN_USER_RE_INVITE_BUG_250626("fix_ptsn_user_re_invite_bug_250626", GrayField.Platform.Gaea, false),
        OPT_VOIP_INTERRUPT_BY_PHONE_250717("opt_voip_interrupt_by_phone_250717", GrayField.Platform.Gaea, false),
        /**
         * 判断屏幕共享流是否异常。
         */
        CHECK_SCREEN_CAST_STREAM("check_screen_cast_stream_250717", GrayField.Platform.Gaea, false),
        /**
         * 云会议原生端不需要读phone_state权限
         */
        REMOVE_READ_PHONE_STATE("remove_read_phone_state", GrayField.Platform.Gaea, true),
        OPT_SELF_CAMERA_STATE("opt_self_camera_state_250807", GrayField.Platform.Gaea, true),
        OPT_ASR_STATE("opt_asr_state_250807", GrayField.Platform.Gaea, true),
        /**
         * 同传选择麦克风输入后在画面接收子语言时支持标注发言人标签
         */
        OPT_SUBSPEAKER_VOICEPRINT_RECOGNITION("opt_subspeaker_voiceprint_recognition",GrayField.Platform.Gaea, false),
        FIX_PREVIEW_TEXTURE_FLINK("fix_preview_texture_flink",GrayField.Platform.Gaea, false),
        /**
         * 不对主持人和翻译员做自动静音逻辑
         */
        MUTE_EXCLUDE_TRANSLATOR("mute_exclude_translator_250918", GrayField.Platform.Gaea, false),
        OPT_VOICEPRINT_COLLECT_SWITCH("opt_voiceprint_collect_251010", GrayField.Platform.Gaea, false),
        /**
         * 修复ptsn状态拍平出现问题
         */
        FIX_PSTN_STATE("fix_pstn_state_250908", GrayField.Platform.Gaea, true),
        ENABLE_ASR_COMMERCE("enable_asr_commerce_250918", GrayField.Platform.Gaea, false),
        ENABLE_SKIP_INVITE_CALLEE_250925("enable_skip_invite_callee_250925", GrayField.Platform.Gaea, false),
        FIX_VAD_250925("fix_vad_250925", GrayField.Platform.Gaea, false),
        ENABLE_ENGLISH_NICK("enable_english_nick_250925", GrayField.Platform.Gaea, false),
        /**
         * preview呼叫成功后如果长时经被叫不接听，拍平认为拒绝
         */
        FIX_LOCAL_TIMEOUT_REJECT("fix_local_timeout_reject_250925", GrayField.Platform.Gaea, false),

        ENABLE_CONF_PASSWORD("enable_conf_password_251211", GrayField.Platform.Gaea, false),
        ENABLE_ANTI_FRAUD("anti_fraud_251030", GrayField.Platform.Gaea, false),

        AI_FEATURE_251030("ai_feature_251030", GrayField.Platform.Gaea, false),
        ENABLE_VOIP_MINUTES("enable_voip_minutes_251120", GrayField.Platform.Gaea, false),

        OPT_REPORT_SDK_VERSION("opt_report_sdk_version_251211", GrayField.Platform.Gaea, false),
        OPT_CONF_LWP_STATUS_SNAPSHOT_PATCH_251120("enable_conf_lwp_status_snapshot_v2_251120", GrayField.Platform.Gaea, false),
        /**
         * 小米平板拉流采集问题
         */
        FIX_MI_PAD_251211("fix_mi_pad_251211", GrayField.Platform.Gaea, false),
        ENABLE_AI_INTERPRETER_251211("enable_ai_interpreter_251211", GrayField.Platform.Gaea, false),
        /**
         * 闪面多端字幕方案
         */
        OPT_FLASH_FACE_TRANSLATE_MODE("opt_flash_face_translate_mode_251225_patch", GrayField.Platform.Gaea, false)
        ;
        /**
         * Lookup key sent to the provider and also used as the key in mCachedField.
         */
        public final String key;
        public final GrayField.Platform platform;
        /**
         * Fallback for getProperty; false for every constant built with a String default.
         */
        public final boolean defaultValue;
        /**
         * Fallback for getPropertyString; empty for every constant built with a boolean default.
         */
        public final String defaultValueString;

        /**
         * Boolean-default constructor; it fills only one kind of default and sets the other to a
         * fixed neutral value.
         */
        GrayKey(String key, GrayField.Platform platform, boolean defaultValue) {
            this.key = key;
            this.platform = platform;
            this.defaultValue = defaultValue;
            this.defaultValueString = "";
        }

        /**
         * String-default constructor; defaultValue is forced to false, so getProperty still has an
         * answer for these keys.
         */
        GrayKey(String key, GrayField.Platform platform, String defaultValue) {
            this.key = key;
            this.platform = platform;
            this.defaultValue = false;
            this.defaultValueString = defaultValue;
        }
    }

    /**
     * Returns a switch as a boolean. Example: with a provider installed and nothing cached,
     * IS_JOIN_ALERT_DIALOG_V2 calls getBoolean("join_alert_dialog_v2", platform, true). If that
     * yields false, Boolean.FALSE is cached and logged, and the next call returns false straight
     * from the map. With no provider, the same call returns true and caches nothing.
     */
    public boolean getProperty(GrayKey key) {
        // When the instrumentation framework has a replacement registered under this method's id,
        // the call is forwarded with this and the arguments, and its result is returned, skipping
        // the body below.
        if (InstrumentAPI.support($surgeonFlag, "-1342375412")) {
            return (boolean) $surgeonFlag.surgeon$dispatch("-1342375412", new Object[]{this, key});
        }
        boolean result;
        // Either a missing entry or a String entry falls through to the provider.
        Object field = mCachedField.get(key.key);
        if (field instanceof Boolean){
            return (boolean)field;
        }

        // Two threads that miss at the same time may both query the provider; the later put wins.
        if (mGrayConfigProvider != null) {
            result = mGrayConfigProvider.getBoolean(key.key, key.platform, key.defaultValue);
            mCachedField.put(key.key,result);
            // Logged at error level once per fetched value, which happens only on a cache miss
            // while a provider is present.
            DDLog.e(TAG, key.key + " : " + result);
            return result;
        }
        // Not cached, so a provider installed later is still consulted for this key.
        return key.defaultValue;
    }

    /**
     * String counterpart of getProperty, with the same order: cache, then provider, then default.
     */
    public String getPropertyString(GrayKey key) {
        // Same hot-patch forwarding as in getProperty.
        if (InstrumentAPI.support($surgeonFlag, "1549411847")) {
            return (String) $surgeonFlag.surgeon$dispatch("1549411847", new Object[]{this, key});
        }
        String result;
        Object field = mCachedField.get(key.key);
        // A Boolean stored under this key by setProperty is skipped here and overwritten below.
        if (field instanceof String){
            return (String)field;
        }

        if (mGrayConfigProvider != null) {
            // The result is put into the ConcurrentHashMap next, so a null result here would make
            // that put throw.
            result = mGrayConfigProvider.getString(key.key, key.platform,key.defaultValueString);
            mCachedField.put(key.key,result);
            DDLog.e(TAG, key.key + " : " + result);
            return result;
        }
        // Returned without caching, as in getProperty.
        return key.defaultValueString;
    }

    /**
     * Overrides the cached value for this key. It takes precedence over the provider until another
     * setter replaces it, or until the getter of the other type finds a mismatched entry and
     * refetches.
     */
    public void setProperty(GrayKey key, boolean value) {
        // Same forwarding guard; a registered replacement takes over the write entirely.
        if (InstrumentAPI.support($surgeonFlag, "1239243584")) {
            $surgeonFlag.surgeon$dispatch("1239243584", new Object[]{this, key, value});
            return;
        }
        mCachedField.put(key.key,value);
    }

    /**
     * Stores text for the key. getProperty for the same key then ignores this entry and replaces
     * it with a boolean from the provider, and a null value throws NullPointerException from the
     * map.
     */
    public void setProperty(GrayKey key, String value) {
        if (InstrumentAPI.support($surgeonFlag, "1448666846")) {
            $surgeonFlag.surgeon$dispatch("1448666846", new Object[]{this, key, value});
            return;
        }
        mCachedField.put(key.key,value);
    }

    /**
     * Reads made before this call return defaults. Reads after it reach the provider for every key
     * not yet cached.
     */
    public void setGrayConfigProvider(GrayConfigProvider provider) {
        if (InstrumentAPI.support($surgeonFlag, "-1490378355")) {
            $surgeonFlag.surgeon$dispatch("-1490378355", new Object[]{this, provider});
            return;
        }
        // Installing a new provider does not clear mCachedField, so keys already cached keep the
        // values from the earlier source.
        mGrayConfigProvider = provider;
    }
}
