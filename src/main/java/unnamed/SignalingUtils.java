/*
 * Copies the call id, type and method of a pushed signaling model into a new P2pSignaling, and
 * adds the sender's user id when there is a sender.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;

import org.webrtc.mozi.p2p.P2pSignaling;

/** Turns a pushed peer-to-peer signal into the media engine's signal. */
public final class SignalingUtils {
    private SignalingUtils() {
    }

    public static P2pSignaling toSignal(ConfPushEvent.SignalingModel model) {
        // A null model gives null.
        if (model == null) {
            return null;
        }
        P2pSignaling signaling = new P2pSignaling(model.callId, model.type, model.method);
        // Without a sender, from stays as the constructor left it.
        if (model.from != null) {
            signaling.from = new P2pSignaling.Peer(model.from.userId);
        }
        return signaling;
    }
}
