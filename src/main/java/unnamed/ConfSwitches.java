package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** The conference engine's feature switches; each is off until the app's gray config turns it on. */
public final class ConfSwitches {
    public static volatile boolean p2pRingAttachmentEnabled;
    public static volatile boolean closeRequestIdEnabled;

    private ConfSwitches() {
    }

    /** Whether peer-to-peer calls show the ring attachment chosen for the caller. */
    public static boolean isP2pRingAttachmentEnabled() {
        return p2pRingAttachmentEnabled;
    }

    /** Whether the close request carries a request id (so the server drops repeats). */
    public static boolean isCloseRequestIdEnabled(IConfSession session) {
        return closeRequestIdEnabled;
    }
}
