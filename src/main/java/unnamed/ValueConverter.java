package unnamed;

/** Boxed or text values of synced models as plain numbers; null or unreadable gives 0. */
public final class ValueConverter {
    private ValueConverter() {
    }

    public static long toLong(Long value) {
        return value == null ? 0L : value;
    }

    public static int toInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static long parseLong(String value) {
        return StringParser.parseLong(value, 0L);
    }
}
