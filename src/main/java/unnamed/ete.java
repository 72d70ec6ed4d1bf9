package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which preference keys have moved from a SharedPreferences file into MMKV: e asks, g records.
 */
public class ete {
    public final Set<String> migrated = ConcurrentHashMap.newKeySet();

    public boolean e(String prefName, String key) {
        return migrated.contains(prefName + "/" + key);
    }

    public void g(String prefName, String key) {
        migrated.add(prefName + "/" + key);
    }
}
