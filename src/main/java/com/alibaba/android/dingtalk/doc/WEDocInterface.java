package com.alibaba.android.dingtalk.doc;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;

/** The document module's entry: opens a document or editor page by its address. */
public class WEDocInterface {
    private static final WEDocInterface INSTANCE = new WEDocInterface();

    public static WEDocInterface getInterfaceImpl() {
        return INSTANCE;
    }

    public void openUrl(Activity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle);
    }
}
