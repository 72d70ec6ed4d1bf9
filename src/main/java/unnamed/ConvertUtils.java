/*
 * Turns text into an int or a long, trimming surrounding blanks first; null or unparsable text
 * gives the fallback. toInt and parseLong are the zero-fallback forms of parseInt and toLong.
 */
package unnamed;

/**
 * Lenient number conversions: text that does not parse gives the fallback.
 */
public class ConvertUtils {
    public static int toInt(String text) {
        return parseInt(text, 0);
    }

    public static long toLong(String text, long fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        // For example, " 42 " gives 42, while "4.2" or "9999999999" (beyond int range) give the
        // fallback.
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public static long parseLong(String text) {
        return toLong(text, 0L);
    }
}
