/*
 * Each parser trims its text and catches NumberFormatException, so null, empty or malformed input
 * gives the caller's default, or null for the boxed variants. The Object converters read a Number
 * directly, parse a String with these parsers, and give the default for anything else. Several
 * methods only forward to parseInt, parseLong or toLongOrDefault.
 */
package unnamed;

import android.text.TextUtils;

/** Lenient number/boolean parsing: bad or missing input gives the default. */
public final class NumberParser {
    private NumberParser() {
    }

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static int parseInt(String s, int def) {
        // Emptiness is checked before trimming, so whitespace-only text reaches Integer.parseInt
        // as "" and lands in the catch: " " gives def.
        if (TextUtils.isEmpty(s)) {
            return def;
        }
        try {
            // A value beyond int range also throws here, so "3000000000" gives def rather than a
            // wrapped number.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static int parseIntOrDefault(String s, int def) {
        return parseInt(s, def);
    }

    public static Integer parse(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static long parseLong(String s) {
        return parseLong(s, 0L);
    }

    public static long parseLong(String s, long def) {
        // Delegates to parseLongOrNull so the boxed and primitive forms share one trim and failure
        // rule; " 42 " gives 42, "4x" gives def.
        Long v = parseLongOrNull(s);
        return v != null ? v : def;
    }

    public static long parseLongOrDefault(String s, long def) {
        return parseLong(s, def);
    }

    public static long parseLongWithDefault(String s, long def) {
        return parseLong(s, def);
    }

    public static long parseLongSafe(String s) {
        return parseLong(s, 0L);
    }

    public static Long parseLongOrNull(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static boolean parseBoolean(String s, boolean def) {
        if (TextUtils.isEmpty(s)) {
            return def;
        }
        String v = s.trim();
        // Only true/false (in any case) and 1/0 are recognised; "yes" or "2" fall back to def.
        if ("true".equalsIgnoreCase(v) || "1".equals(v)) {
            return true;
        }
        if ("false".equalsIgnoreCase(v) || "0".equals(v)) {
            return false;
        }
        return def;
    }

    public static int getIntValue(Integer value, int def) {
        return value != null ? value : def;
    }

    public static int toInt(Object value) {
        return toInt(value, 0);
    }

    public static int toInt(Object value, int def) {
        if (value instanceof Number) {
            // Numbers are narrowed, not parsed: 3.9 gives 3, and a Long beyond int range wraps.
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            return parseInt((String) value, def);
        }
        return def;
    }

    public static int toIntOrDefault(Object value, int def) {
        return toInt(value, def);
    }

    public static long toLong(Object value) {
        return toLongOrDefault(value, 0L);
    }

    public static long toLongOrDefault(Object value, long def) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            return parseLong((String) value, def);
        }
        return def;
    }

    public static float toFloat(Object value) {
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        // Unlike the int and long converters, toFloat takes no default: bad text, null and other
        // types all give 0f.
        if (value instanceof String && !TextUtils.isEmpty((String) value)) {
            try {
                return Float.parseFloat(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0f;
            }
        }
        return 0f;
    }

    public static boolean toBoolean(Object value) {
        return toBoolean(value, false);
    }

    public static boolean toBoolean(Object value, boolean def) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // Non-zero means true, judged after intValue, so 0.5 counts as false.
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            return parseBoolean((String) value, def);
        }
        return def;
    }

    public static boolean isTrue(Object value) {
        return toBoolean(value, false);
    }

    /**
     * Same as toLongOrDefault.
     */
    public static long toLong(Object value, long def) {
        return toLongOrDefault(value, def);
    }
}
