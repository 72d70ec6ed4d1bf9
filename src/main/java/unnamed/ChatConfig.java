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
}
