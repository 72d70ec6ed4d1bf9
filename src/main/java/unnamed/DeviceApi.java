package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.device.models.UpdateDevicePropertiesResultModel;

import org.json.JSONObject;

import java.util.Map;

/**
 * Requests to the device service: unbinding and device properties.
 */
public class DeviceApi {
    public static void unbindV3(long deviceId, Callback<JSONObject> callback) {
        CloudService.unavailable("unbindV3", callback);
    }

    public static void updateProperties(long deviceId, Map<String, String> properties, Callback<UpdateDevicePropertiesResultModel> callback) {
        CloudService.unavailable("updateProperties", callback);
    }
}
