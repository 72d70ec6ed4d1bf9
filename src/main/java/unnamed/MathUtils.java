/*
 * Clamps and compares ints by delegating to Math.max and Math.min; the coerce methods forward to
 * atLeast and atMost, and coerceIn checks its range first.
 */
package unnamed;

/** Integer bounds. */
public final class MathUtils {
    private MathUtils() {
    }

    public static int max(int a, int b) {
        return Math.max(a, b);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    /** value, but not below min. */
    public static int atLeast(int value, int min) {
        return Math.max(value, min);
    }

    /** value, but not above max. */
    public static int atMost(int value, int max) {
        return Math.min(value, max);
    }

    public static int coerceAtLeast(int value, int min) {
        return atLeast(value, min);
    }

    public static int coerceAtMost(int value, int max) {
        return atMost(value, max);
    }

    public static int coerceIn(int value, int min, int max) {
        // An inverted range throws instead of clamping; coerceIn(15, 0, 10) gives max(0, min(15,
        // 10)) = 10, while coerceIn(5, 10, 0) throws.
        if (min > max) {
            throw new IllegalArgumentException("empty range " + min + ".." + max);
        }
        return Math.max(min, Math.min(value, max));
    }
}
