/*
 * Checks a field JSON object and reports to the callback either an error or a flat string map of
 * its type, id, version, and the uid and orgId read from its data object.
 */
package unnamed;

import com.alibaba.android.user.profile.dynamic.middleware.parser.IDynamicFieldParser;
import com.alibaba.android.user.profile.dynamic.middleware.parser.IFieldParseCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WorkCircleFieldParser implements IDynamicFieldParser {
    @Override
    public void parse(JSONObject fieldJsonObject, IFieldParseCallback callback) {
        Map<String, String> resultMap = new HashMap<>();

        if (fieldJsonObject == null) {
            // With a null callback, a failed parse returns silently and a successful one produces
            // no output.
            if (callback != null) {
                callback.onException("DynamicFieldWorkCircleParser", "fieldJsonObject: " + "null");
            }
            return;
        }

        // optString does not return null, so a missing type, id or version passes through without
        // an error.
        String type = fieldJsonObject.optString("type");
        String id = fieldJsonObject.optString("id");
        String version = fieldJsonObject.optString("version");
        JSONObject dataObject = fieldJsonObject.optJSONObject("data");

        if (dataObject == null) {
            if (callback != null) {
                callback.onException("DynamicFieldWorkCircleParser", "must params is empty: " + "data");
            }
            return;
        }

        // -1 serves as the missing marker, so a real uid or orgId of -1 is rejected too, as is any
        // value that optLong cannot read as a number.
        long uid = dataObject.optLong("uid", -1);
        long orgId = dataObject.optLong("orgId", -1);

        if (uid == -1 || orgId == -1) {
            if (callback != null) {
                callback.onException("DynamicFieldWorkCircleParser", "must params is empty: " + "uid: " + uid + " orgId: " + orgId);
            }
            return;
        }

        resultMap.put("type", type);
        resultMap.put("id", id);
        resultMap.put("uid", String.valueOf(uid));
        resultMap.put("orgId", String.valueOf(orgId));
        resultMap.put("version", String.valueOf(version));

        if (callback != null) {
            callback.onSuccess(resultMap);
        }
    }
}
