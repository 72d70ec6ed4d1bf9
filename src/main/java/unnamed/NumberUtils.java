package unnamed;

/**
 * Number helpers.
 */
public class NumberUtils {

    /** Equal by value whatever the boxed types: integral types as long, others as double. */
    public static boolean isEqual(Number a, Number b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (isIntegral(a) && isIntegral(b)) {
            return a.longValue() == b.longValue();
        }
        return Double.compare(a.doubleValue(), b.doubleValue()) == 0;
    }

    private static boolean isIntegral(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }
}
