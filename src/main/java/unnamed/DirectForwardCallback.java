/*
 * Relays the outcome of uploadAndCreateMinute, started by MinuteQueryCallback for an entry that
 * has a fileId, back to that query's caller. Success goes through deliverResult, which also
 * refreshes the device's file list. Errors pass through unchanged.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

import org.json.JSONObject;

/**
 * Callback for direct delivery without additional processing
 * Forwards result directly to original callback
 */
public class DirectForwardCallback implements Callback<JSONObject> {
    final MinuteQueryCallback queryCallback;

    public DirectForwardCallback(MinuteQueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public void onSuccess(JSONObject object) {
        MinuteQueryCallback query = this.queryCallback;
        query.generator.deliverResult(query.fid, query.deviceId, object, query.callback);
    }

    @Override
    public void onException(String errorCode, String reason) {
        Callback cb = this.queryCallback.callback;
        // With no caller callback, the error is simply dropped.
        if (cb != null) {
            cb.onException(errorCode, reason);
        }
    }
}
