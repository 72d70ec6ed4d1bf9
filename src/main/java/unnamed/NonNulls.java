/*
 * Returns the value unchanged, or throws a NullPointerException with no message when it is null.
 */
package unnamed;

/**
 * Argument checks.
 */
public final class NonNulls {
    private NonNulls() {
    }

    public static <T> T requireNonNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
