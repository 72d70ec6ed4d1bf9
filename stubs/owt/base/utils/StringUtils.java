// Stands in for the media engine SDK's string helper (owt.base.utils.StringUtils).
package owt.base.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** The parts joined in order; a null part adds nothing. */
    public static String getAppendString(String... parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
        }
        return sb.toString();
    }
}
