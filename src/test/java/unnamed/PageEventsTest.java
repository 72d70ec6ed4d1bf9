/*
 * Checks two event paths. TapLinkAction fires taptel for tel: links, and taplink with the url for
 * other links, on the component's page. InstanceEventProxy sends events only to the AppInstance
 * registered under its app id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.windmill.rt.runtime.AppInstance;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

public class PageEventsTest {

    @Test
    public void tapOnPhoneLinkFiresTelEventOtherwiseLinkEvent() {
        WXSDKInstance page = new WXSDKInstance();
        WXComponent text = new WXComponent(page, "ref-9");
        new TapLinkAction(text, null, "tel:10086").onTap();
        new TapLinkAction(text, null, "https://docs.example/d/1").onTap();
        new TapLinkAction(text, null, null).onTap();
        // The null url fires nothing, so only two events are recorded.
        assertEquals(2, page.firedEvents.size());
        assertEquals("taptel", page.firedEvents.get(0)[1]);
        assertEquals("taplink", page.firedEvents.get(1)[1]);
        assertEquals("https://docs.example/d/1", ((Map<?, ?>) page.firedEvents.get(1)[2]).get("url"));
    }

    @Test
    public void eventProxyReachesOnlyItsRunningInstance() {
        AppInstance app = new AppInstance("app-1");
        AppInstanceManager.getInstance().add(app);
        new InstanceEventProxy("app-1", "onShare").fireEvent("e1", Collections.singletonMap("k", "v"));
        // app-2 has no registered instance, so e2 is dropped.
        new InstanceEventProxy("app-2", "onShare").fireEvent("e2", null);
        // With an empty event name fireEvent sends nothing, while fireGlobalEvent with the same
        // empty name still reaches the app, giving two sent events.
        new InstanceEventProxy("app-1", "").fireEvent("e3", null);
        new InstanceEventProxy("app-1", "").fireGlobalEvent("g1", null);
        assertEquals(2, app.sentEvents.size());
        EventBuilder sent = (EventBuilder) app.sentEvents.get(0)[1];
        assertEquals("onShare", app.sentEvents.get(0)[0]);
        assertEquals("e1", sent.eventId);
        assertEquals("v", sent.data.get("k"));
        assertEquals("g1", ((EventBuilder) app.sentEvents.get(1)[1]).eventId);
    }
}
