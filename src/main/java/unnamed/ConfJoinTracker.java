/*
 * Keeps a size-capped, insertion-ordered map of room codes to titles behind static synchronized
 * methods; a null room code is ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The conferences joined by room code lately (newest last, at most 10), with their titles. */
public final class ConfJoinTracker {
    private static final int MAX = 10;
    private static final LinkedHashMap<String, String> RECENT = new LinkedHashMap<>();

    private ConfJoinTracker() {
    }

    public static synchronized void recordJoin(String roomCode, String confTitle) {
        if (roomCode == null) {
            return;
        }
        // Removing first moves a rejoined code to the end, since put alone keeps an existing key's
        // old place.
        RECENT.remove(roomCode);
        RECENT.put(roomCode, confTitle);
        while (RECENT.size() > MAX) {
            RECENT.remove(RECENT.keySet().iterator().next());
        }
    }

    public static synchronized void clear() {
        RECENT.clear();
    }
}
