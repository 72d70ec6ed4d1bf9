/*
 * Creates a conference through TelConfInterface before each test, takes the engine's current
 * session and finds the bridge made for it; each test ends by terminating that session. Web views
 * are attached either through TelConfInterface or directly on the bridge, and the scripts the
 * bridge runs are read from the Robolectric WebView shadow. Only a page at the aiAssistant
 * fragment attaches. Conference function changes reach that page as an InvokeEventHandler call,
 * and only status pushes for this conference are passed on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ConfBusinessService;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/** A conference's AI agent bridge, made with its session, hands conference events to the web page the plugin attaches. */
@RunWith(RobolectricTestRunner.class)
public class ConfAiAgentBridgeTest {
    private LauncherActivity launcher;
    private IConfSession session;
    private ConfAiAgentBridge bridge;

    @Before
    public void createConference() {
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        TelConfInterface.getInstance().createConf(launcher, new ConfCreateParams(), null);
        // Idling the main looper lets the creation finish before the current conference is read.
        ShadowLooper.idleMainLooper();
        session = ConfEngine.getInstance().getCurrentConf();
        // The bridge is looked up by session, so the tests use the instance tied to this
        // conference.
        bridge = ConfAiAgentBridge.findBridge(session);
    }

    @After
    public void endConference() {
        session.terminate(10004);
    }

    /**
     * Polls up to 100 times at 20 ms intervals, about two seconds, idling the main looper between
     * tries because the script arrives after a delay. Returns null if none arrives.
     */
    private static String lastScript(WebViewWrapper wrapper) throws InterruptedException {
        // The wrapper's first child is taken as the WebView the bridge evaluates scripts in.
        for (int i = 0; i < 100 && shadowOf((WebView) wrapper.getChildAt(0)).getLastEvaluatedJavascript() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return shadowOf((WebView) wrapper.getChildAt(0)).getLastEvaluatedJavascript();
    }

    @Test
    public void attachedPageHearsAFunctionGoAway() throws Exception {
        WebViewWrapper wrapper = new WebViewWrapper(launcher);
        TelConfInterface.getInstance().attachMinutesWebView(launcher, wrapper, "https://example.invalid/apps_in_meeting/index.html#/aiAssistant");
        assertTrue(bridge.isWebViewAttached());
        ConfBusinessService functions = session.getAPI(ConfBusinessService.class);
        // The key contains a double quote. The second call, with an empty map, removes that
        // function, and the page must hear about the change.
        functions.initBizFunctionData(Collections.singletonMap("asr\"pro", "true"), false);
        functions.initBizFunctionData(Collections.emptyMap(), false);
        String js = lastScript(wrapper);
        assertTrue(js, js.startsWith("(function(){InvokeEventHandler('"));
        // In the script, the key appears as asr followed by three backslashes and a quote, so the
        // quote is escaped twice over.
        assertTrue(js, js.contains("onCommercialRightsUpdate") && js.contains("asr\\\\\\\"pro"));
        TelConfInterface.getInstance().detachMinutesWebView(launcher);
        assertFalse(bridge.isWebViewAttached());
    }

    @Test
    public void statusPushOfAnotherConferenceIsNotPassedOn() throws Exception {
        WebViewWrapper wrapper = new WebViewWrapper(launcher);
        TelConfInterface.getInstance().attachMinutesWebView(launcher, wrapper, "https://example.invalid/apps_in_meeting/index.html#/aiAssistant");
        ConfPushEvent.ConfStatusPushEvent other = new ConfPushEvent.ConfStatusPushEvent();
        // Both pushes share this eventType, so only confId decides whether one is passed on.
        other.eventType = 3;
        other.confId = "conf-2";
        other.confInfoModel = new MoziConfInfoModel();
        bridge.onPushEvent(other);
        // A fixed wait is used because no script is expected; a null afterwards shows the other
        // conference's push was dropped.
        Thread.sleep(300);
        assertNull(shadowOf((WebView) wrapper.getChildAt(0)).getLastEvaluatedJavascript());
        ConfPushEvent.ConfStatusPushEvent own = new ConfPushEvent.ConfStatusPushEvent();
        own.eventType = 3;
        own.confId = session.getConfId();
        own.confInfoModel = new MoziConfInfoModel();
        bridge.onPushEvent(own);
        String js = lastScript(wrapper);
        assertTrue(js, js.contains("onConfStatusChange"));
    }

    @Test
    public void anotherPageOfTheMeetingIsNotAttached() {
        // The minutes fragment is another page of the same meeting app, and the bridge does not
        // attach it.
        TelConfInterface.getInstance().attachMinutesWebView(launcher, new WebViewWrapper(launcher), "https://example.invalid/apps_in_meeting/index.html#/minutes");
        assertFalse(bridge.isWebViewAttached());
    }

    @Test
    public void detachByAnotherViewIsRefusedAndNoUrlAttachesNothing() {
        // A null url attaches nothing.
        bridge.onWebViewCreate(launcher, new WebViewWrapper(launcher), null);
        assertFalse(bridge.isWebViewAttached());
        WebViewWrapper wrapper = new WebViewWrapper(launcher);
        bridge.onWebViewCreate(launcher, wrapper, "https://example.invalid/apps_in_meeting/index.html#/aiAssistant");
        // Detaching with a wrapper other than the attached one leaves the attached one in place.
        bridge.detachWebView(new WebViewWrapper(launcher));
        assertTrue(bridge.isWebViewAttached());
        // Destroying the web view for the activity detaches the attached wrapper.
        bridge.onWebViewDestroy(launcher);
        assertEquals(false, bridge.isWebViewAttached());
    }
}
