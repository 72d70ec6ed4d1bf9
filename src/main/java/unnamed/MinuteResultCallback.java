/*
 * Converts the V2 generation response for the entry UploadMinuteCallback just uploaded into JSON
 * with buildRspJson and hands it straight to that callback's caller, without calling
 * deliverResult. When the chain started from MinuteQueryCallback, that caller is a forwarder,
 * which then runs deliverResult.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.data.GenMinutesRspObject;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import org.json.JSONObject;

/**
 * Callback for sync/async minutes generation results
 * Handles full GenMinutesRspObject with async status
 */
public class MinuteResultCallback implements Callback<GenMinutesRspObject> {
    private final UploadMinuteCallback uploadCallback;

    public MinuteResultCallback(UploadMinuteCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onSuccess(GenMinutesRspObject rspObject) {
        MinuteGenerator gen = uploadCallback.generator;
        DingerEntryObject entry = uploadCallback.entry;
        // A null from buildRspJson still goes out as a success.
        JSONObject result = gen.buildRspJson(entry.fid, entry.deviceId, rspObject);
        Callback cb = uploadCallback.callback;
        if (cb != null) {
            cb.onSuccess(result);
        }
    }

    @Override
    public void onException(String code, String reason) {
        Callback cb = uploadCallback.callback;
        if (cb != null) {
            cb.onException(code, reason);
        }
    }
}
