package unnamed;

/**
 * Switches of the chat and group screens, read from the app's switch store (off until pushed).
 */
public class ChatConfig {
    /** Whether the group carries its own rule on who may change its picture (extension "icon_permission"). */
    public static boolean hasCustomIconPermission(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && conversation.extension("icon_permission") != null;
    }

    /** Whether the chat page fetches the message it was opened at before showing the first page. */
    public static boolean isFetchEnabled() {
        return FeatureConfig.isOn("im_chat_fetch_anchor_message");
    }

    /** Whether a join request first goes through the safety check. */
    public static boolean isSafeCheckEnabled() {
        return FeatureConfig.isOn("im_join_group_safe_check");
    }

    public static boolean isAutoSummaryDisabled() {
        return FeatureConfig.isOn("im_auto_summary_disabled");
    }

    /** On unless the config centre turns it off. */
    public static boolean isLinkReadingEnabled() {
        return !Boolean.FALSE.equals(FeatureConfig.SWITCHES.get("im_link_reading"));
    }

    /** On unless the config centre turns it off. */
    public static boolean isChatSpeedReadingEnabled() {
        return !Boolean.FALSE.equals(FeatureConfig.SWITCHES.get("im_chat_speed_reading"));
    }

    /** On unless the config centre turns it off. */
    public static boolean isImageIdentificationEnabled() {
        return !Boolean.FALSE.equals(FeatureConfig.SWITCHES.get("im_image_identification"));
    }

    /** Whether voice input holds the audio focus while it records. */
    public static boolean isAudioFocusEnabled() {
        return FeatureConfig.isOn("im_voice_audio_focus");
    }

    /** Whether voice sending waits for the page to go idle before it reports the end. */
    public static boolean isFinishOnIdle() {
        return FeatureConfig.isOn("im_voice_finish_on_idle");
    }

    /** Whether voice chunks go out at a fixed delay after each send (else at a fixed rate). */
    public static boolean isFixedDelayMode() {
        return FeatureConfig.isOn("im_voice_fixed_delay");
    }

    /** Whether sent voice is counted, and send errors after recording ends are ignored. */
    public static boolean isSendGuardEnabled() {
        return FeatureConfig.isOn("im_voice_send_guard");
    }

    /** Whether the group list offers the guide to group features in its menu. */
    public static boolean isMenuGuideEnabled() {
        return FeatureConfig.isOn("im_group_menu_guide");
    }

    /** Whether opening a conversation marks it read. */
    public static boolean isMarkReadOnOpenEnabled() {
        return FeatureConfig.isOn("im_mark_read_on_open");
    }

    /** Whether the window is prepared before a conversation URL opens. */
    public static boolean isPrepareWindowEnabled() {
        return FeatureConfig.isOn("im_prepare_window");
    }

    /** Whether aggregated message lists open from their entrance. */
    public static boolean isAggregationEntranceEnabled() {
        return FeatureConfig.isOn("im_aggregation_entrance");
    }

    /** Whether the boss's messages have their own list. */
    public static boolean isBossListEnabled() {
        return FeatureConfig.isOn("im_boss_list");
    }

    /** Whether conversations open in the second chat page. */
    public static boolean isConversationV2Enabled() {
        return FeatureConfig.isOn("im_conversation_v2");
    }

    /** Whether a conversation with a scheme opens it directly. */
    public static boolean isSchemeConversationEnabled() {
        return FeatureConfig.isOn("im_scheme_conversation");
    }

    /** Whether single chats load their details before they open. */
    public static boolean isSingleChatDetailEnabled() {
        return FeatureConfig.isOn("im_single_chat_detail");
    }

    /** Whether some conversations open as bottom sheets. */
    public static boolean isBottomSheetModeEnabled() {
        return FeatureConfig.isOn("im_bottom_sheet_mode");
    }

    /** Whether reaching the custom emotion limit opens the limit dialog (else a toast). */
    public static boolean isEmotionLimitDialogEnabled() {
        return FeatureConfig.isOn("im_emotion_limit_dialog");
    }

    /** Whether list rows describe themselves to accessibility services by their title. */
    public static boolean isContentDescriptionEnabled() {
        return FeatureConfig.isOn("im_content_description");
    }

