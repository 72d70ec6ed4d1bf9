package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

/**
 * Requests to the note service: removing a mark set while recording.
 */
public class NoteMarkService {
    public static void removeNoteMark(String accountId, int accountType, String timestamp, Callback<JSONObject> callback) {
        CloudService.unavailable("removeNoteMark", callback);
    }
}
