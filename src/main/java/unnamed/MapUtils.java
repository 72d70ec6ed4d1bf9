package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps kept as JSON object text; each member is added by the part whose callers need it.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /** The keys of a JSON object text as strings; empty (never null) for empty or unreadable text. */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        JSONObject object = parseObject(json);
        if (object != null) {
            for (Map.Entry<String, Object> e : object.entrySet()) {
                map.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
            }
        }
        return map;
    }

    /** The two JSON object texts as one; a key of the second replaces the same key of the first. */
    public static String merge(String first, String second) {
        JSONObject merged = new JSONObject(true);
        JSONObject a = parseObject(first);
        JSONObject b = parseObject(second);
        if (a != null) {
            merged.putAll(a);
        }
        if (b != null) {
            merged.putAll(b);
        }
        return merged.toJSONString();
    }

    private static JSONObject parseObject(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The keys of a JSON object text as strings; null for empty or unreadable text. */
    public static Map<String, String> parseMap(String json) {
        return parseObject(json) == null ? null : toMap(json);
    }

    /** The map as JSON object text; "{}" for a null map. */
    public static String toJsonString(Map<String, String> map) {
        return map == null ? "{}" : JSON.toJSONString(map);
    }

    /** A map holding the one key with the array. */
    public static Map<String, Object> ofArray(String key, String[] values) {
        Map<String, Object> map = new java.util.HashMap<>();
        map.put(key, values);
        return map;
    }

    /** A map holding the one key with the value. */
    public static Map<String, Object> of(String key, String value) {
        Map<String, Object> map = new java.util.HashMap<>();
        map.put(key, value);
        return map;
    }

    /** A copy of the map; an empty map for null. */
    public static Map<String, Object> copyOf(Map<String, String> source) {
        Map<String, Object> map = new java.util.HashMap<>();
        if (source != null) {
            map.putAll(source);
        }
        return map;
    }

    // flash minutes forwarding
    /** The map as a JSON object text (as toJsonString). */
    public static String mapToJson(Map<String, String> map) {
        return toJsonString(map);
    }

    /** A JSON object text holding the one key. */
    public static String putString(String key, String value) {
        java.util.Map<String, String> map = new java.util.LinkedHashMap<>();
        map.put(key, value);
        return mapToJson(map);
    }

    // teleconf plugin
    /** The JSON object text as a map (as parseMap); empty for null or bad text. */
    public static Map<String, String> parse(String json) {
        return parseMap(json);
    }

    // session
    /** As the map given (null for none). */
    public static Map<String, String> toMap(Map<String, String> map) {
        return map;
    }

    /** The value under the key; null for no map or no value. */
    public static String getString(Map<String, String> map, String key) {
        return map == null ? null : map.get(key);
    }
}
