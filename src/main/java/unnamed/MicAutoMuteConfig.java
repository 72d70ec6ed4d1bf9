package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * When joiners' mics are closed on their own: from the number of members the conference's server
 * config names.
 */
public final class MicAutoMuteConfig {
    private MicAutoMuteConfig() {
    }

    /** From how many members on a joiner's mic is closed; Integer.MAX_VALUE when the conference names none. */
    public static int getJoinMuteThreshold(IConfSession session) {
        if (session == null || session.getConfInfo() == null || session.getConfInfo().joinMuteThreshold == null) {
            return Integer.MAX_VALUE;
        }
        return session.getConfInfo().joinMuteThreshold;
    }
}
