package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDLog;

/**
 * Tracks the conference's milestones (e.g. the stream mixed) to the log with their conference.
 */
public final class ConfTracker {
    private static final ConfTracker INSTANCE = new ConfTracker();

    private ConfTracker() {
    }

    public static ConfTracker getInstance() {
        return INSTANCE;
    }

    public void onMixStreamSuccess(IConfSession session) {
        track("mix_stream_success", session);
    }

    public void onMixStreamFail(IConfSession session) {
        track("mix_stream_fail", session);
    }

    private void track(String event, IConfSession session) {
        DDLog.info("ConfTracker", event + " conf=" + (session == null ? null : session.getConfId()));
    }
}
