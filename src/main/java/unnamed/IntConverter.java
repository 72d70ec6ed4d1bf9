/*
 * Most methods delegate to NumberParser with a fixed default of 0, 0L or false. Only toIntSafely
 * parses on its own, and it reports failure as null instead of a number.
 */
package unnamed;

/** Boxed/wire values to primitives: a missing or unreadable value gives 0 / false / the default. */
public final class IntConverter {
    private IntConverter() {
    }

    public static int toInt(Object value) {
        return NumberParser.toInt(value, 0);
    }

    public static int toIntOrDefault(Object value, int def) {
        return NumberParser.toInt(value, def);
    }

    /** null when the value is missing or not a number. */
    public static Integer toIntSafely(Object value) {
        // Any Number is narrowed by intValue, so a Long 4294967297L gives 1 and a Double 2.9 gives
        // 2.
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                // The string is trimmed first, so " 42 " gives 42, while "4.2" or an out-of-range
                // value throws and ends as null.
                return Integer.valueOf(((String) value).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    public static int toValue(Object value) {
        return toInt(value);
    }

    public static long toLong(Object value) {
        return NumberParser.toLong(value);
    }

    public static long convert(Object value) {
        return NumberParser.toLong(value);
    }

    public static long parseLong(String value) {
        return NumberParser.parseLong(value, 0L);
    }

    public static boolean toBoolean(Object value) {
        return NumberParser.toBoolean(value, false);
    }

    public static boolean isTrue(Object value) {
        return NumberParser.toBoolean(value, false);
    }
}
