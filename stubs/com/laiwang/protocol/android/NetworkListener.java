// Stands in for the long-link network layer's (com.laiwang.protocol) connection listener.
package com.laiwang.protocol.android;

public interface NetworkListener {
    void onConnected();

    void onDisconnected(Exception e);

    /** A listener that ignores both events unless overridden. */
    class NetworkListenerAdapter implements NetworkListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(Exception e) {
        }
    }
}
