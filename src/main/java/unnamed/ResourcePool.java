package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Objects the live pages share while one is open; cleared when a replay page starts. */
public class ResourcePool {
    private static final ResourcePool INSTANCE = new ResourcePool();
    private final Map<String, Object> entries = new HashMap<>();

    public static ResourcePool getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        entries.clear();
    }
}
