/*
 * Opens a URL in the in-app browser by packing url and title into a Bundle. That Bundle goes to
 * the registered runtime implementation's navToCommonWebView.
 */
package com.alibaba.lightapp.runtime;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;

/** The in-app browser: opens the URL as the runtime's common web page. */
public class WebViewInterfaceImpl extends WebViewInterface {

    public WebViewInterfaceImpl() {
        super(true);
    }

    @Override
    public void openUrl(Context context, String url, String title) {
        // These key names match what LightAppRuntimeReverseInterfaceImpl and CommonWebViewActivity
        // read.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, bundle);
    }
}
