package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

/**
 * Answers a callback with an empty result.
 */
public class ResponseHelper {
    public static void respond(Callback<JSONObject> callback) {
        if (callback != null) {
            callback.onSuccess(new JSONObject());
        }
    }
}
