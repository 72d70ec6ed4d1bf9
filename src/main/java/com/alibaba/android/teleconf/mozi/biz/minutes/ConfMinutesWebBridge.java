package com.alibaba.android.teleconf.mozi.biz.minutes;

import android.app.Activity;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Links the minutes web page of a running conference to the conference session. One bridge per session; attach ties it to the page's web view and url, detach lets the
 * page go.
 */
public class ConfMinutesWebBridge {
    private static final Map<IConfSession, ConfMinutesWebBridge> BRIDGES = new WeakHashMap<>();

    private Activity activity;
    private WebViewWrapper webView;
    private String url;

    /** The bridge of the session; null without a session. */
    public static synchronized ConfMinutesWebBridge fromSession(IConfSession session) {
        if (session == null) {
            return null;
        }
        ConfMinutesWebBridge bridge = BRIDGES.get(session);
        if (bridge == null) {
            bridge = new ConfMinutesWebBridge();
            BRIDGES.put(session, bridge);
        }
        return bridge;
    }

    public void attach(Activity activity, WebViewWrapper webView, String url) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
    }

    public void detach(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
            this.webView = null;
            this.url = null;
        }
    }

    public boolean isAttached() {
        return webView != null;
    }
}
