package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Search data sources by key: each registered class is made once, when first asked for.
 */
public class SourceRegistryBase {
    private final Map<String, Class<?>> sourceClasses = new HashMap<>();
    private final Map<String, Object> sources = new HashMap<>();

    public synchronized void registerSource(String key, Class<?> sourceClass) {
        sourceClasses.put(key, sourceClass);
    }

    /** The source registered under key; null when none is. */
    public synchronized Object getSource(String key) {
        Object source = sources.get(key);
        if (source == null) {
            Class<?> sourceClass = sourceClasses.get(key);
            if (sourceClass == null) {
                return null;
            }
            try {
                source = sourceClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make search source " + key, e);
            }
            sources.put(key, source);
        }
        return source;
    }
}
