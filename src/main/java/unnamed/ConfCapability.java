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

    // part 03 (settings menu)
    /** How participants join when the conference says nothing: -1 muted, 0 unmuted, else muted past 6; the server's value, else muted past 6. */
    public static int getDefaultMuteOnJoin() {
        return FeatureToggles.getInstance().isEnabled("conf_default_mute_on_join") ? -1 : 1;
    }
}
