package com.alibaba.dingtalk.runtimebase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.lightapp.runtime.IRuntimeEntry;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import com.alibaba.lightapp.runtime.miniapp.channel.UniqueChannel;

import java.util.List;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * What the web/light-app runtime offers the rest of the program. This base is used while no
 * runtime implementation is registered: pages to open are not opened, no runtime entry is made,
 * and channels are the in-process ones.
 */
@RegisterPlugin("module_lightapp_runtime_reverse")
public class LightAppRuntimeReverseInterface extends BaseIMPlugin {
    public LightAppRuntimeReverseInterface() {
    }

    public LightAppRuntimeReverseInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static LightAppRuntimeReverseInterface getInterfaceImpl() {
        return ModuleManager.getInstance().getModule(LightAppRuntimeReverseInterface.class);
    }

    /** Opens the web page named by the bundle's "url". */
    public void navToCommonWebView(Context context, Bundle bundle) {
    }

    /** Opens the web page named by the bundle's "url", for a user not signed in. */
    public void navToNoLoginCommonWebView(Context context, Bundle bundle) {
    }

    /** Opens the location browser screen with the bundle's location extras. */
    public void navToLocationBrowserPage(Activity activity, Bundle bundle) {
        if (activity == null) {
            return;
        }
        android.content.Intent intent = new android.content.Intent().setClassName(activity,
                "com.alibaba.lightapp.runtime.location.LocationBrowserActivity");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public IRuntimeEntry createRuntimeEntry(Context context) {
        return null;
    }

    public IUniqueChannel getUniqueChannel(String name) {
        return UniqueChannel.get(name);
    }

    public void savePhotoPickCacheData(String key, boolean sendOrigin, List<String> pictures) {
    }

    /** The path as web pages see it; without a runtime, the real path. */
    public String transRealPath2FakePath(String realPath) {
        return realPath;
    }

    /** A widget for native pages; without a runtime, one that draws its data natively. */
    public com.alibaba.lightapp.runtime.miniapp.IMiniWidget getMiniWidgetInstance(Context context, Bundle args) {
        return new com.alibaba.lightapp.runtime.miniapp.NativeMiniWidget(context);
    }
}
