package unnamed;

import java.util.List;

/**
 * Small helpers shared by the IM pages.
 */
public final class DebugUtils {
    private DebugUtils() {
    }

    // part 05
    /** The ids as an array, in list order; an empty array for null. */
    public static Long[] toArray(List<Long> ids) {
        return ids == null ? new Long[0] : ids.toArray(new Long[0]);
    }
}
