package unnamed;

/** Whether group plugins are turned off for this user (switch "im_group_plugin_restricted"). */
public final class PluginRestriction {
    private PluginRestriction() {
    }

    public static boolean isRestricted() {
        return FeatureToggles.getInstance().isEnabled("im_group_plugin_restricted");
    }
}
