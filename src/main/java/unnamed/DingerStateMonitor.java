package unnamed;

import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleBluetoothManager;
import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleDeviceState;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;

/**
 * Writes every change of the BLE link state to the module log.
 */
public class DingerStateMonitor {
    private final IObserver<BleDeviceState> observer = state -> NotifyLogger.log("DingerStateMonitor", "ble state: " + state);

    public void init() {
        BleBluetoothManager.getInstance().state.regist(observer);
    }
}
