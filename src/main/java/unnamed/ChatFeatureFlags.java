package unnamed;

/**
 * Switches of the chat and header features, read from the app's switch store (off until pushed).
 */
public class ChatFeatureFlags {

    /** Whether the chat features of the home "more" panel are on. */
    public static boolean isChatFeatureEnabled() {
        return FeatureConfig.isOn("chat_feature");
    }

    public static boolean isMultiLineEnabled() {
        return FeatureConfig.isOn("header_multi_line");
    }

    public static boolean isAnchorViewEnabled() {
        return FeatureConfig.isOn("header_anchor_view");
    }

    public static boolean skipLegacyItemSync() {
        return FeatureConfig.isOn("header_skip_legacy_item_sync");
    }

    public static boolean isReorderEnabled() {
        return FeatureConfig.isOn("header_reorder");
    }

    public static boolean isVoiceInputPositionSaveEnabled() {
        return FeatureConfig.isOn("voice_input_position_save");
    }

    public static boolean isVoiceInputOutsideTouchCancelEnabled() {
        return FeatureConfig.isOn("voice_input_outside_touch_cancel");
    }

    /** Whether voice chunks go out every 20 ms (else every 100 ms). */
    public static boolean isShortSendInterval() {
        return FeatureConfig.isOn("im_voice_short_send_interval");
    }

    /** Whether voice-to-text sessions are measured by the full performance manager (else the fallback). */
    public static boolean useVoiceToTextPerformanceImpl() {
        return FeatureConfig.isOn("voice_to_text_performance_impl");
    }

    /** Whether the chat pages draw under the status bar (immersive). */
    public static boolean isImmersiveEnabled() {
        return FeatureConfig.isOn("im_immersive");
    }

    /** Whether the chat header takes its buttons from the conference config (off unless set). */
    public static boolean isTeleHeaderConfigSupported() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance()
                .getBoolean("im", "tele_header_config_supported", false);
    }
    // rich input bar
    /** Whether the input bar shows the v2 text field (hint and text size). */
    public static boolean isRichInputTextV2Enabled() {
        return FeatureConfig.isOn("rich_input_text_v2");
    }

    /** Whether the input bar is laid out from its RichInputConfig (else the fixed layout). */
    public static boolean isRichInputConfigLayoutEnabled() {
        return FeatureConfig.isOn("rich_input_config_layout");
    }

    public static boolean isNewVoiceIconEnabled() {
        return FeatureConfig.isOn("rich_input_new_voice_icon");
    }

    /** The version of the emotion button's icon; a version above the one the user saw shows the new-arrival icon. */
    public static int getEmotionIconVersion() {
        String version = com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance()
                .getString("im", "emotion_icon_version", "0");
        try {
            return Integer.parseInt(version);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether pictures of the rich editor are compressed to WebP. */
    public static boolean isCompressToWebpEnabled() {
        return FeatureConfig.isOn("im_compress_to_webp");
    }

    /** Whether the rich editor is told the business type it was opened from. */
    public static boolean isFromBizTypeEnabled() {
        return FeatureConfig.isOn("im_from_biz_type");
    }

    /** Whether the rich toolbar's voice button only calls back (the caller shows the voice panel). */
    public static boolean isVoiceButtonCallbackEnabled() {
        return FeatureConfig.isOn("rich_edit_voice_button_callback");
    }

    /** Whether picking pictures from the rich toolbar is left to the caller instead of its media chooser. */
    public static boolean isExternalImagePickEnabled() {
        return FeatureConfig.isOn("rich_edit_external_image_pick");
    }

    /** Whether the rich toolbar uses the v2 voice-mix input panel. */
    public static boolean isVoiceMixV2Enabled() {
        return FeatureConfig.isOn("rich_edit_voice_mix_v2");
    }

    /** Whether stopping the page also hides an active voice-mix input. */
    public static boolean isHideVoiceMixOnStopEnabled() {
        return FeatureConfig.isOn("rich_edit_hide_voice_mix_on_stop");
    }

    /** Whether the rich toolbar offers the AI reply panel. */
    public static boolean isAIReplyEnabled() {
        return FeatureConfig.isOn("rich_edit_ai_reply");
    }

    /** Whether switching the organisation is subject to the org-switch control. */
    public static boolean isOrgSwitchControlEnabled() {
        return FeatureConfig.isOn("org_switch_control");
    }

    /** Whether the rich input sends while pictures or videos are still only local. */
    public static boolean isSendWithoutMediaCheck() {
        return FeatureConfig.isOn("rich_input_send_without_media_check");
    }

    /** Whether a failure turning emotion codes into pictures is reported (and the text kept). */
    public static boolean isEmotionCrashReportEnabled() {
        return FeatureConfig.isOn("rich_input_emotion_crash_report");
    }

    // rich input panel
    /** How long the panel waits for the keyboard to close before it closes itself (ms). */
    public static long getRealCloseDelay(long defaultDelay) {
        String delay = com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance()
                .getString("im", "rich_input_real_close_delay", String.valueOf(defaultDelay));
        try {
            return Long.parseLong(delay);
        } catch (NumberFormatException e) {
            return defaultDelay;
        }
    }

    /** Whether the cursor position moves between the inline and the full-screen editor. */
    public static boolean isSyncSelectionEnabled() {
        return FeatureConfig.isOn("rich_input_sync_selection");
    }

    /** Whether the inline hint is kept when leaving full screen (not taken from the full-screen editor). */
    public static boolean isKeepTextHintEnabled() {
        return FeatureConfig.isOn("rich_input_keep_text_hint");
    }

    /** Whether the panel closes itself after a delay when the keyboard is asked to close. */
    public static boolean isRealCloseEnabled() {
        return FeatureConfig.isOn("rich_input_real_close");
    }

    /** Whether the closed input bar keeps a bottom margin. */
    public static boolean isDefaultViewMarginEnabled() {
        return FeatureConfig.isOn("rich_input_default_view_margin");
    }

    /** Whether a sender may ask for their voice message to be turned into text for the receivers. */
    public static boolean isSenderAutoToTextSupported() {
        return FeatureConfig.isOn("im_sender_audio_auto_to_text");
    }

    // rich edit
    /** Whether picked pictures come back as the new picker's extras rather than an activity result. */
    public static boolean enableNewPicker() {
        return FeatureConfig.isOn("im_rich_edit_new_picker");
    }

    // group owner settings
    /** Whether the group owner settings use their newer layout. */
    public static boolean useNewLayout() {
        return FeatureConfig.isOn("im_owner_setting_new_layout");
    }

    // chat emotions
    /** Whether a tap on an AI emoji of the emotion panel sends it. */
    public static boolean isBaseEmotionClickEnabled() {
        return FeatureConfig.isOn("im_base_emotion_click");
    }

    /** Whether the emotion panel's enter key puts a line break in the input. */
    public static boolean isEmotionEnterEnabled() {
        return FeatureConfig.isOn("im_emotion_enter");
    }

    /** Whether the emotion panel offers AI drawing of an emotion. */
    public static boolean isAiGraffitiEnabled() {
        return FeatureConfig.isOn("im_emotion_ai_graffiti");
    }

    // chat rich input
    /** Whether the chat page runs the new (v2) chat framework. */
    public static boolean isChatV2Enabled() {
        return FeatureConfig.isOn("im_chat_v2");
    }

    /** Whether the message list slides up as the voice panel opens (else the panel takes the voice height at once). */
    public static boolean isVoicePanelAnimEnabled() {
        return FeatureConfig.isOn("im_voice_panel_anim");
    }
}
