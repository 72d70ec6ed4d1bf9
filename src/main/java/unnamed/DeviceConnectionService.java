package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.device_connection.models.DeviceConnectionDTO;
import com.dingtalk.device_connection.models.QueryDeviceConnectionListRequestModel;

import org.json.JSONObject;

import java.util.List;

/**
 * Requests to the device connection service: which phones use a device, and handing it over.
 */
public class DeviceConnectionService {
    public static void connect(long deviceId, String appDeviceId, Callback<JSONObject> callback) {
        CloudService.unavailable("connect", callback);
    }

    public static void disableConnect(long deviceId, String appDeviceId, Callback<JSONObject> callback) {
        CloudService.unavailable("disableConnect", callback);
    }

    public static void enableConnect(long deviceId, String appDeviceId, Callback<JSONObject> callback) {
        CloudService.unavailable("enableConnect", callback);
    }

    public static void queryDeviceConnections(QueryDeviceConnectionListRequestModel request, Callback<List<DeviceConnectionDTO>> callback) {
        CloudService.unavailable("queryDeviceConnections", callback);
    }
}
