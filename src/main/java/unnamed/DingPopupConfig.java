package unnamed;

/**
 * Switches of the Ding popups, read from the app's switch store (off until pushed).
 */
public final class DingPopupConfig {
    private DingPopupConfig() {
    }

    public static boolean isDingPopupNewStyleEnabled() {
        return FeatureConfig.isOn("ding_popup_new_style");
    }
}
