/*
 * Ends scene 4, where DingerManager created the file record and UploadedEntryCallback then
 * uploaded it and created minutes. It reaches the original query through the UploadedEntryCallback
 * that built it. Success goes through deliverResult, and errors go unchanged to the caller when
 * one exists.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

/**
 * Callback for upload completion and status
 * Final step in the minutes generation pipeline
 */
public class UploadForwardCallback implements Callback<JSONObject> {
    final UploadedEntryCallback uploadedEntryCallback;

    public UploadForwardCallback(UploadedEntryCallback uploadedEntryCallback) {
        this.uploadedEntryCallback = uploadedEntryCallback;
    }

    @Override
    public void onSuccess(JSONObject object) {
        MinuteQueryCallback query = this.uploadedEntryCallback.queryCallback;
        query.generator.deliverResult(query.fid, query.deviceId, object, query.callback);
    }

    @Override
    public void onException(String errorCode, String reason) {
        Callback cb = this.uploadedEntryCallback.queryCallback.callback;
        if (cb != null) {
            cb.onException(errorCode, reason);
        }
    }
}
