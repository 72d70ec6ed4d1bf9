package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Objects the live pages share while one is open; cleared when a replay page starts. */
public class DataCache {
    private static final DataCache INSTANCE = new DataCache();
    private final Map<String, Object> entries = new HashMap<>();

    public static DataCache getInstance() {
        return INSTANCE;
    }

    public synchronized void release() {
        entries.clear();
    }
}
