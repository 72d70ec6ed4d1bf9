package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDLog;

/**
 * The conference's usage statistics: each tracked action goes to the log with its conference.
 */
public final class ConfStatistics {
    private static final ConfStatistics INSTANCE = new ConfStatistics();

    private ConfStatistics() {
    }

    public static ConfStatistics getInstance() {
        return INSTANCE;
    }

    /** A mic turned on or off, and why. */
    public void trackMicToggle(IConfSession session, boolean open, ConfMember.StateCause cause) {
        DDLog.info("ConfStatistics", "mic_toggle conf=" + (session == null ? null : session.getConfId())
                + " open=" + open + " cause=" + cause);
    }
}
