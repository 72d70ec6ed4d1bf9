// Stand-in for the media engine's (org.webrtc.mozi) peer-to-peer signaling message.
package org.webrtc.mozi.p2p;

public class P2pSignaling {
    public String type;
    public String method;
    private final String callId;

    public P2pSignaling(String callId, String type, String method) {
        this.callId = callId;
        this.type = type;
        this.method = method;
    }

    public String getCallId() {
        return callId;
    }

    /** Who sent the signal; null when unknown. */
    public Peer from;

    public static class Peer {
        private final String uid;

        public Peer(String uid) {
            this.uid = uid;
        }

        public String getUid() {
            return uid;
        }
    }
}
