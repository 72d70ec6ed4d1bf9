package unnamed;

import com.alibaba.android.mozisdk.ConfEngine;

/**
 * Answers whether a teleconference session is open in this process.
 */
public final class ConfSessionManager {
    private static final ConfSessionManager INSTANCE = new ConfSessionManager();

    public static ConfSessionManager getInstance() {
        return INSTANCE;
    }

    /** True while the conference engine holds a current session. */
    public boolean getSession() {
        return ConfEngine.getInstance().getCurrentSession() != null;
    }
}
