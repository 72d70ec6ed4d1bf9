package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set that keeps only the maxSize entries added or looked up last.
 */
public class LruCacheSet<T> {
    private final Map<T, T> entries;

    public LruCacheSet(final int maxSize) {
        entries = new LinkedHashMap<T, T>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<T, T> eldest) {
                return size() > maxSize;
            }
        };
    }

    public synchronized void add(T value) {
        entries.put(value, value);
    }

    /** The entry when the set holds it, else null. */
    public synchronized T get(T value) {
        return entries.get(value);
    }
}
