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
}
