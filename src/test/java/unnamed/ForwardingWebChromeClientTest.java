/*
 * Checks that the forwarding chrome client passes page callbacks to the mail client, with the mail
 * view in place of the engine's view, and returns the mail client's answers. The mail client is a
 * dynamic proxy. For onJsConfirm it records its first argument and confirms the result; for the
 * geolocation prompt it answers through the given callback; for anything else it returns false or
 * null. The test then calls the forwarder directly. It checks the view handed on, the confirmed
 * JsResult and the origin and allow flag returned. A forwarder with no mail client is expected to
 * handle nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.alimei.cmail.widget.webview.APJsResult;
import com.alibaba.alimei.cmail.widget.webview.APWebChromeClient;
import com.alibaba.alimei.cmail.widget.webview.APWebView;
import com.uc.webview.export.JsResult;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class ForwardingWebChromeClientTest {

    @Test
    public void pageDialogsReachTheMailClientWithItsViewAndItsAnswerGoesBack() {
        // APWebView is implemented by a lambda that returns a fixed URL.
        APWebView mailView = () -> "https://mail.example/read/1";
        List<Object> seen = new ArrayList<>();
        APWebChromeClient client = (APWebChromeClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{APWebChromeClient.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onJsConfirm")) {
                        seen.add(args[0]);
                        ((APJsResult) args[3]).confirm();
                        return true;
                    }
                    if (method.getName().equals("onGeolocationPermissionsShowPrompt")) {
                        ((APWebChromeClient.GeolocationCallback) args[1]).invoke((String) args[0], false, false);
                        return null;
                    }
                    // Returns false for boolean-returning methods, because a null there could not
                    // be unboxed, and null for the rest.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        ForwardingWebChromeClient forwarding = new ForwardingWebChromeClient(mailView, client);
        JsResult result = new JsResult();
        assertTrue(forwarding.onJsConfirm(null, "https://mail.example", "Delete?", result));
        // The first argument the client saw is the mail view, not the null view passed to the
        // forwarder.
        assertEquals(mailView, seen.get(0));
        // Confirming the wrapped result in the proxy must set the engine's JsResult to true.
        assertEquals(Boolean.TRUE, result.getResult());
        String[] origin = new String[1];
        forwarding.onGeolocationPermissionsShowPrompt("https://maps.example", (o, allow, retain) -> origin[0] = o + allow);
        assertEquals("https://maps.example" + false, origin[0]);
        // with no mail client nothing is handled
        assertFalse(new ForwardingWebChromeClient(mailView, null).onJsConfirm(null, "u", "m", new JsResult()));
    }
}
