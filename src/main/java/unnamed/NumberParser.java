package unnamed;

/**
 * Lenient number parsing: what cannot be read as a number gives 0 (or the given default).
 */
public class NumberParser {

    public static int parseInt(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int getIntValue(Integer value, int defaultValue) {
        return value == null ? defaultValue : value;
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static long parseLong(String value) {
        return parseLongOrDefault(value, 0L);
    }

    public static long parseLongOrDefault(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int toInt(Number value) {
        return value == null ? 0 : value.intValue();
    }

    public static long toLong(Number value, long defaultValue) {
        return value == null ? defaultValue : value.longValue();
    }

    public static boolean toBoolean(Boolean value) {
        return value != null && value;
    }
}
