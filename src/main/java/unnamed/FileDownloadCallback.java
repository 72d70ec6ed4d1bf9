/*
 * Handles the download that MinuteQueryCallback starts when no database entry exists. A non-empty
 * path is written into the newly built entry, which then goes through uploadAndCreateMinute, and
 * DownloadForwardCallback carries the result back to the caller. An empty path or a download error
 * ends the request with an error.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;

/**
 * Callback for handling the result of a file download from server
 * Sets the downloaded path and continues with upload and minute creation
 */
public class FileDownloadCallback implements Callback<String> {
    final MinuteQueryCallback queryCallback;
    final DingerEntryObject entry;

    public FileDownloadCallback(MinuteQueryCallback queryCallback, DingerEntryObject entry) {
        this.queryCallback = queryCallback;
        this.entry = entry;
    }

    @Override
    public void onSuccess(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            // The entry must carry the local path before uploadAndCreateMinute runs, because that
            // method checks the path and, when the error-code feature is on, rejects or
            // re-downloads an empty or missing file.
            this.entry.filePath = filePath;
            MinuteQueryCallback query = this.queryCallback;
            query.generator.uploadAndCreateMinute(entry, query.params, new DownloadForwardCallback(this));
            return;
        }
        Callback cb = this.queryCallback.callback;
        if (cb != null) {
            DingerLogger.log("MinuteGeneral", "[getMinute] queryByID-onException, code: ", "1202", ", reason: ", "file has no file path");
            cb.onException("2", "文件下载失败");
        }
    }

    @Override
    public void onException(String errorCode, String reason) {
        DingerLogger.log("MinuteGeneral", "[audio] downloadAndSaveFile-onException, code: ", errorCode, ", reason: ", reason);
        Callback cb = this.queryCallback.callback;
        if (cb != null) {
            cb.onException(errorCode, reason);
        }
    }
}
