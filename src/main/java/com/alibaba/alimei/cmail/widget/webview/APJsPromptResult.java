package com.alibaba.alimei.cmail.widget.webview;

/** The answer to a page's JS prompt. */
public interface APJsPromptResult extends APJsResult {

    void confirm(String value);
}
