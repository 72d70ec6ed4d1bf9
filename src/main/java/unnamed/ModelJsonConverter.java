package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/** Turns a conference model into the JSON object handed to the web page. */
public final class ModelJsonConverter {
    private ModelJsonConverter() {
    }

    public static JSONObject convert(Object model) {
        Object json = JSON.toJSON(model);
        return json instanceof JSONObject ? (JSONObject) json : new JSONObject();
    }
}
