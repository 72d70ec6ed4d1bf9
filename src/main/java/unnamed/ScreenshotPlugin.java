/*
 * A light-app plugin that, when its feature flag is on, subscribes to registerScreenshotListener
 * on the screenshot unique channel. The first such event creates one detector listener and
 * attaches it to the hosting WebViewBaseActivity and to the given fragment, whichever are present.
 * Each detected screenshot then publishes onScreenshot with an empty JSON payload on the same
 * channel. onDestroy unsubscribes and detaches the listener.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.activity.WebViewBaseActivity;
import com.alibaba.lightapp.runtime.fragment.ImmerseWebViewFragment;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import com.alibaba.lightapp.runtime.util.ScreenShotDetector;

public class ScreenshotPlugin extends LightAppPlugin {

    public final String channelName = "screenshot";
    public final String screenshotEvent = "onScreenshot";
    public final String registerEvent = "registerScreenshotListener";
    /**
     * Null until the first register event; the null check makes later register events no-ops, and
     * onDestroy resets it.
     */
    public ScreenShotDetector.IScreenShotDetectorListener screenshotListener;
    public IUniSubscriber subscriber;
    /**
     * Null with the one-argument constructor, so only the activity path applies.
     */
    public ImmerseWebViewFragment fragment;


    public ScreenshotPlugin(Activity activity) {
        super(activity);
    }

    public ScreenshotPlugin(Activity activity, ImmerseWebViewFragment webViewFragment) {
        super(activity);
        this.fragment = webViewFragment;
    }

    @Override
    public void init() {
        if (FeatureFlags.isEnabled("ra_6030x_screenshot_listen_enable_android")) {
            subscribe();
        }
    }

    public final void subscribe() {
        IUniqueChannel uniqueChannel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(channelName);
        subscriber = new IUniSubscriber() {
            @Override
            public void handleEvent(String channel, String name, boolean reserve, String id, JSONObject payload) {
                // Only the register event on this channel creates and attaches the listener.
                if (TextUtils.equals(channel, channelName) && TextUtils.equals(name, registerEvent)) {
                    if (screenshotListener == null) {
                        createScreenshotListener();
                        Activity activity = ScreenshotPlugin.this.activity;
                        if (activity instanceof WebViewBaseActivity) {
                            ((WebViewBaseActivity) activity).addScreenShotListener(screenshotListener);
                        }
                        if (null != fragment) {
                            fragment.addScreenShotListener(screenshotListener);
                        }
                    }
                }
            }
        };
        // With no channel, nothing subscribes, so no listener is ever created.
        if (uniqueChannel != null) {
            uniqueChannel.subscribe(registerEvent, false, subscriber);
        }
    }

    @Override
    public void onDestroy() {
        // Runs whether or not init subscribed; subscriber is still null when the flag was off.
        IUniqueChannel uniqueChannel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(channelName);
        if (uniqueChannel != null) {
            uniqueChannel.unsubscribe(registerEvent, subscriber);
        }
        // With no register event received, there is nothing to detach.
        if (screenshotListener == null) {
            return;
        }
        Activity activity = this.activity;
        if (activity instanceof WebViewBaseActivity) {
            ((WebViewBaseActivity) activity).removeScreenShotListener(screenshotListener);
        }
        if (null != fragment) {
            fragment.removeScreenShotListener(screenshotListener);
        }

        screenshotListener = null;
    }

    public final void createScreenshotListener() {
        screenshotListener = new ScreenShotDetector.IScreenShotDetectorListener() {
            @Override
            public void onDetected(final String s) {
                // The detector's string argument is not forwarded; subscribers only learn that a
                // screenshot happened.
                publishEvent(screenshotEvent);
            }
        };
    }

    public final void publishEvent(final String event) {
        // The channel is looked up again on each publish rather than kept from subscribe.
        IUniqueChannel channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel(channelName);
        channel.publish(event, false, new JSONObject());
    }


}
