package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.request.CreateConfRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the peer-to-peer signals that reach the engine from the callees of a conference being
 * created (between begin and end), so they can be replayed into the session once it exists.
 */
public class SignalCache {
    private final List<String> peers = new ArrayList<>();
    private final List<ConfPushEvent.P2pOfflineSignalPushEvent> saved = new ArrayList<>();
    private boolean active;

    public synchronized void begin(CreateConfRequest request) {
        peers.clear();
        if (request != null && request.getCalleeList() != null) {
            peers.addAll(request.getCalleeList());
        }
        active = true;
    }

    public synchronized void end() {
        active = false;
        peers.clear();
    }

    /** Whether a signal from this user is to be kept now. */
    public synchronized boolean matchesPeer(String userId) {
        return active && userId != null && peers.contains(userId);
    }

    public synchronized void save(ConfPushEvent.P2pOfflineSignalPushEvent event) {
        if (event != null) {
            saved.add(event);
        }
    }

    /** The kept signal of this session's call (its call id is the conference id); null when none. */
    public synchronized ConfPushEvent.P2pOfflineSignalPushEvent take(IConfSession session) {
        if (session == null) {
            return null;
        }
        for (ConfPushEvent.P2pOfflineSignalPushEvent event : saved) {
            if (event.signalingMode != null && StringUtils4.isEqual(event.signalingMode.callId, session.getConfId())) {
                saved.remove(event);
                return event;
            }
        }
        return null;
    }

    public synchronized void clear() {
        saved.clear();
    }
}
