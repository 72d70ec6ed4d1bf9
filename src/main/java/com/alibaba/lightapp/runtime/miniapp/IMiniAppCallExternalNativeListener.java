package com.alibaba.lightapp.runtime.miniapp;

import com.alibaba.fastjson.JSONObject;

/** Answers a mini app page's call of a native method. */
public interface IMiniAppCallExternalNativeListener {
    void onCallNative(String page, String method, JSONObject params, IMiniAppExternalNativeCallback callback);
}
