package unnamed;

import com.alibaba.android.dingtalk.common.Callback;

/**
 * Downloads a recording from the cloud file store; the callback gets the local path.
 */
public class FileDownloader {
    public static void downloadFile(String accountId, Integer accountType, String fileId, Callback<String> callback) {
        CloudService.unavailable("downloadFile", callback);
    }
}
