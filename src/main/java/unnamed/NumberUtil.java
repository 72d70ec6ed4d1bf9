package unnamed;

/** Checks of numbers read from the server. */
public final class NumberUtil {
    private NumberUtil() {
    }

    /** A cursor or id below zero is not a valid one. */
    public static boolean isInvalid(Long value) {
        return value == null || value < 0L;
    }
}
