package com.alibaba.android.mozisdk;

/**
 * The conference engine's switches, as the engine's config provider hands them; each part adds the
 * members its callers read.
 */
public class EngineConfig {
    // part 10
    /** Whether conference RPCs are resent by the auto-retry proxy (else each path retries by itself). */
    public boolean isRpcFastRetryEnabled;
}
