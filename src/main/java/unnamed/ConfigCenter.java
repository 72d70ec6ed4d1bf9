package unnamed;

/**
 * Remote configuration by key. No configuration is delivered to this build, so every lookup
 * answers the caller's default.
 */
public final class ConfigCenter {
    public static final ConfigCenter holder = new ConfigCenter();
    public static final ConfigCenter instance = holder;

    private ConfigCenter() {
    }

    public static boolean getBooleanValue(String key, boolean defaultValue) {
        return holder.getBoolean(key, defaultValue);
    }

    /** Whether a feature is on, with the notice to show when it is off. */
    public static Status checkEnabled(String key, boolean defaultValue) {
        return new Status(holder.getBoolean(key, defaultValue), null);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public <T> T getValue(String key, Class<T> type, T defaultValue) {
        return defaultValue;
    }

    public static final class Status {
        public final boolean enabled;
        public final String tips;

        public Status(boolean enabled, String tips) {
            this.enabled = enabled;
            this.tips = tips;
        }
    }
}
