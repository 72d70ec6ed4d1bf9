/*
 * Both methods call DeviceServer synchronously and answer the callback before returning. A failed
 * unbind goes to onException with code "404", while a property update always reports onSuccess and
 * carries the outcome in the result's success flag.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.device.models.UpdateDevicePropertiesResultModel;
import com.laiwang.idl.server.DeviceServer;

import org.json.JSONObject;

import java.util.Map;

/**
 * Requests to the device service: unbinding and device properties.
 */
public class DeviceApi {
    public static void unbindV3(long deviceId, Callback<JSONObject> callback) {
        if (DeviceServer.getInstance().unbind(deviceId)) {
            callback.onSuccess(new JSONObject());
        } else {
            callback.onException("404", "device not bound: " + deviceId);
        }
    }

    /**
     * The callback may be null, for reports that need no answer; success is true only when the
     * server returns a non-null answer.
     */
    public static void updateProperties(long deviceId, Map<String, String> properties, Callback<UpdateDevicePropertiesResultModel> callback) {
        UpdateDevicePropertiesResultModel result = new UpdateDevicePropertiesResultModel();
        result.success = DeviceServer.getInstance().updateProperties(deviceId, properties) != null;
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
