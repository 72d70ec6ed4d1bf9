package com.alibaba.lightapp.runtime.miniapp;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One running mini app. Its pages reach native code through callNative, which only the methods
 * registered for that page pass.
 */
public class MiniAppInstance {
    public final String appId;
    private Map<String, List<String>> nativeMethods = new HashMap<>();
    private IMiniAppCallExternalNativeListener nativeListener;

    public MiniAppInstance(String appId) {
        this.appId = appId;
    }

    public void setCallExternalNativeListener(Map<String, List<String>> pageMethods, IMiniAppCallExternalNativeListener listener) {
        this.nativeMethods = pageMethods != null ? pageMethods : new HashMap<String, List<String>>();
        this.nativeListener = listener;
    }

    /** A page's call; false when the page did not register the method. */
    public boolean callNative(String page, String method, JSONObject params, IMiniAppExternalNativeCallback callback) {
        List<String> methods = nativeMethods.get(page);
        if (nativeListener == null || methods == null || !methods.contains(method)) {
            return false;
        }
        nativeListener.onCallNative(page, method, params, callback);
        return true;
    }

    /** A result for the pages; no page script runs in this runtime, so none takes it. */
    public void sendActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
