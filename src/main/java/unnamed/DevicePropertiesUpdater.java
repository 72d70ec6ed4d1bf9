package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.device.models.UpdateDevicePropertiesResultModel;

import java.util.Map;

/**
 * Reports device properties (status, firmware version, last sync) to the device service.
 */
public class DevicePropertiesUpdater {
    public static void update(long deviceId, Map<String, String> properties, Callback<UpdateDevicePropertiesResultModel> callback) {
        DeviceApi.updateProperties(deviceId, properties, callback);
    }
}
