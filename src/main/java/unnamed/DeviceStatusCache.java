package unnamed;

import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;

/**
 * The last status each device reported (see DeviceStatusStore).
 */
public class DeviceStatusCache {
    private static final DeviceStatusCache INSTANCE = new DeviceStatusCache();

    public static DeviceStatusCache getInstance() {
        return INSTANCE;
    }

    public DingerDeviceStatus getDeviceStatus(long deviceId) {
        return DeviceStatusStore.getInstance().get(deviceId);
    }

    /** Firmware version the current device last reported; null when it reported none. */
    public String getIotVersion() {
        DingerDeviceStatus status = getDeviceStatus(DeviceInfoManager.getInstance().getCurrentDeviceId());
        return status == null ? null : status.version;
    }
}
