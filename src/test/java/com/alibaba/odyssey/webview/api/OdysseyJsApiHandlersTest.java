/*
 * Calls the feed's JS APIs by name from outside a page and checks their answers: microphone
 * permission, the important-conversations list, the cover context and an unknown name. call turns
 * every answer into a string (a result's JSON, or code and reason of an error), so each test
 * compares plain strings or parses them back. Each test sets up a LauncherActivity first; the
 * permission test also opens a CommonWebViewActivity on top. The coverContext test turns the
 * "odyssey"/"one" config off and back on in a finally block.
 */
package com.alibaba.odyssey.webview.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.lightapp.runtime.activity.CommonWebViewActivity;
import com.alibaba.wukong.Callback;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class OdysseyJsApiHandlersTest {

    /** Calls the feed's JS API from outside a page, as other modules do (OdysseyInterface.invokeJSApi). */
    private static List<String> call(String api, JSONObject params) throws Exception {
        // Success and error answers go into one list, so a test sees an error as a "code reason"
        // string where it expected JSON.
        final List<String> answers = new ArrayList<>();
        OdysseyInterface.getInstance().invokeJSApi(api, params, "cb", new Callback<JSONObject>() {
            public void onSuccess(JSONObject result) {
                answers.add(result.toString());
            }

            public void onException(String code, String reason) {
                answers.add(code + " " + reason);
            }
        });
        // Any answer posted to the main looper would not be in the list yet without this idle.
        shadowOf(Looper.getMainLooper()).idle();
        return answers;
    }

    @Test
    public void permissionApiAnswersWhetherTheMicrophoneIsGrantedOnTheWebPageOnTop() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The Navigator start is caught by the shadow and its intent builds the web page, so a
        // CommonWebViewActivity is the page on top when the API runs.
        new Navigator().from(launcher).to("https://pages.example/page.html");
        Robolectric.buildActivity(CommonWebViewActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // The grant is answered as the string "1", not a boolean.
        assertEquals(List.of("{\"isGranted\":\"1\"}"), call("permissionRequest", new JSONObject()));
    }

    @Test
    public void importantMessageApiAnswersTheImportantConversationsList() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        JSONObject important = new JSONObject(call("importantMessage", new JSONObject()).get(0));
        // No important conversations are set up, so the list is present but has length 0.
        assertEquals(0, important.getJSONObject("content").getJSONArray("list").length());
    }

    @Test
    public void coverContextApiAnswersDiscoverAndOneHomeWithoutABroadcast() throws Exception {
        Robolectric.buildActivity(LauncherActivity.class).setup();
        JSONObject answer = new JSONObject(call("coverContext", new JSONObject()).get(0));
        assertTrue(answer.getJSONObject("discover").getBoolean("enabled"));
        assertTrue(answer.has("oneHome"));
        assertTrue(!answer.has("audioBroadcast"));
        // with the One switch off there is no oneHome; an unknown API is not found
        com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().put("odyssey", "one", "false");
        try {
            assertTrue(!new JSONObject(call("coverContext", new JSONObject()).get(0)).has("oneHome"));
        } finally {
            com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().put("odyssey", "one", "true");
        }
        // An unknown name comes back through onException with code ERR_NOT_FOUND and the name in
        // the reason.
        assertEquals(List.of("ERR_NOT_FOUND unknown api: nope"), call("nope", new JSONObject()));
    }
}
