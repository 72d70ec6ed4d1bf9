package com.alibaba.android.dingtalkbase.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** String helpers: null-safe checks, concatenation of log parts, truncation, small parsers. */
public final class StringUtils {
    private StringUtils() {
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

    public static String nonNull(String s) {
        return s == null ? "" : s;
    }

    public static String safeString(String s) {
        return nonNull(s);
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

    public static String concatStrings(Object... parts) {
        return concat(parts);
    }

    public static String concatValues(Object... parts) {
        return concat(parts);
    }

    public static String getAppendString(Object... parts) {
        return concat(parts);
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String concatWithLong(String prefix, long value) {
        return prefix + value;
    }

    public static String formatBoolean(String name, boolean value) {
        return name + ":" + value;
    }

    /** A text longer than maxLength is cut to its first maxLength characters, followed by "...". */
    public static String ellipsize(String s, int maxLength) {
        if (s == null || s.length() <= maxLength) {
            return s;
        }
        return s.substring(0, maxLength) + "...";
    }

    /** At most maxLength characters, cut without a mark. */
    public static String truncate(String s, int maxLength) {
        if (s == null || s.length() <= maxLength) {
            return s;
        }
        return s.substring(0, maxLength);
    }

    /** A link without a scheme gets "http://". */
    public static String normalizeLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return link;
        }
        String l = link.trim();
        return l.contains("://") ? l : "http://" + l;
    }

    /** Each open id in the text replaced by the name it maps to. */
    public static String replaceAtOpenIds(String text, Map<String, String> atOpenIds) {
        if (text == null || atOpenIds == null) {
            return text;
        }
        String result = text;
        for (Map.Entry<String, String> e : atOpenIds.entrySet()) {
            if (!TextUtils.isEmpty(e.getKey()) && e.getValue() != null) {
                result = result.replace(e.getKey(), e.getValue());
            }
        }
        return result;
    }

    /** A JSON object text as an ordered string map (empty when it is not one). */
    public static LinkedHashMap<String, String> parseLinkedHashMap(String json) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, obj.optString(k));
            }
        } catch (JSONException e) {
            map.clear();
        }
        return map;
    }

    /** The JSON object held by a string resource, as an ordered string map. */
    public static LinkedHashMap<String, String> parseLinkedHashMap(int resId) {
        return parseLinkedHashMap(unnamed.ResourceUtils.getString(resId));
    }

    public static Map<String, String> parseStringMap(String json) {
        return parseLinkedHashMap(json);
    }
}
