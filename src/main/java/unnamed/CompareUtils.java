/*
 * Wraps Long.compare, giving negative, zero or positive for two longs.
 */
package unnamed;

/** Null-free comparison helpers. */
public final class CompareUtils {
    private CompareUtils() {
    }

    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }
}
