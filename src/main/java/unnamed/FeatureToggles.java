package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Feature switches sent by the server; a switch the server has not sent is off. */
public final class FeatureToggles {
    private static final FeatureToggles INSTANCE = new FeatureToggles();

    private final ConcurrentHashMap<String, Boolean> toggles = new ConcurrentHashMap<>();

    public static FeatureToggles getInstance() {
        return INSTANCE;
    }

    public void setEnabled(String key, boolean enabled) {
        toggles.put(key, enabled);
    }

    public boolean isEnabled(String key) {
        Boolean value = toggles.get(key);
        return value != null && value;
    }

    /** The server's switch, or defaultValue when it sent none. */
    public boolean getBoolean(String key, boolean defaultValue) {
        Boolean value = toggles.get(key);
        return value == null ? defaultValue : value;
    }
}
