package com.alibaba.lightapp.runtime.miniapp;

import android.app.Activity;
import android.net.Uri;

import com.alibaba.ariver.app.api.AppContainer;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.lightapp.runtime.ActionResponse;
import com.alibaba.lightapp.runtime.Plugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A web page of a mini app (its URL names the app in "dd_mini_app_id"): the app runs in the
 * mini-app container while the page is open. The page calls plugin actions ("space.action") through
 * the secure bridge, with the answer's "callbackId" among the arguments; answers and plugin events
 * go back to the page's bridge.
 */
public final class MiniAppPage {
    private MiniAppPage() {
    }

    /** The mini app's id in the URL; null for a plain web page. */
    public static String appIdOf(String url) {
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() ? uri.getQueryParameter("dd_mini_app_id") : null;
    }

    /** Starts the page's app; null when the container could not prepare it. */
    public static AppContainer.RunningApp start(Activity page, String appId, final WebViewWrapper web) {
        Plugin.Host host = new Plugin.Host() {
            @Override
            public void emit(String space, String event, JSONObject args) {
                send(web, space + "." + event, args);
            }

            @Override
            public void answer(String callbackId, boolean success, JSONObject result) {
                JSONObject answer = new JSONObject();
                try {
                    answer.put("success", success).put("result", result);
                } catch (JSONException ignored) {
                }
                send(web, callbackId, answer);
            }
        };
        final AppContainer.RunningApp app = AppContainer.startApp(page, appId, host);
        if (app != null) {
            web.addSecureJavascriptInterface((method, args) -> {
                int dot = method == null ? -1 : method.indexOf('.');
                if (dot < 0) {
                    return "";
                }
                ActionResponse response = app.callAction(method.substring(0, dot), method.substring(dot + 1), args,
                        args.optString("callbackId", null));
                JSONObject answer = new JSONObject();
                try {
                    answer.put("status", response.status.name()).put("result", response.result);
                } catch (JSONException ignored) {
                }
                return answer.toString();
            }, WebViewWrapper.SECURE_INTERFACE_NAME);
        }
        return app;
    }

    private static void send(WebViewWrapper web, String id, JSONObject payload) {
        web.post(() -> web.evaluateJavascript("window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(id) + "," + payload + ")", null));
    }
}
