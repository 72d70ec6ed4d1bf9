package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which preference keys have moved from a SharedPreferences file into MMKV: isMigrated asks, markMigrated records.
 */
public class MMKVMigrateManager {
    public final Set<String> migrated = ConcurrentHashMap.newKeySet();

    public boolean isMigrated(String prefName, String key) {
        return migrated.contains(prefName + "/" + key);
    }

    public void markMigrated(String prefName, String key) {
        migrated.add(prefName + "/" + key);
    }
}
