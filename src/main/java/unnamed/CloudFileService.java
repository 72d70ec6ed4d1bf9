package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.dingtalk.dtiot_file.models.FileDTO;

import java.util.Map;

/**
 * Requests to the cloud file store: updating a recording's cloud file (name, attributes).
 */
public class CloudFileService {
    public static void updateCloudFile(DingerEntryObject entry, String fileName, int source, Map<String, String> attributes, Callback<FileDTO> callback) {
        if (fileName != null) {
            entry.fileName = fileName;
        }
        DeviceFileService.updateCloudFile(entry, null, source, attributes, callback);
    }
}
