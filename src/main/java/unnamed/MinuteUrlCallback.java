package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import org.json.JSONObject;

/**
 * Callback for minutes URL retrieval when only URL is needed
 * Wraps the URL into a JSON result for the original callback
 */
public class MinuteUrlCallback implements Callback<String> {
    /**
     * Shares the generator, entry and caller callback held by the upload step.
     */
    private final UploadMinuteCallback uploadCallback;

    public MinuteUrlCallback(UploadMinuteCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    /**
     * Wraps the URL as {deviceId, fid, mobileMinutesUrl}. If JSON building fails, the caller
     * receives null.
     */
    @Override
    public void onSuccess(String mobileMinutesUrl) {
        MinuteGenerator gen = uploadCallback.generator;
        DingerEntryObject entry = uploadCallback.entry;
        JSONObject result = gen.buildUrlJson(entry.fid, entry.deviceId, mobileMinutesUrl);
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
