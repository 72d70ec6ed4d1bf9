/*
 * Calls go in order: setDeviceId and setConnectCallback, then start. start looks the device up
 * among the bound devices and hands its serial number and service id to DingerManager's BLE
 * connect with the same callback. stop shuts Bluetooth down whichever device is connecting.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleBluetoothManager;
import com.alibaba.dingtalk.dingerimpl.data.BleConnectInfo;
import com.dingtalk.device.models.DeviceModel;

import org.json.JSONObject;

/**
 * Connects this phone to the bound device another phone gave up, and stops trying when asked.
 */
public class DeviceConnector {
    private long deviceId = -1;
    private Callback<JSONObject> connectCallback;

    /**
     * A null id is stored as -1, which start then reports as not bound.
     */
    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId == null ? -1 : deviceId;
    }

    public void setConnectCallback(Callback<JSONObject> callback) {
        connectCallback = callback;
    }

    public void start() {
        DeviceModel model = DeviceInfoManager.getInstance().getDevice(deviceId);
        if (model == null) {
            CallbackInvoker.fail(connectCallback, "2", "device not bound: " + deviceId);
            return;
        }
        BleConnectInfo info = new BleConnectInfo();
        info.deviceId = deviceId;
        info.sn = model.sn;
        // A missing service id is sent as 0.
        info.devServeId = model.devServId == null ? 0 : model.devServId;
        DingerManager.getInstance().connectBle(info, connectCallback);
    }

    public void stop() {
        BleBluetoothManager.getInstance().stopBluetooth("DeviceConnector_stop", false);
    }
}
