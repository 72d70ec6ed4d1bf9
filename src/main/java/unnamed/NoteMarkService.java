package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.dtiot_file.client.DeviceFileIService;
import com.laiwang.idl.server.DeviceFileServer;

import org.json.JSONObject;

/**
 * Requests to the note service: removing a mark set while recording, by the timestamp (s into the
 * recording) it was set at.
 */
public class NoteMarkService {
    public static void removeNoteMark(String accountId, int accountType, String timestamp, Callback<JSONObject> callback) {
        Object server = ServiceLocator.getService(DeviceFileIService.class);
        if (!(server instanceof DeviceFileServer)) {
            callback.onException("3", "service is null!");
        } else if (((DeviceFileServer) server).removeNote(accountId, accountType, NumberParser.parseLong(timestamp) * 1000)) {
            callback.onSuccess(new JSONObject());
        } else {
            callback.onException("2", "no note at " + timestamp);
        }
    }
}
