/*
 * Keeps a list of P2P signaling observers, and dispatchSignaling logs each received signaling and
 * hands it to every non-null observer in order.
 */
package unnamed;

import com.alibaba.android.mozisdk.utils.DDLog;

import java.util.LinkedList;
import java.util.List;

import org.webrtc.mozi.p2p.P2pSignaling;
import org.webrtc.mozi.p2p.P2pSignalingTransport;

/**
 * 维护信令观察者并向其分发收到的P2P信令。
 */
public abstract class P2pSignalingTransportWrapper implements P2pSignalingTransport {
    /**
     * Observers are kept in insertion order, and one added twice is called twice per signaling.
     */
    public final List<P2pSignalingTransport.P2pSignalingTransportObserver> observers = new LinkedList<>();

    @Override
    public void addObserver(final P2pSignalingTransport.P2pSignalingTransportObserver observer) {
        observers.add(observer);
    }

    public void dispatchSignaling(P2pSignaling signaling) {
        // A null signaling is dropped before logging; null observers are skipped in the loop
        // below.
        if (signaling == null) {
            return;
        }
        DDLog.e("P2PSignalingTransportWrapper"
                , StringUtil.concat("conf ", signaling.getCallId(), ", onReceiveSignaling ",
                        signaling.type, ",", signaling.method));
        for (P2pSignalingTransport.P2pSignalingTransportObserver observer : observers) {
            if (observer == null) {
                continue;
            }

            observer.onReceiveSignaling(signaling);
        }
    }
}
