package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.dingtalk.dtiot_file.models.BatchUpdateFileToGroupResultModel;
import com.dingtalk.dtiot_file.models.FileDTO;

import java.util.List;

/**
 * Requests to the cloud file store of recordings, through the device file service client
 * (DeviceFileService). deleteFiles sends state 0, which the service takes as "normal" (recovered).
 */
public class CloudFileApi {
    public static void createFile(DingerEntryObject entry, Callback<FileDTO> callback) {
        DeviceFileService.createCloudFile(entry, callback);
    }

    public static void deleteFiles(List<String> fileIds, Callback<List<FileDTO>> callback) {
        DeviceFileService.deleteFiles(fileIds, 0, callback);
    }

    public static void updateFilesState(List<String> fileIds, int state, Callback<List<FileDTO>> callback) {
        DeviceFileService.deleteFiles(fileIds, state, callback);
    }

    public static void batchUpdateFileToGroup(List<String> fileIds, long groupId, Callback<BatchUpdateFileToGroupResultModel> callback) {
        DeviceFileService.batchUpdateFileToGroup(fileIds, groupId, callback);
    }
}
