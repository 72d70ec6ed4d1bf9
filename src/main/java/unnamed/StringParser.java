package unnamed;

/** Numbers from text, with a fallback for null or unreadable text. */
public final class StringParser {
    private StringParser() {
    }

    public static long parseLong(String value, long fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
