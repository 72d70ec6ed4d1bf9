package unnamed;

import androidx.core.util.Pair;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps API results in memory by key. get answers (true, value) for a kept key, (false, default) otherwise.
 */
public final class ApiResultCache {
    private static final ApiResultCache INSTANCE = new ApiResultCache();
    private final Map<String, Object> results = new ConcurrentHashMap<>();

    public static ApiResultCache getInstance() {
        return INSTANCE;
    }

    public void put(String key, Object value) {
        if (value == null) {
            results.remove(key);
        } else {
            results.put(key, value);
        }
    }

    public Pair<Boolean, ?> get(String key, Object defaultValue) {
        Object value = results.get(key);
        return value == null ? new Pair<>(false, defaultValue) : new Pair<>(true, value);
    }
}
