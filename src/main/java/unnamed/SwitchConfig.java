package unnamed;

/** The server's on/off switches (the config centre). */
public final class SwitchConfig {
    private SwitchConfig() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return ConfigCenter.holder.getBoolean(key, defaultValue);
    }
}
