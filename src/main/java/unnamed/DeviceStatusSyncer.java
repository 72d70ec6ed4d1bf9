package unnamed;

import com.alibaba.dingtalk.dingerimpl.base.IObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the device's recording state to the server as its "device_status" property, when
 * property reporting is on.
 */
public class DeviceStatusSyncer {
    private final IObserver<String> statusObserver = status -> {
        if (!A1FeatureConfig.isReportDevicePropertiesEnabled()) {
            return;
        }
        if (!"recording".equals(status) && !"recording_finish".equals(status)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("device_status", status);
        DevicePropertiesUpdater.update(DeviceInfoManager.getInstance().getIntDeviceId(), params, null);
    };

    public void init() {
        RecordingManager.getInstance().addStatusObserver(statusObserver);
    }
}
