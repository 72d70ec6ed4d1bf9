package unnamed;

/**
 * Switches of the IM features, read from the app's switch store (off until pushed).
 */
public final class ImSwitches {
    private ImSwitches() {
    }

    /** Whether topic threads open in their own pages. */
    public static boolean isThreadEnabled() {
        return FeatureConfig.isOn("im_thread");
    }

    /** Whether a message of a thread opens anchored in the thread page. */
    public static boolean isThreadAnchorEnabled() {
        return FeatureConfig.isOn("im_thread_anchor");
    }

    // group owner settings
    public static boolean isGroupRingEnabled() {
        return FeatureConfig.isOn("im_group_ring");
    }

    public static boolean isTopicGroupEnabled() {
        return FeatureConfig.isOn("im_topic_group");
    }
}
