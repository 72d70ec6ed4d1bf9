/*
 * Copies each top-level key of the JSON object into a new map and hands it to the callback on the
 * calling thread.
 */
package unnamed;

import com.alibaba.android.mozisdk.utils.DDCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the conference params a page passes as JSON into text entries; null params fail.
 */
public final class ConfParamsFetcher {
    private ConfParamsFetcher() {
    }

    public static void fetch(JSONObject params, DDCallback<Map<String, String>> callback) {
        if (params == null) {
            callback.onFail(ConfError.create("-1", "no params"));
            return;
        }
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString yields the value as text, so numbers, booleans and nested objects all
            // arrive as strings.
            map.put(key, params.optString(key));
        }
        callback.onSuccess(map);
    }
}
