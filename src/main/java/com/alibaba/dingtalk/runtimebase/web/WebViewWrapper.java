package com.alibaba.dingtalk.runtimebase.web;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.lightapp.runtime.webview.RimetWebView;
import com.uc.webview.export.WebViewClient;

import org.json.JSONObject;

/** The light-app web view as pages embed it: a RimetWebView (over the platform WebView) in a frame, with its life-cycle calls. */
public class WebViewWrapper extends FrameLayout {
    public static final String SECURE_INTERFACE_NAME = "__dtSecureBridge";

    public interface ISecureJavascriptInterface {
        String invoke(String method, JSONObject args);
    }

    private RimetWebView webView;

    /** A wrapper on the application's context. */
    public WebViewWrapper() {
        this(unnamed.AppContextHolder.getInstance().getContext());
    }

    public WebViewWrapper(Context context) {
        super(context);
        webView = new RimetWebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Sets who hears of the page's loading. */
    public void setWebViewClient(WebViewClient client) {
        if (webView != null) {
            webView.setWebViewClient(client);
        }
    }

    /** Lets the page call bridge under name. */
    public void addSecureJavascriptInterface(ISecureJavascriptInterface bridge, String name) {
        if (webView != null) {
            webView.addSecureJavascriptInterface(bridge, name);
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Stops the page scrolling inside itself: the host sizes the view to the page's height and
     * scrolls it with the rest of its content.
     */
    public void disableInnerScroll() {
        if (webView != null) {
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setOverScrollMode(OVER_SCROLL_NEVER);
        }
    }

    /** Runs the script in the page; the callback (if any) gets its result. */
    public void evaluateJavascript(String script, android.webkit.ValueCallback<String> callback) {
        if (webView != null) {
            webView.evaluateJavascript(script, callback);
        }
    }

    public void handleResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void handlePause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    public void handleDestroy() {
        if (webView != null) {
            removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
}
