package unnamed;

import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleBluetoothManager;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;

/**
 * Keeps the device bar up to date: each recording status change rebuilds it and tells the
 * registered device callbacks.
 */
public class DingerHeaderManager {
    private boolean shown;
    private final IObserver<String> statusObserver = status -> DingerManager.getInstance().notifyDingerCallbacks(getHeader());

    public void init() {
        RecordingManager.getInstance().addStatusObserver(statusObserver);
    }

    public DingerHeader getHeader() {
        DingerHeader header = new DingerHeader();
        header.deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
        header.connected = BleBluetoothManager.getInstance().isConnect();
        header.status = RecordingManager.getInstance().getStatus();
        header.shown = shown;
        return header;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
