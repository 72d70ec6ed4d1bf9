package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of user ids.
 */
public final class UidListUtils {
    private UidListUtils() {
    }

    /** A copy of the ids; an empty list for null. */
    public static List<Long> copyOf(List<Long> uids) {
        return uids == null ? new ArrayList<Long>() : new ArrayList<>(uids);
    }
}
