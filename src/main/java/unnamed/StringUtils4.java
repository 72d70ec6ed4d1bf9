package unnamed;

import android.text.TextUtils;

/** String helpers of the conference code: null-safe checks and joining log parts. */
public final class StringUtils4 {
    private StringUtils4() {
    }

    /** The parts joined, each as String.valueOf would write it. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object p : parts) {
                sb.append(p);
            }
        }
        return sb.toString();
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** The items joined with the separator. */
    public static String join(CharSequence separator, Iterable<?> items) {
        return items == null ? "" : TextUtils.join(separator, items);
    }
}
