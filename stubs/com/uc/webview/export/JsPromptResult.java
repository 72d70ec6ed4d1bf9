// Stands in for the UC WebView SDK's (com.uc.webview) answer to a JS prompt: the text entered.
package com.uc.webview.export;

public class JsPromptResult extends JsResult {
    private String value;

    public final void confirm(String value) {
        this.value = value;
        confirm();
    }

    public String getValue() {
        return value;
    }
}
