/*
 * Small null-tolerant helpers for building log text: concatenating any objects, joining a
 * collection with a separator, and an emptiness test.
 */
package unnamed;

import java.util.Collection;

/** String helpers of the conference services' log lines. */
public final class StrUtils {
    private StrUtils() {
    }

    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            // StringBuilder.append(Object) writes null as "null", so concat("a", null) gives
            // "anull".
            sb.append(part);
        }
        return sb.toString();
    }

    /** The items joined by the separator; "" for none. */
    public static String join(String separator, Collection<?> items) {
        if (items == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // The flag puts the separator only between items: [a, b, c] joined with ", " gives "a, b,
        // c".
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                sb.append(separator);
            }
            first = false;
            sb.append(item);
        }
        return sb.toString();
    }

    public static boolean isEmpty(CharSequence s) {
        // Null counts as empty, the same as "".
        return s == null || s.length() == 0;
    }
}
