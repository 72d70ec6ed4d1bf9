package unnamed;

/**
 * Whether pages show the guide to the desktop client (hidden when the switch store says so).
 */
public final class PcGuideConfig {
    private PcGuideConfig() {
    }

    public static boolean isHidePcGuide() {
        return FeatureConfig.isOn("im_hide_pc_guide");
    }
}
