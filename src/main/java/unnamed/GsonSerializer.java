package unnamed;

import com.google.gson.Gson;

/**
 * JSON through one shared Gson.
 */
public final class GsonSerializer {
    private static final Gson GSON = new Gson();

    private GsonSerializer() {
    }

    public static String serialize(Object obj) {
        return GSON.toJson(obj);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /** Null for empty or unreadable JSON. */
    public static <T> T fromJson(String json, Class<T> clz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The object as JSON through the given Gson. */
    public static String serialize(Gson gson, Object obj) {
        return gson.toJson(obj);
    }
}
