package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.device.models.QueryUserBindDevicesResultModel;

/**
 * Requests to the device service: the devices bound to the user.
 */
public class DeviceService {
    public static void queryUserBindDevices(Callback<QueryUserBindDevicesResultModel> callback) {
        CloudService.unavailable("queryUserBindDevices", callback);
    }
}
