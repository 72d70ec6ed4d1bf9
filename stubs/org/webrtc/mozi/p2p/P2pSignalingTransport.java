// Stand-in for the media engine's (org.webrtc.mozi) transport that carries peer-to-peer signaling.
package org.webrtc.mozi.p2p;

public interface P2pSignalingTransport {
    interface P2pSignalingTransportObserver {
        void onReceiveSignaling(P2pSignaling signaling);
    }

    void addObserver(P2pSignalingTransportObserver observer);
}
