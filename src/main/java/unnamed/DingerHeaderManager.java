package unnamed;

import com.alibaba.dingtalk.dingerimpl.Bluetooth.BleBluetoothManager;
import com.alibaba.dingtalk.dingerimpl.base.IObserver;

/**
 * Keeps the device bar up to date: each recording status change rebuilds it and tells the
 * registered device callbacks. The header's status is the bar's command: "hide" without the
 * recorder, or before it has recorded or sent files since the link came up; "show" while it
 * records or sends files; "keep" at any other state, which only updates a bar already shown. The
 * header's words tell the last of those states, or the end of the sync that followed.
 */
public class DingerHeaderManager {
    private boolean shown;
    private int words;
    private final IObserver<String> statusObserver = status -> DingerManager.getInstance().notifyDingerCallbacks(getHeader());

    public void init() {
        RecordingManager.getInstance().addStatusObserver(statusObserver);
    }

    public DingerHeader getHeader() {
        DingerHeader header = new DingerHeader();
        header.deviceId = DeviceInfoManager.getInstance().getCurrentDeviceId();
        header.connected = BleBluetoothManager.getInstance().isConnect();
        String state = RecordingManager.getInstance().getStatus();
        int stateWords = wordsOf(state);
        boolean ongoing = stateWords != 0 && !state.endsWith("_finish");
        if (!header.connected) {
            words = 0;
        } else if (ongoing || words != 0 && stateWords != 0) {
            words = stateWords;
        }
        header.status = words == 0 ? "hide" : ongoing ? "show" : "keep";
        header.words = words;
        header.shown = shown;
        return header;
    }

    private static int wordsOf(String state) {
        switch (state == null ? "" : state) {
            case "recording":
            case "resume":
                return R.string.dt_flash_minutes_control_recording;
            case "pause":
                return R.string.dt_flash_minutes_pause_record;
            case "syncing":
                return R.string.dt_dinger_file_syncing;
            case "wifi_transfer_start":
                return R.string.dt_dinger_wifi_transfer;
            case "syncing_finish":
            case "wifi_transfer_finish":
                return R.string.dt_dinger_wifi_transfer_complete;
            default:
                return 0;
        }
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
