/*
 * Holds four device facts and turns them into the string map a sign-in call sends. Defaults reads
 * this install's persistent id when DeviceInfo is first loaded, so the app context must be
 * available before the class is first used.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The device facts sent with a sign-in call.
 */
public class DeviceInfo {
    /** This install's defaults: its device id as client id. */
    public static final Defaults defaults = new Defaults();

    public static final class Defaults {
        public final String clientId = DeviceIdUtil.getDeviceId(AppContextHolder.get().getContext());
    }

    private final String name;
    private final String model;
    private final String osVersion;
    private final String deviceId;

    public DeviceInfo(String name, String model, String osVersion, String deviceId) {
        this.name = name;
        this.model = model;
        this.osVersion = osVersion;
        this.deviceId = deviceId;
    }

    /**
     * Only name is skipped when null; model, osVersion and deviceId are put even when null, which
     * HashMap allows.
     */
    public Map<String, String> build() {
        Map<String, String> info = new HashMap<>();
        if (name != null) {
            info.put("name", name);
        }
        info.put("model", model);
        info.put("osVersion", osVersion);
        info.put("deviceId", deviceId);
        return info;
    }
}
