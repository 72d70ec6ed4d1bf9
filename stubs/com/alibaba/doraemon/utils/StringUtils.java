// Stands in for the app framework's (com.alibaba.doraemon) string helpers.
package com.alibaba.doraemon.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /** The parts joined in order; a null part adds "null", as string concatenation does. */
    public static String getAppendString(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
