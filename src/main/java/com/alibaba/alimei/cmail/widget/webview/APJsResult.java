package com.alibaba.alimei.cmail.widget.webview;

/** The answer to a page's JS dialog. */
public interface APJsResult {

    void confirm();

    void cancel();
}
