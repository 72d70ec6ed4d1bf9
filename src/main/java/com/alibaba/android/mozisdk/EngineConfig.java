package com.alibaba.android.mozisdk;

/**
 * The conference engine's switches, as the engine's config provider hands them; each part adds the
 * members its callers read.
 */
public class EngineConfig {
    /** Whether conference RPCs are resent by the auto-retry proxy (else each path retries by itself). */
    public boolean isRpcFastRetryEnabled;

    // controls
    /** The engine's gray switches; each is off until set. */
    public enum GrayKey {
        EXTERNAL_USER_ENABLED,
        // engine
        USE_BLUETOOTH_DETECTOR_V3,
        OPT_GUARANTEED_BLUETOOTH_PERMISSION_250807,
        OPT_BLUETOOTH_BUGFIX_250828,
        HOOK_FD_CHECK,
        // session
        DISABLE_LARGE_CONF
    }

    private final java.util.Map<GrayKey, Boolean> properties = new java.util.concurrent.ConcurrentHashMap<>();

    public boolean getProperty(GrayKey key) {
        return Boolean.TRUE.equals(properties.get(key));
    }

    public void setProperty(GrayKey key, boolean value) {
        properties.put(key, value);
    }

    // engine
    /** Whether pushed invitations and peer calls ring on this device. */
    public boolean enableIncomingCall = true;
    /** The most media channels open at once (0: no limit). */
    public int maxChannelCount;
    /** Devices whose OpenSL ES audio the media engine must not use. */
    public String openslesBlacklist;
    public String audioDeviceDefaultConfig;
    /** Device models that decode video in software first. */
    public String[] preferSoftDecodeWhitelist;
}