    /** Whether the chat header uses the new layout, with its own container. */
    public static boolean isNewLayoutEnabled() {
        return FeatureConfig.isOn("im_chat_header_new_layout");
    }

    /** Whether the combined-message sender rows use the third layout. */
    public static boolean isV3Enabled() {
        return FeatureConfig.isOn("im_combined_sender_v3");
    }

    /** Whether the message shortcut page opens in the app-link panel. */
    public static boolean isAppLinkPanelEnabled() {
        return FeatureConfig.isOn("im_applink_panel");
    }

    /** Whether group creation uses the third page. */
    public static boolean isCreateGroupV3Enabled() {
        return FeatureConfig.isOn("im_create_group_v3");
    }

    /** Whether the message layout settings page is the Flutter one. */
    public static boolean isFlutterLayoutSettingsEnabled() {
        return FeatureConfig.isOn("im_flutter_layout_settings");
    }

    /** Whether a profile opened from a chat gets a default friend-request source. */
    public static boolean isFriendSourceFallbackEnabled() {
        return FeatureConfig.isOn("im_friend_source_fallback");
    }

    /** Whether the group member list is the second page. */
    public static boolean isGroupMemberPageV2Enabled() {
        return FeatureConfig.isOn("im_group_member_page_v2");
    }

    /** Whether group notices are written in the new editor. */
    public static boolean isGroupNoticeEditorEnabled() {
        return FeatureConfig.isOn("im_group_notice_editor");
    }

    /** Whether profiles show the group nickname kept on this device. */
    public static boolean isLocalGroupNickEnabled() {
        return FeatureConfig.isOn("im_local_group_nick");
    }

    /** Whether the message layout settings page is offered. */
    public static boolean isMessageLayoutSettingsEnabled() {
        return FeatureConfig.isOn("im_message_layout_settings");
    }

    /** Whether message shortcuts open in a panel. */
    public static boolean isMessageShortcutPanelEnabled() {
        return FeatureConfig.isOn("im_message_shortcut_panel");
    }

    /** Whether the text emotion editor may save longer texts. */
    public static boolean isMoreTextSaveEnabled() {
        return FeatureConfig.isOn("im_more_text_save");
    }

    /** Whether profiles opened from a chat carry the message-box friend-request source. */
    public static boolean isMsgBoxFriendSourceEnabled() {
        return FeatureConfig.isOn("im_msg_box_friend_source");
    }

    /** Whether the given scene opens in the new panel. */
    public static boolean isNewPanelEnabled(String scene) {
        return FeatureConfig.isOn("im_new_panel_" + scene);
    }

    /** Whether the rich editor offers silent messages. */
    public static boolean isSilenceMessageEnabled() {
        return FeatureConfig.isOn("im_silence_message");
    }

    /** Whether the text emotion editor is told of the VIP benefit. */
    public static boolean isTextEmotionVipEnabled() {
        return FeatureConfig.isOn("im_text_emotion_vip");
    }

    /** Whether the rich editor is the mini app. */
    public static boolean isWeMessageMiniAppEnabled() {
        return FeatureConfig.isOn("im_we_message_mini_app");
    }

    /** Whether the chat pages use the new UI texts. */
    public static boolean isNewUiEnabled() {
        return FeatureConfig.isOn("im_new_ui");
    }

    /** Whether icons are drawn from the outlined icon set. */
    public static boolean useOutlinedIcons() {
        return FeatureConfig.isOn("im_outlined_icons");
    }

    /** Whether chat settings live on the chat management page. */
    public static boolean isChatManageSettingEnabled() {
        return FeatureConfig.isOn("im_chat_manage_setting");
    }

    /** Whether voice messages may be turned into text automatically. */
    public static boolean isAutoToTextSwitchEnabled() {
        return FeatureConfig.isOn("im_audio_auto_to_text_switch");
    }

    // voice input
    /** Whether voice input keeps the screen on while it runs. */
    public static boolean isVoiceInputWakeLockEnabled() {
        return FeatureConfig.isOn("im_voice_input_wake_lock");
    }

    // chat header
    /** Whether the header's subtitle takes the width left beside its suffix. */
    public static boolean isSubtitleWeightEnabled() {
        return FeatureConfig.isOn("im_top_subtitle_weight");
    }

