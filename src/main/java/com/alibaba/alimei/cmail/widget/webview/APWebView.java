package com.alibaba.alimei.cmail.widget.webview;

/**
 * The mail module's web view, whichever engine draws it.
 */
public interface APWebView {

    String getUrl();
}
