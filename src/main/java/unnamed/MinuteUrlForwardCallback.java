/*
 * Finishes scene 2 when async V2 is off. The minutes URL from createMinuteAndUpdateDb is wrapped
 * by buildUrlJson using this entry's fid and deviceId, then delivered through deliverResult with
 * the query's ids. Errors, which createMinuteAndUpdateDb always reports as 1301, go to the caller
 * unchanged.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import org.json.JSONObject;

/**
 * Minutes generation completion callback (URL response)
 * Handles simple URL result for minutes generation result
 */
public class MinuteUrlForwardCallback implements Callback<String> {
    final MinuteQueryCallback queryCallback;
    final DingerEntryObject entry;

    public MinuteUrlForwardCallback(MinuteQueryCallback queryCallback, DingerEntryObject entry) {
        this.queryCallback = queryCallback;
        this.entry = entry;
    }

    @Override
    public void onSuccess(String mobileMinutesUrl) {
        JSONObject result = this.queryCallback.generator.buildUrlJson(this.entry.fid, this.entry.deviceId, mobileMinutesUrl);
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
