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

    private final java.util.Map<GrayKey, Boolean> values = new java.util.concurrent.ConcurrentHashMap<>();

    /** A session's switches, each at its default until set (session). */
    public static OwtSessionConfig create() {
        return new OwtSessionConfig();
    }

    /** The switch's value: the one set for the session, else its default. */
    public boolean getProperty(GrayKey key) {
        Boolean value = values.get(key);
        return value != null ? value : key.defaultValue;
    }

    public void setProperty(GrayKey key, boolean value) {
        values.put(key, value);
    }
}
