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
}
