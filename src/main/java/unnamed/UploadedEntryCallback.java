/*
 * Continues scene 4 after DingerManager has created the file record. The returned entry, not the
 * one from the database lookup, is uploaded and turned into minutes with the query's params, and
 * UploadForwardCallback reports back. A failure to create the record goes to the caller unchanged.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

/**
 * Receives the created entry and starts upload and minute creation
 */
public class UploadedEntryCallback implements Callback<DingerEntryObject> {
    final MinuteQueryCallback queryCallback;

    public UploadedEntryCallback(MinuteQueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public void onSuccess(DingerEntryObject entry) {
        MinuteQueryCallback query = this.queryCallback;
        query.generator.uploadAndCreateMinute(entry, query.params, new UploadForwardCallback(this));
    }

    @Override
    public void onException(String errorCode, String reason) {
        Callback cb = this.queryCallback.callback;
        if (cb != null) {
            cb.onException(errorCode, reason);
        }
    }
}
