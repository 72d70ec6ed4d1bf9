/*
 * Returns the value unchanged, or throws a NullPointerException with no message on null.
 */
package unnamed;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
