/*
 * A process-wide map from device id to the latest status object. Each put replaces the previous
 * status, and get returns null for a device that never reported one.
 */
package unnamed;

import com.alibaba.dingtalk.dingerimpl.data.DingerDeviceStatus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The last status each device reported, by device id.
 */
public class DeviceStatusStore {
    private static final DeviceStatusStore INSTANCE = new DeviceStatusStore();
    private final Map<Long, DingerDeviceStatus> statuses = new ConcurrentHashMap<>();

    public static DeviceStatusStore getInstance() {
        return INSTANCE;
    }

    public void put(long deviceId, DingerDeviceStatus status) {
        // A null status is ignored, so it never clears an entry.
        if (status != null) {
            statuses.put(deviceId, status);
        }
    }

    public DingerDeviceStatus get(long deviceId) {
        return statuses.get(deviceId);
    }
}
