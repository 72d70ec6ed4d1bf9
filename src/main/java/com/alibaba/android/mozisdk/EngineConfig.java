package com.alibaba.android.mozisdk;

/**
 * The conference engine's switches, as the engine's config provider hands them; each part adds the
 * members its callers read.
 */
public class EngineConfig {
    // part 10
    /** Whether conference RPCs are resent by the auto-retry proxy (else each path retries by itself). */
    public boolean isRpcFastRetryEnabled;

    // part 10 (controls)
    /** The engine's gray switches; each is off until set. */
    public enum GrayKey {
        EXTERNAL_USER_ENABLED
    }

    private final java.util.Map<GrayKey, Boolean> properties = new java.util.concurrent.ConcurrentHashMap<>();

    public boolean getProperty(GrayKey key) {
        return Boolean.TRUE.equals(properties.get(key));
    }

    public void setProperty(GrayKey key, boolean value) {
        properties.put(key, value);
    }
}
