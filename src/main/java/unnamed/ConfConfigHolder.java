/*
 * Process-wide store of conference config strings, filled by put and read back by toJson as one
 * flat JSON object. A later put on the same key overwrites the earlier value.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The conference config values the plugin was given, read back as one JSON object.
 */
public final class ConfConfigHolder {
    private static final ConfConfigHolder INSTANCE = new ConfConfigHolder();

    private final Map<String, String> values = new HashMap<>();

    public static ConfConfigHolder getInstance() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    public void clear() {
        values.clear();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // JSONObject.put with a null value removes the key, so entries holding null are left
            // out of the JSON.
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }
}
