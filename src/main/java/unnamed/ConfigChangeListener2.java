package unnamed;

/**
 * Told when a config value the listener registered for changes.
 */
public abstract class ConfigChangeListener2 {

    public abstract void onChanged(String key, String value);
}
