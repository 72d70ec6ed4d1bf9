// Stands in for the long-link protocol SDK (com.laiwang): whether the client connects from mainland China, judged by the device region.
package com.laiwang.protocol.android;

import java.util.Locale;

public final class LWP {
    private LWP() {
    }

    public static boolean isFromChina() {
        return "CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
