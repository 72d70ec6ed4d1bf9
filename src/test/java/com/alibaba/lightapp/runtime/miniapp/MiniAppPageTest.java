/*
 * Covers the mini app path of the web page. open() routes a URL carrying dd_mini_app_id through a
 * Navigator from the launcher and builds the CommonWebViewActivity it started. The first test
 * turns on two feature toggles and then checks, in order, the recent list, the screenshot channel
 * and the voice recorder actions called through the page's JavaScript bridge. It finishes with the
 * cleanup on destroy, which must come last because it tears down what the earlier steps used. The
 * second test shows that an empty app id ends in a notice toast and a finishing page.
 */
package com.alibaba.lightapp.runtime.miniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.activity.CommonWebViewActivity;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.FeatureToggles;
import unnamed.MiniPullManager;

@RunWith(RobolectricTestRunner.class)
public class MiniAppPageTest {

    /** Opens url from the launcher through the navigator: the program's web page. */
    private ActivityController<CommonWebViewActivity> open(String url) {
        // The launcher only records the Intent the navigator starts; setup then drives the page
        // built from it through create, start and resume.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        new Navigator().from(launcher).to(url);
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
    }

    /**
     * Looks up a public invoke(String, String) on the bridge's runtime class by reflection, since
     * the JavaScript interface is held only as Object; errors thrown inside it surface as
     * exceptions that fail the test.
     */
    private static String call(Object bridge, String method, String args) throws Exception {
        Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class);
        invoke.setAccessible(true);
        return (String) invoke.invoke(bridge, method, args);
    }

    @Test
    public void aMiniAppPageRunsItsAppWithTheProgramsExtensionsAndPlugins() throws Exception {
        // Both toggles are enabled before the page opens, so their state is in place while the
        // page is set up.
        FeatureToggles.getInstance().setEnabled("mini_pull_enable", true);
        FeatureToggles.getInstance().setEnabled("ra_6030x_screenshot_listen_enable_android", true);
        ActivityController<CommonWebViewActivity> controller = open("https://clips.example/native-clips/silent_mode.html?dd_mini_app_id=2021001");
        CommonWebViewActivity page = controller.get();
        // started: the app is offered to the recent list
        assertTrue(MiniPullManager.INSTANCE.isRecent("2021001"));

        // the screenshot plugin tells a page that asked of each screenshot
        IUniqueChannel channel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("screenshot");
        List<String> events = new ArrayList<>();
        channel.subscribe("onScreenshot", false, (ch, event, sticky, source, payload) -> events.add(event));
        // The subscriber only records event names; this publish of registerScreenshotListener is
        // what asks for screenshot events to be sent.
        channel.publish("registerScreenshotListener", false, new JSONObject());
        // Reporting a new image under a screenshot path should deliver exactly one onScreenshot
        // event to the subscriber.
        page.getScreenShotDetector().onImageAdded("/sdcard/Pictures/Screenshots/Screenshot_1.png");
        assertEquals(List.of("onScreenshot"), events);

        // the page records through the voice recorder plugin's actions; its events come back to the page
        WebViewWrapper web = page.runtimeEntry.getWebViewWrapper();
        ShadowWebView webView = shadowOf((android.webkit.WebView) ((ViewGroup) web).getChildAt(0));
        Object bridge = webView.getJavascriptInterface(WebViewWrapper.SECURE_INTERFACE_NAME);
        // Pausing before any start is expected to answer with an error, while start with a
        // duration and a callback id, and then stop, answer OK.
        assertTrue(call(bridge, "voiceRecorder.pause", "{}").contains("ERROR"));
        assertTrue(call(bridge, "voiceRecorder.start", "{\"duration\":5000,\"callbackId\":\"cb1\"}").contains("OK"));
        assertTrue(call(bridge, "voiceRecorder.stop", "{\"callbackId\":\"cb2\"}").contains("OK"));
        // The stop event reaches the page asynchronously, so the loop polls up to 100 times. Each
        // pass sleeps 10 ms and idles the main looper, about one second in all, until the
        // evaluated JavaScript mentions voiceRecorder.onStop.
        for (int i = 0; i < 100 && !String.valueOf(webView.getLastEvaluatedJavascript()).contains("voiceRecorder.onStop"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(webView.getLastEvaluatedJavascript().contains("voiceRecorder.onStop"));

        // leaving the page exits the app: it leaves the recent list, the screenshot listener goes
        controller.pause().stop().destroy();
        assertFalse(MiniPullManager.INSTANCE.isRecent("2021001"));
        assertFalse(page.getScreenShotDetector().hasListeners());
    }

    @Test
    public void anAppThatCannotBePreparedShowsTheNoticeAndClosesItsPage() {
        // With an empty dd_mini_app_id the app cannot be prepared; during setup the page shows the
        // notice toast and finishes.
        CommonWebViewActivity page = open("https://clips.example/native-clips/silent_mode.html?dd_mini_app_id=").get();
        assertEquals("暂未开通，敬请期待", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
