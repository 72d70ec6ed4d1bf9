/*
 * Each static method passes its own fixed key to FeatureConfig.isOn and returns the answer
 * unchanged. Nothing is cached here, so every call asks the store again.
 */
package unnamed;

/**
 * Switches of the chat input's features, read from the app's switch store (off until pushed).
 */
public final class ImSwitch {
    /**
     * Private, so the class is only used through its static methods.
     */
    private ImSwitch() {
    }

    /**
     * Changing a key string changes which stored switch the method reads, not only a label.
     */
    public static boolean isReEditPlainMsgEnabled() {
        return FeatureConfig.isOn("im_reedit_plain_msg");
    }

    public static boolean isMsgReplyPilotEnabled() {
        return FeatureConfig.isOn("im_msg_reply_pilot");
    }

    public static boolean isInputPolishEnabled() {
        return FeatureConfig.isOn("im_input_polish");
    }

    public static boolean isCustomDraftEnabled() {
        return FeatureConfig.isOn("im_custom_draft");
    }

    public static boolean isRichTextLinkCardEnabled() {
        return FeatureConfig.isOn("im_rich_text_link_card");
    }

    public static boolean isVoiceMixEnabled() {
        return FeatureConfig.isOn("im_voice_mix");
    }

    public static boolean isChatInputBackgroundEnabled() {
        return FeatureConfig.isOn("im_chat_input_background");
    }

    public static boolean isNewScheduleMsgPageEnabled() {
        return FeatureConfig.isOn("im_new_schedule_msg_page");
    }

    public static boolean isReplyMediaOptEnabled() {
        return FeatureConfig.isOn("im_reply_media_opt");
    }

    public static boolean isSendSingleVideoEnabled() {
        return FeatureConfig.isOn("im_send_single_video");
    }
}
