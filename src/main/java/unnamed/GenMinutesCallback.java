/*
 * Finishes scene 2 when async V2 is on. The generation response is turned into JSON by
 * buildRspJson using this entry's fid and deviceId, then delivered through deliverResult with the
 * query's fid and deviceId. Errors from generation pass to the caller unchanged.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.data.GenMinutesRspObject;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import org.json.JSONObject;

/**
 * Callback for minutes generation with full response handling
 * Builds the JSON result from the response and delivers it
 */
public class GenMinutesCallback implements Callback<GenMinutesRspObject> {
    final MinuteQueryCallback queryCallback;
    final DingerEntryObject entry;

    public GenMinutesCallback(MinuteQueryCallback queryCallback, DingerEntryObject entry) {
        this.queryCallback = queryCallback;
        this.entry = entry;
    }

    @Override
    public void onSuccess(GenMinutesRspObject rspObject) {
        // buildRspJson returns null if building the JSON fails, and that null is still delivered
        // as a success value.
        JSONObject result = this.queryCallback.generator.buildRspJson(this.entry.fid, this.entry.deviceId, rspObject);
        MinuteQueryCallback query = this.queryCallback;
        query.generator.deliverResult(query.fid, query.deviceId, result, query.callback);
    }

    @Override
    public void onException(String errorCode, String reason) {
        Callback cb = this.queryCallback.callback;
        if (cb != null) {
            cb.onException(errorCode, reason);
        }
    }
}
