package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** The conference features a session's calls depend on. */
public final class ConfFeatures {
    private ConfFeatures() {
    }

    /** Whether the session's close request carries a request id (the same switch as its join request). */
    public static boolean isRequestIdEnabled(IConfSession session) {
        return FeatureSwitches.isRequestIdEnabled(session);
    }
}
