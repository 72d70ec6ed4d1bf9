/*
 * A process-wide store of each space's last known safe-mode flag, keyed by space id.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * What the client remembers of each space between screens.
 */
public final class CSpaceCache {

    private static final CSpaceCache INSTANCE = new CSpaceCache();

    private final Map<String, Boolean> safeModes = new HashMap<>();

    public static CSpaceCache getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized because the one HashMap is shared; a later call for the same space overwrites
     * the earlier flag.
     */
    public synchronized void setSafeModeCache(String spaceId, boolean safeMode) {
        safeModes.put(spaceId, safeMode);
    }
}
