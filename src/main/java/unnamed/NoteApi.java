package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.dtiot_note.models.CreateNoteRequestModel;

import org.json.JSONObject;

/**
 * Requests to the note service: a mark the user set while recording.
 */
public class NoteApi {
    public static void createNote(CreateNoteRequestModel request, Callback<JSONObject> callback) {
        CloudService.unavailable("createNote", callback);
    }
}
