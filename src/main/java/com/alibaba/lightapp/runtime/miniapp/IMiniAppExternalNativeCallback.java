package com.alibaba.lightapp.runtime.miniapp;

import com.alibaba.fastjson.JSONObject;

/** Hands a native answer back to the mini app page that called. */
public interface IMiniAppExternalNativeCallback {
    void onResult(JSONObject result);
}
