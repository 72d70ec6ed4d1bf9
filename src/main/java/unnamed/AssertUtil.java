/*
 * check throws IllegalStateException when the condition is false and does nothing otherwise.
 */
package unnamed;

/**
 * Stops at a broken expectation.
 */
public final class AssertUtil {
    private AssertUtil() {
    }

    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("assertion failed");
        }
    }
}
