/*
 * A plain holder: the ids, caller, message and signaling are public fields set directly, while the
 * push channel name sits behind a setter and a getter.
 */
package unnamed;

import org.webrtc.mozi.p2p.P2pSignaling;

/** A peer-to-peer call that rang in through a pushed signal. */
public class IncomingP2pRequest {
    public String confId;
    public String callId;
    public String bizType;
    public String caller;
    public String messageId;
    public P2pSignaling signaling;
    private String pushChannelName;

    public void setPushChannel(String pushChannelName) {
        this.pushChannelName = pushChannelName;
    }

    public String getPushChannelName() {
        return pushChannelName;
    }
}
