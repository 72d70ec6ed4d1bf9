package com.alibaba.lightapp.runtime;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.user.contact.activities.NoLoginWebViewActivity;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.lightapp.runtime.activity.CommonWebViewActivity;

/**
 * The web runtime: web pages open in CommonWebViewActivity (NoLoginWebViewActivity for a user not
 * signed in), and native pages embed a RuntimeEntry.
 * A URL that is not a web page (an app link) goes to the Navigator, which opens the screen that takes it.
 */
@RegisterPlugin("module_lightapp_runtime_reverse_impl")
public class LightAppRuntimeReverseInterfaceImpl extends LightAppRuntimeReverseInterface {

    public LightAppRuntimeReverseInterfaceImpl() {
        super(true);
    }

    @Override
    public void navToCommonWebView(Context context, Bundle bundle) {
        open(context, bundle, CommonWebViewActivity.class);
    }

    /** A user not signed in sees the page in the no-login web view. */
    @Override
    public void navToNoLoginCommonWebView(Context context, Bundle bundle) {
        open(context, bundle, NoLoginWebViewActivity.class);
    }

    private static void open(Context context, Bundle bundle, Class<?> page) {
        String url = bundle == null ? null : bundle.getString("url");
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(url);
            return;
        }
        Intent intent = new Intent(context, page).setData(Uri.parse(url)).putExtras(bundle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public IRuntimeEntry createRuntimeEntry(Context context) {
        return new RuntimeEntry(context);
    }
}
