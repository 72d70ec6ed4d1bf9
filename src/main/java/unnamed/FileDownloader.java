package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/**
 * Downloads a recording from the cloud file store; the callback gets the local path.
 */
public class FileDownloader {
    public static void downloadFile(String accountId, Integer accountType, String fileId, Callback<String> callback) {
        CloudService.unavailable("downloadFile", callback);
    }

    /** Downloads a recording and keeps it in the record folder; the callback gets the path. */
    public static void downloadAndSaveFile(String accountId, int accountType, String fileId, Callback<String> callback) {
        downloadFile(accountId, accountType, fileId, callback);
    }
}
