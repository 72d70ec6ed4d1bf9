package unnamed;

/**
 * Switches of the chat and group screens, read from the app's switch store (off until pushed).
 */
public class ChatConfig {
    // part 05
    /** Whether a join request first goes through the safety check. */
    public static boolean isSafeCheckEnabled() {
        return FeatureConfig.isOn("im_join_group_safe_check");
    }

    public static boolean isAutoSummaryDisabled() {
        return FeatureConfig.isOn("im_auto_summary_disabled");
    }

    public static boolean isLinkReadingEnabled() {
        return FeatureConfig.isOn("im_link_reading");
    }

    public static boolean isChatSpeedReadingEnabled() {
        return FeatureConfig.isOn("im_chat_speed_reading");
    }

    public static boolean isImageIdentificationEnabled() {
        return FeatureConfig.isOn("im_image_identification");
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
}
