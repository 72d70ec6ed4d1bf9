/*
 * Gives pages two ways to reach native code. One is a JSON bridge object exposed under a chosen
 * name. The other is a table of named JS API handlers whose results are posted back into the page
 * by callback id. A call to an API not in the table answers errorCode 1, and release empties the
 * table.
 */
package com.alibaba.lightapp.runtime.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.uc.webview.export.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The light-app web view: a secure bridge for pages and JS API calls answered into the page. */
public class RimetWebView extends WebView {

    /** A JS API the runtime answers; it gives the JSON result of a call. */
    public interface JsApiHandler {
        JSONObject handle(JSONObject args, String url) throws JSONException;
    }

    private final Map<String, JsApiHandler> jsApiHandlers = new ConcurrentHashMap<>();

    public RimetWebView(Context context) {
        super(context);
    }

    public RimetWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSecureJavascriptInterface(final WebViewWrapper.ISecureJavascriptInterface bridge, String name) {
        // Pages call invoke with a method name and JSON text; null args count as an empty object,
        // and text that does not parse answers an empty string.
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String invoke(String method, String args) {
                try {
                    return bridge.invoke(method, new JSONObject(args == null ? "{}" : args));
                } catch (JSONException e) {
                    return "";
                }
            }
        }, name);
    }

    public void removeSecureJavascriptInterface(String name) {
        removeJavascriptInterface(name);
    }

    public void registerJsApiHandler(String api, JsApiHandler handler) {
        jsApiHandlers.put(api, handler);
    }

    /** Runs the named JS API and hands its result (or an error) to the page's callback. */
    public void callJsApiHandler(String api, String jsonArgs, String callbackId, String url) {
        JSONObject result = new JSONObject();
        try {
            JsApiHandler handler = jsApiHandlers.get(api);
            if (handler == null) {
                result.put("errorCode", "1").put("errorMessage", "unknown api: " + api);
            } else {
                // If parsing the args or the handler throws JSONException, the first put has
                // already set errorCode to 0, and the catch below overwrites it with 2.
                result.put("errorCode", "0").put("result",
                        handler.handle(new JSONObject(jsonArgs == null ? "{}" : jsonArgs), url));
            }
        } catch (JSONException e) {
            try {
                result.put("errorCode", "2").put("errorMessage", e.getMessage());
            } catch (JSONException ignored) {
            }
        }
        // The callback id goes in as a quoted JS string and the result as a JSON literal, so id
        // cb1 gives _handleMessageFromNative("cb1",{"errorCode":"0",...}). The guard skips the
        // call when the page has no bridge object.
        evaluateJavascript("window.WebViewJavascriptBridge && WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(callbackId) + "," + result + ")", null);
    }

    public void release() {
        jsApiHandlers.clear();
        stopLoading();
    }

    public void destroyWebView() {
        destroy();
    }
}
