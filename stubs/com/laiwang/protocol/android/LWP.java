// Stands in for the long-link network layer (com.laiwang.protocol): the in-process link keeps its listeners; it neither drops nor reconnects, so it tells them nothing.
package com.laiwang.protocol.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LWP {
    private static final List<NetworkListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addNetworkListener(NetworkListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeNetworkListener(NetworkListener listener) {
        LISTENERS.remove(listener);
    }

    /** Whether the link connects from mainland China, judged by the device region. */
    public static boolean isFromChina() {
        return "CN".equalsIgnoreCase(java.util.Locale.getDefault().getCountry());
    }
}
