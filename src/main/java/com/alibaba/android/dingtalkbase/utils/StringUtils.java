package com.alibaba.android.dingtalkbase.utils;

/**
 * String helpers of the base layer.
 */
public class StringUtils {

    /** Keeps at most maxLength characters; a longer text is cut and ends with "...". */
    public static String ellipsize(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }
}
