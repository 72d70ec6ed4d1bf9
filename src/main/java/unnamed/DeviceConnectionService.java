/*
 * Each call goes to DeviceServer synchronously and answers the callback before returning. connect
 * and enableConnect both set the link to CONNECTED and differ only in the operation name used in
 * error messages, while disableConnect sets DISABLED. answer turns the returned connection into a
 * JSON object of its id and state, or into an error when there is none.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.dingtalk.device_connection.models.DeviceConnectionDTO;
import com.dingtalk.device_connection.models.QueryDeviceConnectionListRequestModel;
import com.laiwang.idl.server.DeviceServer;

import org.json.JSONObject;

import java.util.List;

/**
 * Requests to the device connection service: which phones use a device, and handing it over.
 */
public class DeviceConnectionService {
    public static void connect(long deviceId, String appDeviceId, Callback<JSONObject> callback) {
        answer(DeviceServer.getInstance().setConnection(deviceId, appDeviceId, DeviceServer.CONNECTED), "connect", callback);
    }

    public static void disableConnect(long deviceId, String appDeviceId, Callback<JSONObject> callback) {
        answer(DeviceServer.getInstance().setConnection(deviceId, appDeviceId, DeviceServer.DISABLED), "disableConnect", callback);
    }

    public static void enableConnect(long deviceId, String appDeviceId, Callback<JSONObject> callback) {
        answer(DeviceServer.getInstance().setConnection(deviceId, appDeviceId, DeviceServer.CONNECTED), "enableConnect", callback);
    }

    /**
     * request must not be null; the list is passed on as the server returns it, with no error
     * path.
     */
    public static void queryDeviceConnections(QueryDeviceConnectionListRequestModel request, Callback<List<DeviceConnectionDTO>> callback) {
        callback.onSuccess(DeviceServer.getInstance().queryConnections(request.deviceId));
    }

    /**
     * A null callback drops the answer. A null connection becomes error code "2" prefixed with op,
     * e.g. "disableConnect: device not bound".
     */
    private static void answer(DeviceConnectionDTO connection, String op, Callback<JSONObject> callback) {
        if (callback == null) {
            return;
        }
        if (connection == null) {
            callback.onException("2", op + ": device not bound");
            return;
        }
        try {
            callback.onSuccess(new JSONObject().put("connectionId", connection.connectionId).put("state", connection.state));
        } catch (org.json.JSONException e) {
            callback.onException("2", e.getMessage());
        }
    }
}
