/*
 * A singleton with no state of its own: isEnabled forwards each key to
 * FeatureToggles.getInstance(), so both answer alike.
 */
package unnamed;

/** Feature switches by key, as FeatureToggles keeps them. */
public final class FeatureSwitchManager {
    private static final FeatureSwitchManager INSTANCE = new FeatureSwitchManager();

    private FeatureSwitchManager() {
    }

    public static FeatureSwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled(String key) {
        return FeatureToggles.getInstance().isEnabled(key);
    }
}
