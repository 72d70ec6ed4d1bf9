// Stands in for the WebRTC engine's (owt) session switches: each key with its default.
package owt.base;

public final class OwtSessionConfig {
    private OwtSessionConfig() {
    }

    public enum GrayKey {
        OPT_VOIP_MINUTES_251211("opt_voip_minutes_251211", false),
        IS_LARGE_CONF("is_large_conf", false),
        OPT_LARGE_CONF_MUTE_SIGNAL("opt_large_conf_mute_signal", false),
        OPT_SCREEN_SMALL_WINDOW("opt_screen_small_window", false);

        public final String key;
        public final boolean defaultValue;

        GrayKey(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    /** The switch's value: no engine configuration is loaded here, so its default. */
    public boolean getProperty(GrayKey key) {
        return key.defaultValue;
    }
}
