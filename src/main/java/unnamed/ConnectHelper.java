package unnamed;

/**
 * Tells the device event bus when the device finished authenticating.
 */
public class ConnectHelper {
    public void onConnected() {
        DingerManager.getInstance().sendToRecordBus("ble_connected",
                String.valueOf(DeviceInfoManager.getInstance().getCurrentDeviceId()));
    }
}
