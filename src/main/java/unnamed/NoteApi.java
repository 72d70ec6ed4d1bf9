package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.dtiot_file.client.DeviceFileIService;
import com.dingtalk.dtiot_note.models.CreateNoteRequestModel;
import com.laiwang.idl.server.DeviceFileServer;

import org.json.JSONObject;

/**
 * Requests to the note service: a mark the user set while recording. The device file server keeps
 * the marks with the recordings.
 */
public class NoteApi {
    public static void createNote(CreateNoteRequestModel request, Callback<JSONObject> callback) {
        Object server = ServiceLocator.getService(DeviceFileIService.class);
        if (!(server instanceof DeviceFileServer)) {
            callback.onException("3", "service is null!");
            return;
        }
        ((DeviceFileServer) server).createNote(request);
        callback.onSuccess(new JSONObject());
    }
}
