package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The conference AI agent bridge hands conference events to the web page it is attached to. */
@RunWith(RobolectricTestRunner.class)
public class ConfAiAgentBridgeTest {
    private final SessionConfig config = new SessionConfig();
    private final IConfSession session = new IConfSession() {
        @Override
        public boolean isMicOpen() {
            return false;
        }

        @Override
        public ValueExtension getLocalExtension() {
            return null;
        }

        @Override
        public String getConfId() {
            return "conf-1";
        }

        @Override
        public SessionConfig getSessionConfig() {
            return config;
        }
    };

    private static String lastScript(WebViewWrapper wrapper) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf((WebView) wrapper.getChildAt(0)).getLastEvaluatedJavascript() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf((WebView) wrapper.getChildAt(0)).getLastEvaluatedJavascript();
    }

    @Test
    public void attachedPageReceivesRightsUpdate() throws Exception {
        ConfAiAgentBridge bridge = new ConfAiAgentBridge();
        bridge.onSessionInit(session);
        assertSame(bridge, ConfAiAgentBridge.findBridge(session));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewWrapper wrapper = new WebViewWrapper(activity);
        bridge.onWebViewCreate(activity, wrapper, "https://example.invalid/apps_in_meeting/index.html#/aiAssistant");
        assertTrue(bridge.isWebViewAttached());
        bridge.onFunctionNotAvailable("asr\"pro");
        String js = lastScript(wrapper);
        assertTrue(js, js.startsWith("(function(){InvokeEventHandler('"));
        assertTrue(js, js.contains("onCommercialRightsUpdate") && js.contains("asr\\\\\\\"pro"));
        bridge.onDestroy();
        assertNull(ConfAiAgentBridge.findBridge(session));
    }

    @Test
    public void statusPushOfAnotherConferenceIsNotPassedOn() throws Exception {
        ConfAiAgentBridge bridge = new ConfAiAgentBridge();
        bridge.onSessionInit(session);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewWrapper wrapper = new WebViewWrapper(activity);
        bridge.attachWebView(wrapper);
        ConfPushEvent.ConfStatusPushEvent other = new ConfPushEvent.ConfStatusPushEvent();
        other.eventType = 3;
        other.confId = "conf-2";
        other.confInfoModel = new MoziConfInfoModel();
        bridge.onPushEvent(other);
        Thread.sleep(300);
        assertNull(shadowOf((WebView) wrapper.getChildAt(0)).getLastEvaluatedJavascript());
        ConfPushEvent.ConfStatusPushEvent own = new ConfPushEvent.ConfStatusPushEvent();
        own.eventType = 3;
        own.confId = "conf-1";
        own.confInfoModel = new MoziConfInfoModel();
        bridge.onPushEvent(own);
        String js = lastScript(wrapper);
        assertTrue(js, js.contains("onConfStatusChange"));
        bridge.onDestroy();
    }

    @Test
    public void detachByAnotherViewIsRefusedAndNoUrlAttachesNothing() {
        ConfAiAgentBridge bridge = new ConfAiAgentBridge();
        bridge.onSessionInit(session);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bridge.onWebViewCreate(activity, new WebViewWrapper(activity), null);
        assertFalse(bridge.isWebViewAttached());
        WebViewWrapper wrapper = new WebViewWrapper(activity);
        bridge.onWebViewCreate(activity, wrapper, "page");
        bridge.detachWebView(new WebViewWrapper(activity));
        assertTrue(bridge.isWebViewAttached());
        bridge.onWebViewDestroy(activity);
        assertEquals(false, bridge.isWebViewAttached());
        bridge.onDestroy();
    }
}
