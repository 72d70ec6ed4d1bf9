/*
 * Hosts an editor web page in a popup activity: onCreate loads the URL from the "url" intent extra
 * into a RimetWebView and binds an EditorToolBarController to it, and the activity forwards focus,
 * data and entity-change events to that controller. Pages reach native code through a secure
 * JavaScript interface, whose "callHandler" requests are run on the main thread through the web
 * view's JS API handler. Web contents debugging is turned on or off from build flags, preferences
 * and a stored debug order, which in one mode excludes a fixed set of domains. The web view
 * follows the activity's pause, resume and destroy, and is nulled on destroy; later callbacks
 * check for that null.
 */
package com.alibaba.android.dingtalk.doccore.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.alibaba.android.dingtalk.doccore.base.EditorBizEntity;
import com.alibaba.android.dingtalk.doccore.toolbar.OnDataReceiveListener;
import com.alibaba.android.dingtalk.doccore.toolbar.OnEditorEntityChangedListener;
import com.alibaba.android.dingtalk.doccore.toolbar.ui.DTControlContainerLayout;
import com.alibaba.android.dingtalk.doccore.ui.widget.DTProgressBar;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.lightapp.runtime.core.Core;
import com.alibaba.lightapp.runtime.sync.DebugWebViewOrder;
import com.alibaba.lightapp.runtime.webview.RimetWebView;
import com.uc.webview.export.WebView;
import com.uc.webview.export.WebViewClient;
import com.uc.webview.export.extension.UCCore;
import com.uc.webview.export.extension.UCSettings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.EditorToolBarController;
import unnamed.MainThreadHandler;
import unnamed.PreferenceUtils;
import unnamed.ViewIds;
import unnamed.GsonSerializer;
import unnamed.RuntimeFlags;
import unnamed.LayoutIds;

public abstract class BaseEditorToolBarPopupActivity extends DingtalkBaseActivity implements OnEditorEntityChangedListener, OnDataReceiveListener {

    public DTControlContainerLayout containerLayout;
    public String url;
    public RimetWebView webView;
    public EditorToolBarController toolBarController;
    public DTProgressBar progressBar;

    /**
     * Domains used by checkDebugMode: when the stored debug order has a nonzero devType, a host in
     * this set or under it keeps debugging off, and any other host turns it on.
     */
    public static final Set<String> ALLOWED_DOMAINS;

    static {
        ALLOWED_DOMAINS = new HashSet<String>();
        ALLOWED_DOMAINS.add("dingtalk.com");
        ALLOWED_DOMAINS.add("dingtalkapps.com");
        ALLOWED_DOMAINS.add("alibaba-inc.com");
        ALLOWED_DOMAINS.add("1688.com");
        ALLOWED_DOMAINS.add("taobao.com");
        ALLOWED_DOMAINS.add("tmall.com");
        ALLOWED_DOMAINS.add("alicdn.com");
        ALLOWED_DOMAINS.add("alipay.com");
        ALLOWED_DOMAINS.add("cainiao.com");
        ALLOWED_DOMAINS.add("aliyun-inc.com");
    }

    /**
     * The order matters: url must be read before reportHostBusinessInfo and the posted debug check
     * use it. The client and the bridge must be attached before loadUrl so the first page sees
     * both. createEditorEntity is bound once here, so an override takes effect only through this
     * call.
     */
    public final void init() {
        setContentView(LayoutIds.doc_webview_popup_activity);
        containerLayout = (DTControlContainerLayout) findViewById(ViewIds.ui_common_base_doc_activity_root);
        url = getIntent().getStringExtra("url");
        webView = (RimetWebView) findViewById(ViewIds.doc_webview);
        webView.setWebViewClient(new EditorWebViewClient());
        reportHostBusinessInfo();
        applyWebContentsDebugging();
        enableJavaScript();
        toolBarController = new EditorToolBarController(this, containerLayout, webView);
        toolBarController.bindEditorEntity(createEditorEntity());
        progressBar = (DTProgressBar) findViewById(ViewIds.progress);
        webView.addSecureJavascriptInterface(new JavascriptBridge(), WebViewWrapper.SECURE_INTERFACE_NAME);
        webView.onResume();
        webView.requestFocusFromTouch();
        webView.loadUrl(url);
    }


    /**
     * The progress bar runs only on the first page load the app ever completes. The shared
     * "shownProgressBar" flag is false at first, so onPageStarted starts the bar. onPageFinished
     * then sets the flag and finishes the bar, and later loads in any instance skip both steps.
     */
    public class EditorWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(com.uc.webview.export.WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            if (!PreferenceUtils.getBoolean(AppContextHolder.getInstance().getContext(), "shownProgressBar")) {
                getProgressBar(BaseEditorToolBarPopupActivity.this).startProgress();
            }
        }

