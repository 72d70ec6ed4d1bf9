/*
 * Answers feature questions for the IM module from remote switches, local preferences and the
 * app's running mode. Most methods ask GaeaConfigInterface or DoraemonSwitch on every call, while
 * some store their first answer in the public static fields below, where null means not read yet,
 * and keep it for the life of the process. Several switches depend on others: the V3, aggregation,
 * visitor, forward-to-thread and create-entrance switches return false unless the topic-group
 * switch is on, and that switch waits for a non-zero open id before it reads or caches anything.
 * Running mode 1 counts as pre-release and 2 as preview, and many defaults turn on only in those
 * modes.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.GaeaConfigKey;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.fastjson.JSON;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.ConvThreadExpiredTimeLine;
import com.alibaba.wukong.im.IMEngine;

import java.util.List;

public class FeatureSwitch {
    /**
     * Cached first result of getLargeGroupThreshold; null until that method runs.
     */
    public static Integer largeGroupThreshold;
    /**
     * Cached uid-scoped preference read by isMsgAggregationEnabled; resetMsgAggregationEnabled
     * sets it back to null so the next read goes to the preference store again.
     */
    public static Boolean msgAggregationEnabled;
    /**
     * Cached read of the clear-recover preference; setClearRecoverMsgEnabled writes only the
     * preference, not this field.
     */
    public static Boolean clearRecoverMsgEnabled;
    /**
     * Each of these Boolean caches is filled by its matching getter on first call, and none of the
     * methods below clears them.
     */
    public static Boolean conversationCategoryEnabled;
    public static Boolean topicSessionCategoryEnabled;
    public static Boolean conversationCategoryVersionCheck;
    public static Boolean convThreadAggregationEnabled;
    /**
     * Volatile so a value cached on one thread is seen by others; stays null until the user's open
     * id is non-zero.
     */
    public static volatile Boolean topicGroupEnabled;
    public static volatile Boolean topicGroupV3Enabled;
    public static Boolean conversationAliasEnabled;
    public static Boolean supportImgEmoReply;

    /**
     * Reads the string with server sync and an empty default, and passes -1 to NumberParser as the
     * fallback value.
     */
    public static long getThreadDetailRpcCheckInterval() {
        String value = GaeaConfigInterface.getInstance().getConfigString("im", "thread_detail_rpc_check_internal_0717_android", "", true);
        return NumberParser.parseLong(value, -1L);
    }

    /**
     * A null or empty key short-circuits to false and ignores defaultEnabled; otherwise the switch
     * is read under the IM module with both flags passed straight through.
     */
    public static boolean isConfigEnabled(String configKey, boolean defaultEnabled, boolean syncFromServer) {
        if (TextUtils.isEmpty(configKey)) {
            return false;
        }

        return GaeaConfigInterface.getInstance().isSwitchEnabled(Module.IM.getValue(), configKey, defaultEnabled, syncFromServer);
    }

    /**
     * Any parsed value of zero or less, including the fallback 0, is replaced by
     * Integer.MAX_VALUE, so "-5" gives 2147483647 while "200" gives 200.
     */
    public static int getConvSegLoadLimit(){
        int limit = NumberParser.parseInt(GaeaConfigInterface.getInstance().getConfigString("im", "conv_seg_load_limit_0403_android", "", true), 0);
        if (limit <= 0 ) {
            limit = Integer.MAX_VALUE;
        }
        return limit;
    }

    /**
     * 是否开启带cid接口替换
     */
    public static boolean isWithCidInterfaceReplaceEnabled() {
        return isConfigSwitchEnabled("with_cid_interface_replace_enable_android", true);
    }

    /**
     * Shorthand for isConfigEnabled with syncFromServer set to true.
     */
    public static boolean isConfigSwitchEnabled(String switchName, boolean defaultValue) {
        return isConfigEnabled(switchName, defaultValue, true);
    }

    public static int getConvAsyncLoadMax() {
        // Pre-release mode ignores the config and always uses 3000.
        if (isPreReleaseMode()) {
            return 3000;
        }
        int maxCount = NumberParser.parseInt(GaeaConfigInterface.getInstance().getConfigString("im", "conv_async_load_max_0422_android", "", true), 0);
        // Values under 1000, including the fallback 0, become Integer.MAX_VALUE - 1: "500" yields
        // 2147483646, while "1500" is returned as 1500.
        if (maxCount < 1000) {
            maxCount = Integer.MAX_VALUE - 1;
        }
        return maxCount;
    }

    /**
     * Reads no config and returns true in every case.
     */
    @Deprecated
    public static boolean isAlwaysEnabled() {
        return true;
    }

    public static int getLargeGroupThreshold() {
        // Read once and cached; the config default string and the parser fallback are both 1000.
        if (largeGroupThreshold == null) {
            largeGroupThreshold = NumberParser.parseInt(GaeaConfigInterface.getInstance().getConfigString("im",
                    "conv_thread_large_group_threshold", "1000", true), 1000);
        }
        return largeGroupThreshold;
    }

    /**
     * 获取需要矫正的消息类型，配置解析失败时返回null
     */
    public static List<Integer> getPassModeCorrectedMsgTypes() {
        // Any exception from reading or parsing is swallowed and leaves result null, so callers
        // must handle a null list.
        List<Integer> result = null;
        try {
            String confString = GaeaConfigInterface.getInstance().getConfigString(Module.IM.getValue(), "pass_mode_corrected_msg_types_android", "");
            result = JSON.parseArray(confString, Integer.class);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 是否开启专业群的总开关
     */
    public static boolean isTopicGroupEnabled() {
        if (topicGroupEnabled == null) {
            // An open id of 0 means login has not finished; false is returned without caching, so
            // a later call can still read the real switch.
            long accountId = AuthService.getInstance().getOpenId();
            if (accountId == 0) { // 尚未登录完成，返回false
                return false;
            }
            // Read without server sync and then cached for the process.
            topicGroupEnabled = isConfigEnabled("is_topic_group_0807_android", true, false);

            // 专业群开启后更新灰度开启时间
            ConvThreadExpiredTimeLine.INSTANCE.checkToUpdateGrayEnableTime(topicGroupEnabled ? ConfigManager.getCurrentTime() : 0);
        }
        return topicGroupEnabled;
    }

    /**
     * 总开关
     */
    public static boolean isTopicGroupFeatureEnabled(){
        // Same answer as isTopicGroupEnabled, including its login wait and caching.
        return isTopicGroupEnabled();
    }

    /**
     * 是否开启专业群V3特性
     */
    public static boolean isTopicGroupV3Enabled() {
        // The V3 key is read and cached only once the base topic-group switch is on; before that
        // this returns false and leaves topicGroupV3Enabled null.
        if (!isTopicGroupEnabled()) {
            return false;
        }
        if (topicGroupV3Enabled == null) {
            // Defaults on in pre-release or preview mode, off otherwise, and is not synced from
            // the server.
            topicGroupV3Enabled = isConfigEnabled("is_topic_group_v3_android", isDevOrTestMode(), false);
        }
        return topicGroupV3Enabled;
    }

    public static boolean isTopicGroupIdlChangeEnabled() {
        return isConfigEnabled("is_topic_group_idl_change_android", true, true);
    }

    public static int getMaxDisMsgCountOfTopic() {
        // Both the config default string and the parser fallback are 2.
        String value = GaeaConfigInterface.getInstance().getConfigString("im", "max_dis_msg_count_of_topic_0717_android", "2", true);
        return NumberParser.parseInt(value, 2);
    }

    public static boolean isPreReleaseMode() {
        // Running mode 1 is what this class treats as pre-release; isPreviewMode uses mode 2, and
        // isDevOrTestMode is true for either.
        return Doraemon.getRunningMode() == 1;
    }

    public static boolean isPreviewMode() {
        return Doraemon.getRunningMode() == 2;
    }

    public static boolean isDevOrTestMode(){
        return isPreReleaseMode() || isPreviewMode();
    }

    public static boolean isConversationCategoryEnabled() {
        if (conversationCategoryEnabled == null) {
            // The default is on in every running mode except 4.
            boolean defaultValue = Doraemon.getRunningMode() != 4;
            // The three keys are ORed with short-circuit evaluation, so a later key is read only
            // while the earlier ones are off; the combined result is cached.
            conversationCategoryEnabled = isConfigEnabled("opt_conversation_category_0626_android", defaultValue, true)
                    || isConfigEnabled("opt_conversation_category_0717_android", defaultValue, true)
                    || isConfigEnabled("opt_conversation_category_0807_android", defaultValue, true);
        }
        return conversationCategoryEnabled;
    }

    public static boolean isDocLinkCardV2Enabled() {
        // Either key turns the feature on; the second is read only when the first is off.
        boolean temp = isConfigEnabled("opt_doc_link_card_v2_0626_android", false, true);
        return temp || isConfigEnabled("opt_doc_link_card_v2_1225_android", false, true);
    }

    public static boolean isMarkdownToRichTextEnabled() {
        // Same two-key OR, calling isSwitchEnabled directly with the IM module; the 0626 key is
        // read only when the 0915 key is off.
        boolean temp = GaeaConfigInterface.getInstance().isSwitchEnabled(Module.IM.getValue(), "is_enable_markdown_to_rich_text_0915_android", false, true);
        temp = temp || GaeaConfigInterface.getInstance().isSwitchEnabled(Module.IM.getValue(), "is_enable_markdown_to_rich_text_0626_android", false, true);
        return temp;
    }

    /**
     * 是否支持表情图片回复
     */
    public static boolean isSupportImgEmoReply() {
        // Returns the cached answer once set; the first call reads the switch with default false
        // and server sync.
        if (supportImgEmoReply != null) {
            return supportImgEmoReply;
        }
        supportImgEmoReply = GaeaConfigInterface.getInstance().
                isSwitchEnabled("im", "support_img_emo_reply_android", false, true);
        return supportImgEmoReply;
    }

    public static boolean isActionCardMarkdownToRichTextEnabled() {
        // Defaults on only in pre-release mode; the 0626 key is consulted only when the 0915 key
        // is off.
        boolean temp = GaeaConfigInterface.getInstance().isSwitchEnabled(Module.IM.getValue(), "enable_action_card_markdown_to_rich_text_0915_android", isPreReleaseMode(), true);
        temp = temp || GaeaConfigInterface.getInstance().isSwitchEnabled(Module.IM.getValue(), "enable_action_card_markdown_to_rich_text_0626_android", isPreReleaseMode(), true);
        return temp;
    }

    /**
     * 是否开启专业群会话分组
     */
    public static boolean isSessionCategoryTopicEnabled() {
        if (topicSessionCategoryEnabled == null) {
            // Cached from the first call, so if that call comes before login, when
            // isTopicGroupFeatureEnabled returns false, the DoraemonSwitch value alone decides the
            // stored result.
            topicSessionCategoryEnabled = isTopicGroupFeatureEnabled() ||
                    DoraemonSwitch.isFeatureOpen("im", "session_category_topic_0807_android", isPreReleaseMode());
        }
        return topicSessionCategoryEnabled;
    }

    /**
     * 是否开启分组的版本校验
     */
    public static boolean isConversationCategoryVersionCheckEnabled() {
        if (conversationCategoryVersionCheck == null) {
            // Default follows pre-release mode; cached after the first read.
            conversationCategoryVersionCheck = isConfigEnabled("enable_conversation_category_version_check_0807_android", isPreReleaseMode(), true);
        }
        return conversationCategoryVersionCheck;
    }

    public static boolean isConvThreadAggregationEnabled() {
        if (convThreadAggregationEnabled == null) {
            // Needs both V3 and the aggregation feature; since isTopicGroupV3Enabled returns false
            // before login or while the base switch is off, a first call at such a time stores
            // false.
            convThreadAggregationEnabled = isTopicGroupV3Enabled() && DoraemonSwitch.isFeatureOpen("im", "conv_thread_aggregation_1010_android", isPreReleaseMode());
        }
        return convThreadAggregationEnabled;
    }

    /**
     * 是否开启订阅者/游客的开关
     */
    public static boolean isVisitorSubscribeEnabled() {
        // Gated on V3, then reads the switch on every call with no caching.
        if (!isTopicGroupV3Enabled()) {
            return false;
        }
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "enable_visitor_subscribe_android", isPreReleaseMode(), true);
    }

    /**
     * 是否开启会话备注功能
     */
    public static boolean isConversationAliasEnabled() {
        if (conversationAliasEnabled == null) {
            // Off by default, synced from the server, cached on first read.
            conversationAliasEnabled = isConfigEnabled("enable_conversation_alias_0109_android", false, true);
        }
        return conversationAliasEnabled;
    }

    public static boolean isImGroupGuideEnabled() {
        // True when either guide key is on; the first defaults on in pre-release mode, the second
        // in pre-release or preview mode.
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "im_Group_Guide_android", isPreReleaseMode(), true) ||
                GaeaConfigInterface.getInstance().isSwitchEnabled("im",
                        "im_Group_Guide_v2_android", isPreReleaseMode() || isPreviewMode(), true);
    }

    /**
     * 是否开启消息聚合
     */
    public static boolean isMsgAggregationEnabled() {
        if (msgAggregationEnabled == null) {
            // The preference key is prefixed with the current uid, so uid 42 reads
            // "42_pref_key_msg_aggregation_enable"; the cached value is not tied to that uid, so
            // resetMsgAggregationEnabled is needed before a new value is read.
            msgAggregationEnabled = PreferenceHelper.getInstance().getBoolean(IMEngine.getUid() + "_pref_key_msg_aggregation_enable", false);
        }
        return msgAggregationEnabled;
    }

    /**
     * 是否开启长文本转文档
     */
    public static boolean isLongTextTransferToDocEnabled() {
        // Requires both the long-text Gaea key (default off) and the IM send_long_text_enable
        // boolean (default on); the second is read only when the first is on.
        return GaeaConfigInterface.getInstance().isSwitchEnabled(GaeaConfigKey.LONG_TEXT_TRANSFER_TO_DOC, false) && isImConfigEnabled
                ("send_long_text_enable");
    }

    public static void setMsgAggregationEnabled(boolean enabled) {
        // Writes only the uid-scoped preference; the cached flag keeps its old value until
        // resetMsgAggregationEnabled clears it.
        PreferenceHelper.getInstance().putBoolean(IMEngine.getUid() + "_pref_key_msg_aggregation_enable", enabled);
    }

    public static void resetMsgAggregationEnabled() {
        // Makes the next isMsgAggregationEnabled call reread the preference, for instance after
        // setMsgAggregationEnabled.
        msgAggregationEnabled = null;
    }

    public static boolean isFixListSameTimeMsgEnabled() {
        return isConfigEnabled("fix_list_same_time_msg_android", false, true);
    }

    public static boolean isMessageReplyFlagV2Enabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "message_reply_flag_v2_android", true, true);
    }


    public static void setClearRecoverMsgEnabled(boolean enabled) {
        // This key has no uid prefix, unlike the aggregation key; isClearRecoverMsgEnabled sees
        // the new value only if it has not already cached one.
        PreferenceHelper.getInstance().putBoolean("pref_key_clear_recover_msg_enable", enabled);
    }

    public static boolean isFixUserMarkUnreadRefreshEnabled() {
        return isConfigEnabled("fix_user_mark_unread_refresh_in_attention_0515_android", false, false);
    }

    public static boolean isImConfigEnabled(String configKey) {
        // Reads a plain boolean under the IM module with default true rather than a switch, so it
        // is on unless the config sets it false.
        return GaeaConfigInterface.getInstance().getBoolean(Module.IM.getValue(), configKey, true);
    }

    public static boolean isClearRecoverMsgEnabled() {
        // Cached on first read with default false.
        if (clearRecoverMsgEnabled == null) {
            clearRecoverMsgEnabled = PreferenceHelper.getInstance().getBoolean("pref_key_clear_recover_msg_enable", false);
        }
        return clearRecoverMsgEnabled;
    }

    public static boolean isSystemSingleChatExist() {
        // Defaults on in pre-release or preview mode.
        return isConfigEnabled("system_single_chat_exist_0829_android", isDevOrTestMode(), true);
    }

    public static boolean isInsertLastMsgGapV2Enabled() {
        boolean defaultEnabled = isPreReleaseMode();
        // Default follows pre-release mode, and the value is not synced from the server.
        return isConfigEnabled("insert_last_msg_gap_v2_0213_android", defaultEnabled, false);
    }

    /**
     * 是否开启好友会话分组
     */
    public static boolean isSessionCategoryFriendEnabled() {
        return isConfigEnabled("session_category_friend_0817_android", false, true);
    }


    public static boolean isRichTextExtensionEnabled() {
        return isConfigEnabled("opt_rich_text_extension_1209_android", false, false);
    }

    public static boolean isCombineForwardV2BugFixEnabled() {
        return isConfigEnabled("combine_forward_v2_bug_fix_android", true, true);
    }

    public static boolean isSearchEmbeddedLinkCardEnabled() {
        // Reads DoraemonSwitch directly with pre-release mode as the default; not cached.
        return DoraemonSwitch.isFeatureOpen("im", "opt_search_embedded_link_card_0605_android", isPreReleaseMode());
    }

    public static boolean isSplitTopicGroupCreateEntranceEnabled() {
        // Returns false whenever the topic-group feature is off, without reading its own key.
        if (!isTopicGroupFeatureEnabled()) {
            return false;
        }
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "split_topic_group_create_entrance_android", isPreReleaseMode(), true);
    }

    public static boolean isFilterThreadConfEnabled() {
        // Applies only while the topic-group switch is off, which includes before login; then the
        // key defaults on.
        return !isTopicGroupEnabled() && isConfigEnabled("filter_thread_conf_0717_android", true, true);
    }

    public static boolean isListMsgV2Enabled() {
        return isConfigEnabled("is_list_msg_v2_0717_android", false, true);
    }

    public static boolean isEmbraceFileStorageSendMsgCtxEnabled(){
        return isConfigSwitchEnabled("is_embrace_file_storage_send_msg_ctx_android", false);
    }

    public static boolean isConvThreadMockFixEnabled() {
        return isConfigEnabled("is_conv_thread_mock_fix_0922_android", true, true);
    }

    public static boolean isEditMsgOptEnabled() {
        // Whenever the topic-group switch is on this returns true; otherwise the key decides,
        // defaulting on in pre-release mode.
        return isTopicGroupEnabled() || isConfigEnabled("is_edit_msg_opt_0717_android", isPreReleaseMode(), true);
    }

    public static boolean isWkRpcMonitorEnabled() {
        return isConfigEnabled("wk_rpc_monitor_1219_android", false, true);
    }

    public static boolean isGapOptEnabled() {
        return isConfigEnabled("is_gap_opt_0717_android", isPreReleaseMode(), true);
    }

    public static void setReplyRichTextEnabled(boolean enabled) {
        PreferenceHelper.getInstance().putBoolean("pref_key_reply_richText_enable", enabled);
    }

    public static boolean isReplyPartOfTextEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled(GaeaConfigKey.REPLY_PART_OF_TEXT, false);
    }

    /**
     * 是否修复最新消息的gap
     */
    public static boolean isFixLastMsgGapEnabled() {
        // Read from DoraemonSwitch with default off on every call.
        return DoraemonSwitch.isFeatureOpen("im", "fix_last_msg_gap_0213_android", false);
    }

    public static boolean isLargeGroupThreadRpcEnabled() {
        // Default follows pre-release mode and is not synced from the server.
        return isConfigEnabled("is_large_group_thread_rpc_android", isPreReleaseMode(), false);
    }

    public static boolean isCacheDeleteLockFixLoginEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "enable_cache_delete_lock_fix_login_android",
                isDevOrTestMode(), true);
    }

    public static boolean isListConvOptEnabled() {
        return isConfigEnabled("list_conv_opt_0614_android", isDevOrTestMode(), true);
    }

    public static boolean isFuncAccountV3NoticeEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled(GaeaConfigKey.FUNC_ACCOUNT_V3_NOTICE, false);
    }

    public static boolean isFuncAccountV3OrgEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled(GaeaConfigKey.FUNC_ACCOUNT_V3_ORG, false);
    }

    public static boolean isImBurnChatDeleteSafetyEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled(GaeaConfigKey.IM_BURN_CHAT_DELETE_SAFETY, false);
    }

    public static boolean isChatGeoPostUploadMediaIdV2Enabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled(GaeaConfigKey.CHAT_GEO_POST_UPLOAD_MEDIAID_V2_ENABLE, true);
    }

    public static boolean isResetUnreadDeprecatedEnabled() {
        return isConfigEnabled("reset_unread_deprecated_0727_android", false, true);
    }

    public static boolean isListConvByPageEnabled() {
        return DoraemonSwitch.isFeatureOpen("im", "enable_list_conv_by_page_android", false);
    }

    public static boolean isLaunchEntranceCheckEnabled() {
        return DoraemonSwitch.isFeatureOpen("im", "enable_launch_entrance_check_android", false);
    }

    public static boolean isFixAggrConvUnreadCountEnabled() {
        return isConfigEnabled("fix_aggr_conv_unread_count_0109_android", false, false);
    }

    public static boolean isMsgForwardToThreadEnabled() {
        // Needs V3 first; the key defaults on in pre-release or preview mode.
        return isTopicGroupV3Enabled() && isConfigEnabled("is_msg_forward_to_thread_android", isDevOrTestMode(), true);
    }

    public static boolean isAudioTranslateBizEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "audio_translate_biz_enabled_android", true, true);
    }

    public static boolean isTraceMsgInsertEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "trace_msg_insert_android", false, true);
    }

    public static boolean isAuthNameServiceNullFixEnabled() {
        return isConfigEnabled("is_auth_name_service_null_fix_0915_android", false, true);
    }

    public static boolean isUserMarkRedPointFixEnabled() {
        return isConfigEnabled("is_user_mark_red_point_fix_0827_android", true, true);
    }

    public static boolean isBanWordFilterOptEnabled() {
        return isConfigEnabled("ban_word_filter_opt_0202", false, false);
    }

    public static boolean isBatchUpdateToViewEnabled() {
        return isConfigEnabled("is_batch_update_to_view_android", true, true);
    }

    public static boolean isOriginVideoSendDataReportEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "enable_origin_video_send_data_report_v2_android", isDevOrTestMode(), true);
    }

    public static boolean isMoveZzdConversationEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "move_zzd_conversation_in_single_chat_android", isDevOrTestMode(), true);
    }

    public static boolean isSmallCacheForHugePhotoEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "enable_small_cache_for_huge_space_photo_v2_android", false, true);
    }

    public static boolean isFixConversationInstanceConsistencyEnabled() {
        return isConfigEnabled("fix_conversation_instance_consistency_android", isDevOrTestMode(), false);
    }

    public static boolean isInputTranslateEnabled() {
        return isConfigEnabled("input_translate_android", true, true);
    }

    public static boolean isRealmAndPictureReduceEnabled() {
        // Read under the general module rather than IM, default on in pre-release or preview mode,
        // without server sync.
        return GaeaConfigInterface.getInstance().isSwitchEnabled("general", "realm_and_enable_picture_reduce", isDevOrTestMode(), false);
    }

    public static boolean isJiRongPreCheckEnabled(){
        // Both the JiRong switch and this key must be on; the key defaults on in pre-release mode
        // and is read only when the JiRong switch is on.
        return DoraemonSwitch.isJiRongEnable() && isConfigEnabled("is_ji_rong_pre_check_android", isPreReleaseMode(), true);
    }

    public static boolean isPushGapFixEnabled() {
        return isConfigEnabled("push_gap_fix_0829_android", isDevOrTestMode(), true);
    }

    public static boolean isRichTextPicSupportForwardEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled(GaeaConfigKey.RICH_TEXT_PIC_SUPPORT_FORWARD, true);
    }

    public static boolean isLoadMemoryOptSubdomainEnabled() {
        return isConfigEnabled("load_memory_opt_subdomain_android", false, true);
    }

    public static boolean isOssOriginVideoEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "enable_oss_origin_video_android", isDevOrTestMode(), true);
    }

    public static boolean isDegradeCacheCompensateEnabled() {
        return isConfigEnabled("degrade_cache_compensate_flag_android", false, false);
    }

    public static boolean isQuitSilentOptEnabled() {
        return isConfigEnabled("quit_silent_opt_0727_android", false, true);
    }

    public static boolean isImgMsgUrlCheckEnabled() {
        // A boolean read with default true rather than a switch, so it is on unless the config
        // sets it false.
        return GaeaConfigInterface.getInstance().getBoolean(Module.IM.getValue(), "img_msg_url_check_android", true);
    }

    public static boolean isPretransferCoverSafeModel() {
        return GaeaConfigInterface.getInstance().getBoolean(Module.IM.getValue(), "is_pretransfer_cover_safe_model", true);
    }

    /**
     * 是否开启图片相册显示原图
     */
    public static boolean isImageAlbumShowOriginEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "enable_image_album_show_origin_android", isDevOrTestMode(), true);
    }

    /**
     * 是否开启msg_pri_ext版本
     */
    public static boolean isMsgPriExtVersionEnabled(){
        return isConfigEnabled("msg_pri_ext_version_android",false, true);
    }

    public static boolean isMsgBackupRequestOptV2Enabled() {
        return isConfigSwitchEnabled("msg_backup_request_opt_v2_android", false);
    }

    public static boolean isMsgSendBackupRequestOptEnabled() {
        return isConfigSwitchEnabled("msg_send_backup_request_opt_android", false);
    }

    public static boolean isConvCategoryRpcLogEnabled() {
        return isConfigEnabled("enable_conv_category_rpc_log_1010_android", isDevOrTestMode(), false);
    }

    public static boolean isConvHideWhiteListEnabled() {
        return isConfigSwitchEnabled("enable_conv_hide_white_list_android", false);
    }

    /**
     * Reads no config and always returns true.
     */
    public static boolean isDefaultEnabled() {
        return true;
    }

    public static boolean isMsgLocalTimeEnabled() {
        return isConfigEnabled("msg_local_time_0403_android", false, false);
    }

    public static boolean isMsgRecvStatsEnabled() {
        return DoraemonSwitch.isFeatureOpen("im","enable_msg_recv_stats_0403_android", false);
    }

    public static boolean isMsgUpdaterPerformanceAlarmEnabled() {
        return GaeaConfigInterface.getInstance().isSwitchEnabled("im", "msg_updater_performance_alarm_android", false, true);
    }

    public static boolean isFixGroupOwnerQuitRefreshMemberRoleEnabled() {
        return isConfigEnabled("fix_group_owner_quit_refresh_member_role", false, false);
    }

    public static boolean isFixCombineForwardContentSaveEnabled() {
        // Reads the DoraemonSwitch feature with default true on every call.
        return DoraemonSwitch.isFeatureOpen("im","fix_combine_forward_content_save_android", true);
    }

    public static boolean isListMsgServerAvailableEnabled() {
        return isConfigEnabled("list_msg_server_available_1107_android", isPreReleaseMode(), true);
    }

    // chat header
    /** Whether the header tells the page when its height changes. */
    public static boolean isTopMenuMarginEnabled() {
        // Default on, synced from the server, read on every call.
        return isConfigSwitchEnabled("im_top_menu_margin", true);
    }

}
