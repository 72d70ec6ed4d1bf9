// Stands in for the app framework's (com.alibaba.doraemon) Holmes diagnostics switch: whether only tracing (no log uploads) is on.
package com.alibaba.doraemon;

public final class HolmesManager {
    private static volatile boolean sOnlyTrace;

    private HolmesManager() {
    }

    public static boolean isOnlyTrace() {
        return sOnlyTrace;
    }

    public static void setOnlyTrace(boolean onlyTrace) {
        sOnlyTrace = onlyTrace;
    }
}
