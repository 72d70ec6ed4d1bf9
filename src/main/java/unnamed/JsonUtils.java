/*
 * Wraps fastjson so that reading or writing never throws a RuntimeException to the caller: null or
 * empty text, and any failure inside fastjson, come back as null. parse(String, Class) and
 * fromJson go straight to parseObject(String, Class), and toJson and toJsonString go straight to
 * toJSONString, so each alias behaves exactly like its target. toStringMap is the one method that
 * returns an empty map instead of null.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** JSON reading/writing through fastjson; unreadable input gives null. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        // A null result therefore cannot tell absent text apart from text fastjson could not read
        // or bind.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The TypeReference keeps a generic target type, e.g. new TypeReference<Map<String,
     * List<Long>>>() {}, which a plain Class cannot express.
     */
    public static <T> T parseObject(String json, TypeReference<T> type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    /** A value kept as it is when already of the class, parsed when it is JSON text; else null. */
    public static <T> T parse(Object value, Class<T> clazz) {
        // For example a value already of the class comes back as it is, the text "{\"a\":1}" is
        // parsed, and an Integer or null gives null.
        if (clazz.isInstance(value)) {
            return clazz.cast(value);
        }
        return value instanceof String ? parseObject((String) value, clazz) : null;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return parseObject(json, clazz);
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseArray(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Without a target class each element stays as fastjson's own JSONObject, JSONArray or plain
     * value.
     */
    public static JSONArray parseArray(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseArray(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJSONString(Object obj) {
        // A null object gives null without calling fastjson, unlike JSON.toJSONString.
        if (obj == null) {
            return null;
        }
        try {
            return JSON.toJSONString(obj);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String toJson(Object obj) {
        return toJSONString(obj);
    }

    public static String toJsonString(Object obj) {
        return toJSONString(obj);
    }

    /** A JSON object (its text, a map or a bean) as a flat map of string values; never null. */
    public static Map<String, String> toStringMap(Object obj) {
        // The map is created up front so every path, including null input and failure, returns a
        // map.
        Map<String, String> result = new HashMap<>();
        if (obj == null) {
            return result;
        }
        try {
            JSONObject json;
            if (obj instanceof String) {
                json = JSON.parseObject((String) obj);
            } else {
                // A bean or map converts to a JSONObject; a list, array or plain value converts to
                // something else and leaves the result empty.
                Object j = JSON.toJSON(obj);
                json = j instanceof JSONObject ? (JSONObject) j : null;
            }
            if (json != null) {
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    // Each value is turned into text with String.valueOf, e.g. {"a":1,"b":true}
                    // gives "a"→"1" and "b"→"true"; a null value stays null.
                    result.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
                }
            }
        } catch (RuntimeException e) {
            // Entries already copied before the failure are dropped, so the caller gets an empty
            // map rather than part of one.
            result.clear();
        }
        return result;
    }
}
