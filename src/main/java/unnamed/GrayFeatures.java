package unnamed;

/**
 * Gray-release switches, read from the app's switch store (off until pushed).
 */
public class GrayFeatures {

    public static boolean isForegroundCheckGrayEnabled() {
        return FeatureConfig.isOn("gray_foreground_update_check");
    }
}
