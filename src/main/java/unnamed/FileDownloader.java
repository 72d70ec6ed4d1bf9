/*
 * Fetches one cloud file to local storage in two steps: DeviceFileService first looks up the
 * file's download URL, then a FileDownloaderTask saves the file into the record folder. Every
 * outcome ends at the caller's callback, which gets either the absolute local path or a code and
 * reason; start and progress events are not passed on.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalkbase.tools.FileDownloaderTask;
import com.dingtalk.dtiot_file.models.QueryFileDownloadInfoRequestModel;
import com.dingtalk.dtiot_file.models.QueryFileDownloadInfoResultModel;

import java.io.File;

/**
 * Downloads a recording from the cloud file store: the device file service says where its content
 * is, and it is downloaded into the record folder; the callback gets the local path.
 */
public class FileDownloader {
    public static void downloadFile(String accountId, Integer accountType, String fileId, Callback<String> callback) {
        QueryFileDownloadInfoRequestModel request = new QueryFileDownloadInfoRequestModel();
        request.accountId = accountId;
        request.accountType = accountType;
        request.fileId = fileId;
        DeviceFileService.queryFileDownloadInfo(request, new Callback<QueryFileDownloadInfoResultModel>() {
            @Override
            public void onSuccess(QueryFileDownloadInfoResultModel result) {
                // A missing result or blank URL stops here with a fixed code and a reason naming
                // the fileId, before any download starts.
                if (result == null || android.text.TextUtils.isEmpty(result.downloadUrl)) {
                    callback.onException("1202", "no download url for " + fileId);
                    return;
                }
                String url = result.downloadUrl;
                // The local name is the URL's last path segment, without the query: for
                // .../rec/a1.mp3?sig=x it is a1.mp3. When the URL yields no segment, fileId is
                // used instead.
                String localName = android.net.Uri.parse(url).getLastPathSegment();
                if (android.text.TextUtils.isEmpty(localName)) {
                    localName = fileId;
                }
                new FileDownloaderTask(new FileDownloaderTask.DownloadTaskListener() {
                    @Override
                    public void onTaskStart() {
                    }

                    @Override
                    public void onDownloadBegin(long totalLength, String url) {
                    }

                    @Override
                    public void onDownloading(int progress, long downloaded) {
                    }

                    @Override
                    public void onDownloadFinished(String fileDir, String fileName) {
                        // The path is built from the folder and name the task reports, not from
                        // localName.
                        callback.onSuccess(new File(fileDir, fileName).getAbsolutePath());
                    }

                    @Override
                    public void onDownloadError(FileDownloaderTask.DownloaderError error) {
                        // Errors and cancellation both reach the caller with the same code, so
                        // only the reason text tells them apart.
                        callback.onException("2", "download failed: " + error.getMessage());
                    }

                    @Override
                    public void onDownloadCancel() {
                        callback.onException("2", "download cancelled");
                    }
                }).start(url, StorageDirectories.getInstance().getRecordPath(true), localName, null, null);
            }

            @Override
            public void onException(String code, String reason) {
                // Lookup failures pass the service's own code and reason through unchanged.
                callback.onException(code, reason);
            }
        });
    }

    /** Downloads a recording and keeps it in the record folder; the callback gets the path. */
    public static void downloadAndSaveFile(String accountId, int accountType, String fileId, Callback<String> callback) {
        // Makes the same request and uses the same callback as downloadFile; accountType is boxed
        // to Integer for it.
        downloadFile(accountId, accountType, fileId, callback);
    }
}
