// Stands in for the dynamic template SDK's (Dinamic) template registry: one template per template name, and the
// switch for its debug logging (off).
package com.taobao.android.dinamic;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DinamicTemplate;

public final class a_2 {
    private static final Map<String, DinamicTemplate> TEMPLATES = new ConcurrentHashMap<>();
    private static volatile boolean debugLog;

    private a_2() {
    }

    /** The template named templateInfo, made on first use. */
    public static DinamicTemplate d(String templateInfo) {
        String name = templateInfo == null ? "" : templateInfo;
        return TEMPLATES.computeIfAbsent(name, DinamicTemplate::new);
    }

    /** Whether the SDK logs binding problems. */
    public static boolean e() {
        return debugLog;
    }
}
