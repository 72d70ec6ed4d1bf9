package com.alibaba.lightapp.runtime.monitor;

import unnamed.ImLogger;

/** Trace lines of the light-app runtime. */
public final class RuntimeTrace {
    private RuntimeTrace() {
    }

    public static void trace(String tag, String message) {
        ImLogger.info("lightapp", tag, message);
    }
}
