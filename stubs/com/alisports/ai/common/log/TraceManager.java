// Stands in for the sports-AI SDK's (com.alisports.ai) trace log: keeps the traced lines.
package com.alisports.ai.common.log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TraceManager {
    private static final TraceManager INSTANCE = new TraceManager();
    public final List<String> lines = Collections.synchronizedList(new ArrayList<String>());

    public static TraceManager getInst() {
        return INSTANCE;
    }

    public void trace(String tag, String message) {
        lines.add(tag + ": " + message);
    }
}
