// Stands in for the UC WebView SDK's (com.uc.webview) global settings: keeps the business info it is given per key.
package com.uc.webview.export.extension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class UCSettings {
    private static final Map<String, String> sBusinessInfo = new ConcurrentHashMap<>();

    private UCSettings() {
    }

    public static void updateBussinessInfo(int type, int op, String key, String value) {
        sBusinessInfo.put(key, value);
    }
}
