/*
 * Keeps a lock-guarded count of pending ids. recount resets it to the summed sizes of a map's
 * non-empty sets, decrease subtracts without a floor, and hasPending reports whether the count is
 * above zero.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public class PendingCounter {
    public int count;

    public synchronized void decrease(int num) {
        count -= num;
    }

    public synchronized <K> void recount(Map<K, Set<String>> ids) {
        count = 0;
        if (ids == null || ids.isEmpty()) {
            return;
        }
        for (Set<String> set : ids.values()) {
            if (CollectionUtils2.isEmpty(set)) {
                continue;
            }
            count += set.size();
        }
    }

    public synchronized boolean hasPending() {
        return count > 0;
    }
}
