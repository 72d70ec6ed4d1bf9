package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * States of the recorder devices the app has seen: which ones record from an alternate source.
 */
public final class DeviceStateManager {
    private static final DeviceStateManager INSTANCE = new DeviceStateManager();

    private final Set<Long> alternateSource = ConcurrentHashMap.newKeySet();

    private DeviceStateManager() {
    }

    public static DeviceStateManager getInstance() {
        return INSTANCE;
    }

    public void setAlternateSource(long deviceId, boolean alternate) {
        if (alternate) {
            alternateSource.add(deviceId);
        } else {
            alternateSource.remove(deviceId);
        }
    }

    public boolean isAlternateSource(Long deviceId) {
        return deviceId != null && alternateSource.contains(deviceId);
    }
}
