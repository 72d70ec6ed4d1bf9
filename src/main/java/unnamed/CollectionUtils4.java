/*
 * Collection helpers that treat null as empty for emptiness and size, plus a factory for a
 * presized list of barrage messages.
 */
package unnamed;
import com.alibaba.android.dingtalk.live.im.model.BarrageMessage;
import java.util.ArrayList;
import java.util.List;

import java.util.Collection;

public class CollectionUtils4 {
    /**
     * a0 is the initial capacity, not the size, so the list starts empty. A negative value makes
     * ArrayList throw IllegalArgumentException.
     */
    public static List<BarrageMessage> newArrayList(int a0) { return new ArrayList<>(a0); }

    public static <T> boolean isEmpty(Collection<? extends T> collection) {
        return collection == null || collection.isEmpty();
    }

    /** The number of elements; 0 for null. */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
