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
}
