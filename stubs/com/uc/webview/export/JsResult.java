// Stands in for the UC WebView SDK's (com.uc.webview) answer to a JS dialog: confirm or cancel, once.
package com.uc.webview.export;

public class JsResult {
    private Boolean confirmed;

    public final void confirm() {
        if (confirmed == null) {
            confirmed = true;
        }
    }

    public final void cancel() {
        if (confirmed == null) {
            confirmed = false;
        }
    }

    /** True/false once answered, null before. */
    public Boolean getResult() {
        return confirmed;
    }
}
