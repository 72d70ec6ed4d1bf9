package unnamed;

/**
 * Tells the device event bus when the device finished authenticating.
 */
public class ConnectHelper {
    public void onConnected() {
        DingerManager.getInstance().sendToRecordBus("ble_connected",
                String.valueOf(DeviceInfoManager.getInstance().getCurrentDeviceId()));
    }

    /** After a Wi-Fi transfer the phone reconnects to the device over BLE. */
    public void startConnect(boolean direct) {
        NotifyLogger.log("ConnectHelper", "[startConnect] direct: " + direct);
        DingerManager.getInstance().tryStartBluetooth(direct ? "wifi_transfer_finish_direct" : "network_connected");
    }

    /** A recording fetched over Wi-Fi goes into the table; a synced one is also uploaded. */
    public void saveEntry(boolean autoSync, com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject entry) {
        DingerEntryManager.getInstance().insertOrUpdate(entry, null);
        if (autoSync) {
            DingerManager.getInstance().saveEntryAndUpload(entry);
        }
    }
}
