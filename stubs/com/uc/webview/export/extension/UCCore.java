// Stands in for the UC WebView SDK's (com.uc.webview) core control: the system core takes no core events, so they are only counted.
package com.uc.webview.export.extension;

public final class UCCore {
    private static int sCoreEvents;

    private UCCore() {
    }

    public static void notifyCoreEvent(int event, Object arg) {
        sCoreEvents++;
    }
}
