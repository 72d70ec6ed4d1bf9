package unnamed;

/**
 * Gray-release switches, read from the app's switch store (off until pushed).
 */
public class GrayFeatures {

    /** The gray release of the home "more" panel entry. */
    public static boolean isGrayEnabled() {
        return FeatureConfig.isOn("gray_home_more_plus");
    }

    public static boolean isForegroundCheckGrayEnabled() {
        return FeatureConfig.isOn("gray_foreground_update_check");
    }
}
