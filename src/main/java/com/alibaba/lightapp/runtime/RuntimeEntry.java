/*
 * Implements the runtime entry by owning one WebViewWrapper and forwarding to it: the view, URL
 * loading, and the resume, pause and destroy lifecycle. A WebViewClient installed in the
 * constructor relays URL overrides and page start and finish to whichever EntryClient is current
 * when each event fires. Because of that, setClient can swap listeners at any time.
 */
package com.alibaba.lightapp.runtime;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;

/** The web runtime in its plainest form: one web view (WebViewWrapper) whose page loads the entry's client hears of. */
public class RuntimeEntry implements IRuntimeEntry {
    private final WebViewWrapper webViewWrapper;
    /**
     * Starts as an EntryClient with only the interface defaults, so before setClient page events
     * go nowhere and no URL is overridden.
     */
    private EntryClient client = new EntryClient() {
    };

    public RuntimeEntry(Context context) {
        webViewWrapper = new WebViewWrapper(context);
        webViewWrapper.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
            }
        });
    }

    @Override
    public View getView() {
        return webViewWrapper;
    }

    @Override
    public void loadUrl(String url) {
        webViewWrapper.loadUrl(url);
    }

    /**
     * Nothing to do here, because the web view is already built in the constructor.
     */
    @Override
    public void handleCreate() {
    }

    @Override
    public void handleResume() {
        webViewWrapper.handleResume();
    }

    @Override
    public void handlePause() {
        webViewWrapper.handlePause();
    }

    @Override
    public void handleDestroy() {
        webViewWrapper.handleDestroy();
    }

    @Override
    public WebViewWrapper getWebViewWrapper() {
        return webViewWrapper;
    }

    @Override
    public void setClient(EntryClient client) {
        this.client = client;
    }
}
