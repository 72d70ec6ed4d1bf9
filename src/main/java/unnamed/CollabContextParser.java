package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the collaborative context a document hands to a conference (a JSON object) as text
 * entries; text that is not a JSON object gives no entries.
 */
public final class CollabContextParser {
    private CollabContextParser() {
    }

    public static Map<String, String> parse(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            LogWriter.log("CollabContextParser", "bad collaborative context");
        }
        return map;
    }
}
