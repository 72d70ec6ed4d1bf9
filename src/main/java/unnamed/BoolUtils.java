package unnamed;

/**
 * Null-safe unboxing of the wire models' boxed numbers.
 */
public final class BoolUtils {
    private BoolUtils() {
    }

    /** The value as an int; null is 0. */
    public static int toInt(Long value) {
        return value == null ? 0 : value.intValue();
    }

    /** The value as a long; null is 0. */
    public static long toLong(Long value) {
        return value == null ? 0L : value;
    }

    /** The value, or the default when it is null. */
    public static boolean valueOrDefault(Boolean value, boolean defaultValue) {
        return value == null ? defaultValue : value;
    }

    /** The value; null is false. */
    public static boolean valueOf(Boolean value) {
        return value != null && value;
    }
}
