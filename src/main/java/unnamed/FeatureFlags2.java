package unnamed;

/** Feature switches of the light-app runtime (the server's feature toggles). */
public final class FeatureFlags2 {
    private FeatureFlags2() {
    }

    public static boolean isEnabled(String key) {
        return FeatureToggles.getInstance().isEnabled(key);
    }
}
