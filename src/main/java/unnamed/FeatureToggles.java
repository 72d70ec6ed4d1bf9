package unnamed;

/** Feature switches by key, as stored in the gray-flag store; a switch never set is off. */
public final class FeatureToggles {
    private static final FeatureToggles INSTANCE = new FeatureToggles();

    private FeatureToggles() {
    }

    public static FeatureToggles getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key) {
        return GrayFlagStore.getBoolean(key, false);
    }
}
