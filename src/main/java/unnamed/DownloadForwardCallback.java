/*
 * Relays the upload-and-create result for an entry whose file FileDownloadCallback just
 * downloaded, reaching the original query through that callback's queryCallback field. Success
 * uses deliverResult with the query's own fid and deviceId, and errors go unchanged to the caller
 * if one was given.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

/**
 * Forwards the minute result after a downloaded file was uploaded
 */
public class DownloadForwardCallback implements Callback<JSONObject> {
    final FileDownloadCallback fileDownloadCallback;

    public DownloadForwardCallback(FileDownloadCallback fileDownloadCallback) {
        this.fileDownloadCallback = fileDownloadCallback;
    }

    @Override
    public void onSuccess(JSONObject object) {
        MinuteQueryCallback query = this.fileDownloadCallback.queryCallback;
        query.generator.deliverResult(query.fid, query.deviceId, object, query.callback);
    }

    @Override
    public void onException(String errorCode, String reason) {
        Callback cb = this.fileDownloadCallback.queryCallback.callback;
        if (cb != null) {
            cb.onException(errorCode, reason);
        }
    }
}
