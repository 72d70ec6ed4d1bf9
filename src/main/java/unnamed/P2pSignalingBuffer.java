package unnamed;

import org.webrtc.mozi.p2p.P2pSignaling;
import org.webrtc.mozi.p2p.P2pSignalingTransport;

import java.util.ArrayList;
import java.util.List;

/** Keeps the signals of one peer-to-peer call that arrive between start and stop. */
public class P2pSignalingBuffer implements P2pSignalingTransport.P2pSignalingTransportObserver {
    private final String callId;
    private final List<P2pSignaling> signalings = new ArrayList<>();
    private boolean started;

    public P2pSignalingBuffer(String callId) {
        this.callId = callId;
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }

    @Override
    public synchronized void onReceiveSignaling(P2pSignaling signaling) {
        if (started && signaling != null && StringUtils4.isEqual(callId, signaling.getCallId())) {
            signalings.add(signaling);
        }
    }

    /** The signals kept, in the order they came. */
    public synchronized List<P2pSignaling> getSignalings() {
        return new ArrayList<>(signalings);
    }
}
