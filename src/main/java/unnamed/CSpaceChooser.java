/*
 * Opens a file-chooser page in a mini app and waits for its result on the "channel.cspace" message
 * channel. Construction builds an operation id, subscribes under the subclass's key and registers
 * for activity lifecycle events. openChooser turns its options into a query string and opens the
 * resulting URL. A message whose channel, key and opId all match posts onResult to the main
 * handler and then drops both the subscription and the lifecycle callbacks. Destroying the
 * activity behind the context tears them down as well.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.dingtalk.cspacebase.idl.model.CSpaceSourceParam;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompatAdapter;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;

import java.net.URLEncoder;

public abstract class CSpaceChooser extends ActivityLifecycleCallbacksCompatAdapter {
    public Context context;
    public int bizId;
    public IUniSubscriber subscriber;
    public String opId;
    public LifecycleMonitor lifecycleMonitor;

    public CSpaceChooser(Context context, int bizId) {
        this.context = context;
        this.bizId = bizId;
        // The id is bizId, an underscore and the current time in milliseconds; for example, bizId
        // 7 gives "7_" followed by the millisecond count. Incoming messages are matched against
        // this id.
        this.opId = StringUtils.concat(String.valueOf(bizId), "_", String.valueOf(System.currentTimeMillis()));
        //订阅消息
        this.subscribeChannel();
        // Lifecycle callbacks are only registered when the artifact lookup returns a monitor.
        // Without one, teardown happens only after a matching result arrives.
        lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        if (lifecycleMonitor != null) {
            lifecycleMonitor.registerActivityLifecycleCallbacks(this);
        }
    }

    public void openChooser(final boolean chooseBtnBehaviorWithCloseCb,
                            final boolean multiple,
                            final int chooseType,
                            final int maxSelectCount,
                            final long maxFileSize,
                            final String opId,
                            final long orgId,
                            final String fileTypeLimit,
                            final String from,
                            final String cid,
                            final CSpaceSourceParam sourceParam) {
        // For example, multiple=true and chooseType=1 give
        // "pages/choose/index?standard=1&multiple=true&chooseType=1". A maxSelectCount of 3 then
        // appends "&maxSelectCount=3".
        String query = String.format("pages/choose/index?standard=1&multiple=%b&chooseType=%d",
                multiple, chooseType);
        // Numeric limits are added only when positive, so zero or a negative value leaves the
        // page's own default in place. String options are added only when non-empty.
        if (maxSelectCount > 0) {
            query = StringUtils.concat(query, "&maxSelectCount=", String.valueOf(maxSelectCount));
        }
        if (maxFileSize > 0) {
            query = StringUtils.concat(query, "&maxFileSize=", String.valueOf(maxFileSize));
        }
        if (orgId > 0) {
            query = StringUtils.concat(query, "&convOrgId=", String.valueOf(orgId));
        }
        if (!TextUtils.isEmpty(opId)) {
            query = StringUtils.concat(query, "&opId=", opId);
        }
        if (!TextUtils.isEmpty(fileTypeLimit)) {
            // Only the extension list is URL-encoded. The other string values are appended as
            // given.
            query = StringUtils.concat(query, "&permitFileExtensions=", URLEncoder.encode(fileTypeLimit));
        }
        if (!TextUtils.isEmpty(from)) {
            query = StringUtils.concat(query, "&from=", from);
        }
        if (!TextUtils.isEmpty(cid)) {
            query = StringUtils.concat(query, "&cid=", cid);
        }
        // A null sourceParam skips all three of its fields.
        if (sourceParam != null && !TextUtils.isEmpty(sourceParam.scene)) {
            query = StringUtils.concat(query, "&scene=", sourceParam.scene);
        }
        if (sourceParam != null && !TextUtils.isEmpty(sourceParam.sid)) {
            query = StringUtils.concat(query, "&sid=", sourceParam.sid);
        }
        if (sourceParam != null && !TextUtils.isEmpty(sourceParam.operate)) {
            query = StringUtils.concat(query, "&operate=", sourceParam.operate);
        }
        // The handler compares incoming messages with the opId field, not with the opId parameter
        // passed here.
        String startPage = MiniAppUrlBuilder.buildUrl(query, chooseBtnBehaviorWithCloseCb, false);
        WebViewInterface.getInstance().openUrl(context, startPage, null);
    }

    public final void subscribeChannel() {
        // A second call while a subscriber exists does nothing, so the channel never holds two
        // subscribers from one chooser.
        if (subscriber != null) {
            return;
        }
        final String subscribeKey = getSubscribeKey();
        // With an empty key nothing is subscribed, and onResult can never be called.
        if (TextUtils.isEmpty(subscribeKey)) {
            return;
        }
        subscriber = new IUniSubscriber() {
            @Override
            public void handleEvent(String channel, String subKey, boolean persist, String bizId, final JSONObject data) {
                if (!"channel.cspace".equalsIgnoreCase(channel)) {
                    return;
                }
                // Both the channel name and the key are compared without regard to case. The opId
                // comparison below is exact.
                if (!subscribeKey.equalsIgnoreCase(subKey)) {
                    return;
                }
                if (data == null) {
                    return;
                }
                // 判断opId是否匹配
                String opIdStr = data.getString("opId");
                if (!TextUtils.isEmpty(opIdStr) && opIdStr.equals(opId)) {
                    // 消息回调中处理各客户端自己的逻辑
                    MainHandler2.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            onResult(data);
                        }
                    });
                    // 释放所有绑定了生命周期的组件
                    unsubscribeChannel();
                    if (lifecycleMonitor != null) {
                        lifecycleMonitor.unregisterActivityLifecycleCallbacks(CSpaceChooser.this);
                    }
                }
            }
        };
        getChannel().subscribe(subscribeKey, false, subscriber);
    }

    public final void unsubscribeChannel() {
        if (subscriber == null) {
            return;
        }
        // The key is fetched again here, so getSubscribeKey must return the same value it gave
        // when subscribing. Clearing the field afterwards allows a later subscribeChannel call to
        // subscribe again.
        getChannel().unsubscribe(getSubscribeKey(), subscriber);
        subscriber = null;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the destruction of the activity found from the chooser's own context triggers
        // teardown. Other activities are ignored.
        if (activity == ActivityUtils.findActivity(context)) {
            unsubscribeChannel();
            if (lifecycleMonitor != null) {
                lifecycleMonitor.unregisterActivityLifecycleCallbacks(this);
            }
        }
    }

    public final IUniqueChannel getChannel() {
        // The channel is looked up on every call rather than being cached.
        return LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("channel.cspace");
    }

    /**
     * This is read both when subscribing and when unsubscribing.
     */
    public abstract String getSubscribeKey();

    public abstract void onResult(JSONObject data);
}
