package unnamed;

/**
 * The test-build switch (mock receivers and the like), read from the app's switch store.
 */
public class SwitchManager {
    private static final SwitchManager INSTANCE = new SwitchManager();

    public static SwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return FeatureConfig.isOn("lemon_mock");
    }
}
