package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.device.models.QueryUserBindDevicesResultModel;
import com.laiwang.idl.server.DeviceServer;

/**
 * Requests to the device service: the devices bound to the user.
 */
public class DeviceService {
    public static void queryUserBindDevices(Callback<QueryUserBindDevicesResultModel> callback) {
        callback.onSuccess(DeviceServer.getInstance().queryUserBindDevices());
    }
}