    /** Whether a group's tags come from its members' PC states. */
    public static boolean isPcStateTagEnabled() {
        return FeatureConfig.isOn("im_top_pc_state_tag");
    }

    public static boolean isTopV2Enabled() {
        return FeatureConfig.isOn("im_top_v2");
    }

    public static boolean isTopDividerHidden() {
        return FeatureConfig.isOn("im_top_divider_hidden");
    }

    /** Whether VIP members get the longer window to edit sent messages. */
    public static boolean isEditFeatureEnabled() {
        return FeatureConfig.isOn("im_msg_edit_vip_window");
    }

    // group owner settings
    public static boolean isGroupSettingUpgradeEnabled() {
        return FeatureConfig.isOn("im_group_setting_upgrade");
    }

    public static boolean isAdminSyncEnabled() {
        return FeatureConfig.isOn("im_group_admin_sync");
    }

    public static boolean isMemberPanelEnabled() {
        return FeatureConfig.isOn("im_group_member_panel");
    }

    public static boolean isBackgroundGroupNeedWrap() {
        return FeatureConfig.isOn("im_group_background_wrap");
    }

    /** Whether "only owner may modify" also rules adding members (switch on and group extension "ownerModifyLinked" "1"). */
    public static boolean isOnlyOwnerModifiableLinked(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && FeatureConfig.isOn("im_owner_modifiable_linked") && "1".equals(conversation.extension("ownerModifyLinked"));
    }

    public static boolean isMemberLimitTipsEnabled() {
        return FeatureConfig.isOn("im_group_member_limit_tips");
    }

    public static boolean isOwnerSettingEnabled() {
        return FeatureConfig.isOn("im_group_owner_setting");
    }

    public static boolean isGroupNoteEnabled() {
        return FeatureConfig.isOn("im_group_note");
    }

    public static boolean isGroupBackgroundEnabled() {
        return FeatureConfig.isOn("im_group_background");
    }

    public static boolean isDisbandCheckEnabled() {
        return FeatureConfig.isOn("im_group_disband_check");
    }

    public static boolean isGroupRingEnabled() {
        return FeatureConfig.isOn("im_group_ring");
    }

    /** Whether a pushed change replaces the conversation the group settings hold (only for the same group). */
    public static boolean shouldReplaceOnSync(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && FeatureConfig.isOn("im_group_setting_replace_on_sync");
    }

    public static boolean isPinMsgEnabled() {
        return FeatureConfig.isOn("im_pin_msg");
    }

    /** Whether each group action has its own permission: the switch is on and the conversation is a group. */
    public static boolean supportsFineGrainedPermission(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && conversation.type() == 2 && FeatureConfig.isOn("im_group_fine_permission");
    }

    public static boolean isEnabled() {
        return FeatureConfig.isOn("im_chat_config");
    }

    /** Whether the frozen-group check is skipped for the conversation (not a group). */
    public static boolean shouldSkipFreezeCheck(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null || conversation.type() != 2;
    }

    public static boolean isGroupPluginEnabled() {
        return FeatureConfig.isOn("im_group_plugin");
    }

    /** Whether a service group's settings may still be edited (extension "serviceGroupEditable" "1"). */
    public static boolean canEditGroupSetting(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("serviceGroupEditable"));
    }

    // chat emotions
    /** Whether super emotions need the VIP benefit. */
    public static boolean isSuperEmotionVipEnabled() {
        return FeatureConfig.isOn("im_super_emotion_vip");
    }

    /** Whether an emotion sent while replying goes as a reply to that message. */
    public static boolean isReplyEmotionEnabled() {
        return FeatureConfig.isOn("im_reply_emotion");
    }

    /** Whether conversations limited for chaos scenes get no chaos guide. */
    public static boolean isChaosConvCheckEnabled() {
        return FeatureConfig.isOn("im_chaos_conv_check");
    }

    /** Whether the chaos scene is released with the chat page. */
    public static boolean isChaosReleaseEnabled() {
        return FeatureConfig.isOn("im_chaos_release");
    }

    // AI emotion footer
    /** Whether AI reply messages get the AI emotion footer too. */
    public static boolean isAiEmotionEnabled() {
        return FeatureConfig.isOn("im_ai_emotion");
    }
}
