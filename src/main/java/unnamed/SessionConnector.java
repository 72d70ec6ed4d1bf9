/*
 * Keeps the session it was built for and the media client attached later. It logs each participant
 * joining and leaving together with the conference id. Calling attach again replaces the client.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.MoziParticipant;
import com.alibaba.android.mozisdk.utils.DDLog;

/** Watches a session's media connection: the client it is attached to and the participants coming and going. */
public class SessionConnector {
    private final IConfSession session;
    /**
     * Null until attach is called; each later attach replaces it.
     */
    private McsClientInterface client;

    public SessionConnector(IConfSession session) {
        this.session = session;
    }

    public void attach(McsClientInterface client) {
        this.client = client;
    }

    public void notifyJoin(MoziParticipant participant) {
        // A null participant is ignored rather than logged.
        if (participant != null) {
            DDLog.info("SessionConnector", "conf " + session.getConfId() + " participant joined " + participant.getParticipantId());
        }
    }

    public void notifyLeave(MoziParticipant participant) {
        if (participant != null) {
            DDLog.info("SessionConnector", "conf " + session.getConfId() + " participant left " + participant.getParticipantId());
        }
    }
}
