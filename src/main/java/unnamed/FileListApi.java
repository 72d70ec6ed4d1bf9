package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.device.models.DeviceModel;
import com.dingtalk.dtiot_file.models.ListNewFileListResultModel;
import com.dingtalk.dtiot_file.models.LoadHistoryFileListResultModel;

import java.util.List;

/**
 * Requests to the cloud file store: a device's file list, older pages and changes since a version.
 */
public class FileListApi {
    public static void loadHistory(DeviceModel device, Long cursor, List<Long> excludeDeviceIds,
                                   Callback<LoadHistoryFileListResultModel> callback, boolean includeDeleted) {
        DeviceFileService.loadHistoryFiles(device, cursor, excludeDeviceIds, callback, includeDeleted);
    }

    public static void listNews(DeviceModel device, String syncFileVersion, Callback<ListNewFileListResultModel> callback) {
        DeviceFileService.listNewFiles(device, syncFileVersion, callback);
    }
}
