/*
 * Compares two strings, treating two nulls as equal and null against any text as unequal.
 */
package unnamed;

/** Null-safe text comparison. */
public final class StringHelper {
    private StringHelper() {
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
