/*
 * Forwards each call unchanged to the like-named method of the dingtalkbase StringUtils. Every
 * result, including how null, empty or over-long input is handled, is decided there and not here.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The string helpers of com.alibaba.android.dingtalkbase.utils.StringUtils, for the callers that use them from this package. */
public final class StringUtils {
    /**
     * The private constructor keeps the class from being instantiated outside it, since it only
     * carries static forwarders.
     */
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.isBlank(s);
    }

    public static boolean equals(String a, String b) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.equals(a, b);
    }

    public static String nonNull(String s) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.nonNull(s);
    }

    public static String safeString(String s) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.safeString(s);
    }

    /**
     * concat, concatStrings, concatValues, getAppendString and join hand their varargs array on as
     * that same array. The target therefore sees the caller's elements, not one nested array.
     */
    public static String concat(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.concat(parts);
    }

    public static String concatStrings(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.concatStrings(parts);
    }

    public static String concatValues(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.concatValues(parts);
    }

    public static String getAppendString(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.getAppendString(parts);
    }

    public static String join(Object... parts) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.join(parts);
    }

    /**
     * Takes the value as a primitive long, so callers avoid boxing it into the Object varargs of
     * concat.
     */
    public static String concatWithLong(String prefix, long value) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.concatWithLong(prefix, value);
    }

    public static String formatBoolean(String name, boolean value) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.formatBoolean(name, value);
    }

    /**
     * Both length limits pass maxLength on as given; zero or negative values are not checked here.
     */
    public static String ellipsize(String s, int maxLength) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.ellipsize(s, maxLength);
    }

    public static String truncate(String s, int maxLength) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.truncate(s, maxLength);
    }

    public static String normalizeLink(String link) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.normalizeLink(link);
    }

    public static String replaceAtOpenIds(String text, Map<String, String> atOpenIds) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.replaceAtOpenIds(text, atOpenIds);
    }

    /**
     * The overload is picked by the argument's static type, String here and int below; a literal
     * null argument can only select this String version.
     */
    public static LinkedHashMap<String, String> parseLinkedHashMap(String json) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.parseLinkedHashMap(json);
    }

    public static LinkedHashMap<String, String> parseLinkedHashMap(int resId) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.parseLinkedHashMap(resId);
    }

    /**
     * Declares the plain Map type, unlike the two LinkedHashMap overloads, so this signature
     * promises callers no entry order.
     */
    public static Map<String, String> parseStringMap(String json) {
        return com.alibaba.android.dingtalkbase.utils.StringUtils.parseStringMap(json);
    }
}
