package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.dingtalk.dtiot_file.models.BatchUpdateFileToGroupResultModel;
import com.dingtalk.dtiot_file.models.FileDTO;

import java.util.List;

/**
 * Requests to the cloud file store of recordings.
 */
public class CloudFileApi {
    public static void createFile(DingerEntryObject entry, Callback<FileDTO> callback) {
        CloudService.unavailable("createFile", callback);
    }

    public static void deleteFiles(List<String> fileIds, Callback<List<FileDTO>> callback) {
        CloudService.unavailable("deleteFiles", callback);
    }

    public static void updateFilesState(List<String> fileIds, int state, Callback<List<FileDTO>> callback) {
        CloudService.unavailable("updateFilesState", callback);
    }

    public static void batchUpdateFileToGroup(List<String> fileIds, long groupId, Callback<BatchUpdateFileToGroupResultModel> callback) {
        CloudService.unavailable("batchUpdateFileToGroup", callback);
    }
}
