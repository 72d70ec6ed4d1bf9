package unnamed;

/**
 * Switches of the home's "more" sheet, read from the home switch store.
 */
public class HomeConfig {

    public static boolean isMoreEditEnabled() {
        return FeatureConfig.isOn("home_more_edit");
    }

    public static boolean isHideCallbackEnabled() {
        return FeatureConfig.isOn("home_more_hide_callback");
    }
}
