package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.android.dingersdk.nativeInterface.AudioFileParam;
import com.android.dingersdk.nativeInterface.DingerAudioTools;
import com.android.dingersdk.nativeInterface.ExportProgressCallback;
import com.android.dingersdk.nativeInterface.MergeProgressCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Audio file work of the device module: export and merge through the device SDK, and download of
 * a recording kept in the cloud.
 */
public class AudioFileHelper {
    /** Exports a recording as the given type; the callback gets {"fid", "filePath"}. */
    public static void export(AudioFileParam param, String type, ExportProgressCallback progressCallback, Callback<JSONObject> callback, long fid) {
        String[] exportPath = new String[1];
        int result = DingerAudioTools.ExportAudioWithProgress(param, type, exportPath, progressCallback);
        answer(result, exportPath[0], fid, callback, "export");
    }

    /** Merges recordings into one file; the callback gets {"filePath"}. */
    public static void merge(AudioFileParam[] params, int duration, MergeProgressCallback progressCallback, Callback<JSONObject> callback) {
        String[] outputPath = new String[1];
        int result = DingerAudioTools.MergeAudioWithProgress(params, duration, outputPath, progressCallback);
        answer(result, outputPath[0], -1, callback, "merge");
    }

    private static void answer(int result, String path, long fid, Callback<JSONObject> callback, String op) {
        if (callback == null) {
            return;
        }
        if (result != DingerAudioTools.ExportErrorCode.SUCCESS.getValue() || path == null) {
            callback.onException("2", op + " failed: " + result);
            return;
        }
        JSONObject data = new JSONObject();
        try {
            if (fid >= 0) {
                data.put("fid", fid);
            }
            data.put("filePath", path);
        } catch (JSONException e) {
            callback.onException("2", e.getMessage());
            return;
        }
        callback.onSuccess(data);
    }

    public static boolean cancelExport() {
        return DingerAudioTools.CancelExport();
    }

    public static boolean cancelMerge() {
        return DingerAudioTools.CancelMerge();
    }

    /** Downloads a recording kept in the cloud; the callback gets the local path. */
    public static void download(String accountId, int accountType, String fileId, Callback<String> callback) {
        FileDownloader.downloadFile(accountId, accountType, fileId, callback);
    }
}
