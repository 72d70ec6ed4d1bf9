/*
 * Keeps one process-wide set of highlighted shortcut keys. setHighlighted adds or removes a key
 * and isHighlighted checks it, both synchronized on the single instance.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Which chat-list shortcuts are highlighted (have something new), by key. */
public class ShortcutManager {
    private static final ShortcutManager INSTANCE = new ShortcutManager();
    private final Set<Long> highlighted = new HashSet<>();

    public static ShortcutManager getInstance() {
        return INSTANCE;
    }

    /**
     * Repeating the same on or off call leaves the set unchanged.
     */
    public synchronized void setHighlighted(long key, boolean on) {
        if (on) {
            highlighted.add(key);
        } else {
            highlighted.remove(key);
        }
    }

    public synchronized boolean isHighlighted(long key) {
        return highlighted.contains(key);
    }
}