        @Override
        public void onPageFinished(com.uc.webview.export.WebView webView, String url) {
            super.onPageFinished(webView, url);
            if (!PreferenceUtils.getBoolean(AppContextHolder.getInstance().getContext(), "shownProgressBar")) {
                PreferenceUtils.putBoolean(AppContextHolder.getInstance().getContext(), "shownProgressBar", true);
                getProgressBar(BaseEditorToolBarPopupActivity.this).finishProgress();
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Resizing the window for the soft keyboard keeps the editor and its toolbar above the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (toolBarController != null) {
            toolBarController.onWindowFocusChanged(hasFocus);
        }
    }

    public final void enableJavaScript() {
        if (webView != null && webView.getSettings() != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }
    }

    /**
     * The checks run in order and the first match wins: a debug build or debug running mode, then
     * the developer-options preference, then the global switch with its stored order. devType 0
     * enables debugging for every page. Any other devType enables it only when the loaded host is
     * unlisted, and a URL with no host counts as unlisted. If the switch is off or the order fails
     * to parse to an object, the result is false.
     */
    public final boolean checkDebugMode() {
        if (RuntimeFlags.debugBuild || Doraemon.getRunningMode() == Doraemon.MODE_DEBUG) {
            return true;
        }
        //客户端打开调试模式
        if (PreferenceUtils.getBoolean(AppContextHolder.getInstance().getContext(), "pref_key_settings_developer_options_smartapp_debugging")) {
            return true;
        }
        //调试开关已打开
        if (PreferenceUtils.getGlobalBoolean("WEBVIEW_DEBUG_START_SWITCH_KEY")) {
            DebugWebViewOrder debugInfo = GsonSerializer.fromJson(PreferenceUtils.getGlobalString("WEBVIEW_DEBUG_INFO_KEY"), DebugWebViewOrder.class);
            if (debugInfo != null) {
                if (debugInfo.devType == 0) {
                    return true;
                } else {
                    //名单内的域名不放开调试模式；其它域名放开调试
                    final Uri uri = Uri.parse(url);
                    if (null != uri) {
                        final String host = uri.getHost();
                        if (!isListedHost(host)) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * A host matches when it equals a listed domain or ends with a dot plus that domain. With a
     * listed d, both "d" and "x.d" match, while "xd" does not, because the dot is required. A null
     * host never matches.
     */
    private static boolean isListedHost(String host) {
        if (host == null) {
            return false;
        }
        for (String domain : ALLOWED_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDataReceived(HashMap<String, Object> map) {
        if (toolBarController != null) {
            toolBarController.onDataReceived(map);
        }
    }


    @Override
    public void onDestroy() {
        // The toolbar controller is destroyed first. The JavaScript interface is then removed
        // before the web view is released and destroyed, and webView is nulled so that pending
        // bridge runnables and lifecycle callbacks skip it.
        super.onDestroy();
        if (toolBarController != null) {
            toolBarController.destroy();
        }

        if (webView != null) {
            webView.removeSecureJavascriptInterface(WebViewWrapper.SECURE_INTERFACE_NAME);
            webView.release();
            webView.destroyWebView();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void updateEditorEntity(EditorBizEntity entity) {
        if (toolBarController != null) {
            toolBarController.updateEditorEntity(entity);
        }
    }

    /**
     * Only the "callHandler" method is handled, and every call returns an empty string. If "api",
     * "jsonArgs" or "callbackId" is missing, getString throws JSONException, which is printed, and
     * nothing is dispatched.
     */
    public class JavascriptBridge implements WebViewWrapper.ISecureJavascriptInterface {
        @Override
        public String invoke(String method, JSONObject args) {
            if ("callHandler".equals(method)) {
                try {
                    dispatchHandlerCall(args.getString("api"), args.getString("jsonArgs"), args.getString("callbackId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return "";
        }

        public void dispatchHandlerCall(final String api, final String jsonArgs,
                                        final String callbackId) {
            // The bridge is invoked off the main thread, so the call is posted to the main thread.
            // webView is checked inside run because onDestroy may have nulled it before the
            // runnable executes. An empty api name is dropped.
            MainThreadHandler.getHandler().post(new Runnable() {
                public void run() {
                    if (!TextUtils.isEmpty(api) && webView != null) {
                        webView.callJsApiHandler(api, jsonArgs, callbackId, getUrl(BaseEditorToolBarPopupActivity.this));
                    }
                }
            });
        }
    }

    public final void reportHostBusinessInfo() {
        // The core event is sent only when the lowest bit of the runtime flags is set.
        if ((Core.getFlags() & 1) > 0) {
            UCCore.notifyCoreEvent(0, null);
        }
        // The business info is updated only for a URL whose host is non-empty. It runs after url
        // is read in init, so a missing extra skips this step.
        if (null != url) {
            final Uri uri = Uri.parse(url);
            final String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                UCSettings.updateBussinessInfo(1, 1, "u4_focus_auto_popup_input_list", host);
            }
        }
    }

    /**
     * This is an overridable hook. The default returns a fresh empty entity for the toolbar
     * controller to bind.
     */
    public EditorBizEntity createEditorEntity() {
        return new EditorBizEntity();
    }

    public final void applyWebContentsDebugging() {
        // Posting to the web view defers the debug decision until the view's message queue runs
        // it, after init has finished. Core type 2 goes through the platform WebView setter, with
        // its exceptions caught and printed, while other core types use the UC WebView setter.
        webView.post(new Runnable() {
            @Override
            public void run() {
                boolean debug = isDebugMode(BaseEditorToolBarPopupActivity.this);
                // core type 2: system WebView core
                if (WebView.getCoreType() == 2) {
                    try {
                        android.webkit.WebView.setWebContentsDebuggingEnabled(debug);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    WebView.setWebContentsDebuggingEnabled(debug);
                }
            }
        });
    }

    /**
     * These static accessors let the inner client, bridge and runnable reach the activity's fields
     * and debug check through an explicit activity reference.
     */
    public static DTProgressBar getProgressBar(BaseEditorToolBarPopupActivity activity) {
        return activity.progressBar;
    }

    public static String getUrl(BaseEditorToolBarPopupActivity activity) {
        return activity.url;
    }

    public static boolean isDebugMode(BaseEditorToolBarPopupActivity activity) {
        return activity.checkDebugMode();
    }
}
