package com.alibaba.lightapp.runtime;

import android.view.View;

/** A web runtime instance embedded in a native page: its view, the URL it loads and its lifecycle. */
public interface IRuntimeEntry {
    View getView();

    void loadUrl(String url);

    void handleCreate();

    void handleResume();

    void handlePause();

    void handleDestroy();

    /** The web view the entry shows its page in. */
    com.alibaba.dingtalk.runtimebase.web.WebViewWrapper getWebViewWrapper();

    /** Sets who hears of the page's loading. */
    void setClient(EntryClient client);

    /** Hears of the page's loading; each has a do-nothing default. */
    interface EntryClient {
        default boolean shouldOverrideUrlLoading(com.uc.webview.export.WebView view, String url) {
            return false;
        }

        default void onPageStarted(com.uc.webview.export.WebView view, String url, android.graphics.Bitmap favicon) {
        }

        default void onPageFinished(com.uc.webview.export.WebView view, String url) {
        }
    }
}
