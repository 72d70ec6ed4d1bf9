package unnamed;

/**
 * Whether the chat header keeps a sticky bar of senders in message order (off until pushed).
 */
public final class SequenceConfig {
    private SequenceConfig() {
    }

    public static boolean isEnabled() {
        return FeatureConfig.isOn("im_message_sequence");
    }
}
