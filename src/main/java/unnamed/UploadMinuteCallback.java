/*
 * Sits between uploadFile and minute creation. A successful upload, whose empty JSON payload is
 * ignored, starts createMinuteAndUpdateDbV2 or createMinuteAndUpdateDb depending on the async V2
 * flag read at that moment. The result callback reads generator, entry and callback back from this
 * object, and upload errors go straight to the caller.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

import java.util.Map;

import org.json.JSONObject;

/**
 * Handles upload completion and triggers minutes creation
 */
public class UploadMinuteCallback implements Callback<JSONObject> {
    final MinuteGenerator generator;
    final DingerEntryObject entry;
    final Map params;
    final Callback callback;

    public UploadMinuteCallback(MinuteGenerator generator, DingerEntryObject entry, Map params,
                               Callback callback) {
        this.generator = generator;
        this.entry = entry;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject object) {
        if (A1FeatureConfig.isMinutesAsyncV2Enabled()) {
            generator.createMinuteAndUpdateDbV2(entry, params, new MinuteResultCallback(this));
            return;
        }
        generator.createMinuteAndUpdateDb(entry, params, new MinuteUrlCallback(this));
    }

    @Override
    public void onException(String errorCode, String reason) {
        if (callback != null) {
            callback.onException(errorCode, reason);
        }
    }
}
