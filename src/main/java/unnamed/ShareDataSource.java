package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands large values from one page to the next without putting them in the intent.
 */
public final class ShareDataSource {
    private static final Map<String, Object> DATA = new ConcurrentHashMap<>();

    private ShareDataSource() {
    }

    public static boolean contains(String key) {
        return DATA.containsKey(key);
    }

    public static Object getAndRemove(String key) {
        return DATA.remove(key);
    }
}
