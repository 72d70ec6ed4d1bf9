/*
 * Exercises the editor popup activity through an empty subclass. The activity loads its url extra
 * into the web view and routes callHandler requests from the page's bridge to handlers registered
 * on the web view. It answers by evaluating JavaScript that carries the callback id. It also
 * decides debug mode from global preferences and the page's host.
 */
package com.alibaba.android.dingtalk.doccore.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class BaseEditorToolBarPopupActivityTest {

    /**
     * Adds no behaviour; it only gives Robolectric a concrete type to build.
     */
    public static class DocPopupActivity extends BaseEditorToolBarPopupActivity {
    }

    private DocPopupActivity open(String url) {
        return Robolectric.buildActivity(DocPopupActivity.class, new Intent().putExtra("url", url)).setup().get();
    }

    @Test
    public void popupLoadsTheEditorPageAndAnswersItsJsApiCalls() throws Exception {
        DocPopupActivity activity = open("https://docs.dingtalk.com/d/1");
        assertEquals("https://docs.dingtalk.com/d/1", shadowOf(activity.webView).getLastLoadedUrl());
        assertNotNull(activity.toolBarController);
        // The handler echoes the url it was given, so the answer proves the bridge passes the
        // loaded page url through. JSONObject escapes each slash as \/, which is why the check
        // looks for the escaped form.
        activity.webView.registerJsApiHandler("getSelection", (args, url) -> new JSONObject().put("url", url));
        activity.new JavascriptBridge().invoke("callHandler",
                new JSONObject().put("api", "getSelection").put("jsonArgs", "{}").put("callbackId", "cb1"));
        // Runs anything the bridge posted to the main looper before the last evaluated script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(activity.webView).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"cb1\"") && js.contains("\"url\":\"https:\\/\\/docs.dingtalk.com\\/d\\/1\""));
        assertNotNull(shadowOf(activity.webView).getJavascriptInterface(WebViewWrapper.SECURE_INTERFACE_NAME));
    }

    @Test
    public void webDebuggingFollowsTheDebugOrderOnlyOutsideCompanyDomains() {
        // commit writes both keys before either activity reads them. Both pages see the same debug
        // switch and debug info and differ only in host, giving false for the first and true for
        // the other.
        PreferenceUtils.globalPrefs().edit().putBoolean("WEBVIEW_DEBUG_START_SWITCH_KEY", true)
                .putString("WEBVIEW_DEBUG_INFO_KEY", "{\"devType\":1}").commit();
        assertFalse(open("https://dingtalk.com/doc").checkDebugMode());
        assertTrue(open("https://other.example/doc").checkDebugMode());
    }
}
