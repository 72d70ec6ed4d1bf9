package unnamed;

import java.util.Collection;

/** Null-safe collection checks. */
public final class ListUtils2 {
    private ListUtils2() {
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    /** "null", or the size and the elements, for logs. */
    public static String toLogString(Collection<?> c) {
        return c == null ? "null" : "size=" + c.size() + " " + c;
    }
}
