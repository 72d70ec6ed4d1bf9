package com.alibaba.dingtalk.runtimebase.web;

import org.json.JSONObject;

/** The app's web view wrapper: its secure JavaScript bridge. */
public class WebViewWrapper {
    /** Name the secure bridge is exposed under in pages. */
    public static final String SECURE_INTERFACE_NAME = "__dtSecureBridge";

    /** A bridge object pages call as invoke(method, args); it answers a string. */
    public interface ISecureJavascriptInterface {
        String invoke(String method, JSONObject args);
    }
}
