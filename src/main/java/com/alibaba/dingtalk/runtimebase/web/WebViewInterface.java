package com.alibaba.dingtalk.runtimebase.web;

import android.content.Context;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The in-app browser plugin. This base opens nothing until the browser implementation is
 * registered in ModuleManager.
 */
public class WebViewInterface extends BaseIMPlugin {

    public WebViewInterface() {
    }

    public WebViewInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static WebViewInterface getInstance() {
        return ModuleManager.getInstance().getInterface(WebViewInterface.class);
    }

    public static WebViewInterface getInterfaceImpl() {
        return getInstance();
    }

    public void openUrl(Context context, String url, String title) {
    }
}
