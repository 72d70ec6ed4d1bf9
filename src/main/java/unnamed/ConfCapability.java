package unnamed;

/**
 * Conference capabilities the server granted this user (off unless it sent them).
 */
public final class ConfCapability {
    private ConfCapability() {
    }

    public static boolean isEnabled() {
        return FeatureToggles.getInstance().isEnabled("conf_capability_enabled");
    }

    public static boolean isSupported() {
        return FeatureToggles.getInstance().isEnabled("conf_capability_supported");
    }
}
