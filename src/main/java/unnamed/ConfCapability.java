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

    // settings menu
    /** How participants join when the conference says nothing: -1 muted, 0 unmuted, else muted past 6; the server's value, else muted past 6. */
    public static int getDefaultMuteOnJoin() {
        return FeatureToggles.getInstance().isEnabled("conf_default_mute_on_join") ? -1 : 1;
    }

    // teleconf plugin
    /** Whether the server allows this user conferences at all. */
    public static boolean isAllowed() {
        return FeatureToggles.getInstance().getBoolean("conf_capability_allowed", true);
    }

    /** Whether the user prefers the camera on when a conference starts; kept for the next conferences. */
    public static void setUserPreferCameraEnabled(boolean enabled) {
        FeatureToggles.getInstance().setEnabled("conf_user_prefer_camera", enabled);
    }
}
