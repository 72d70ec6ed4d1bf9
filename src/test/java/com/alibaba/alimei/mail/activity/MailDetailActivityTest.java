/*
 * Drives the mail detail screen, opened from the launcher by mail id. It checks that the title and
 * web body come from the delivered mail, and that the share menu item sends an ACTION_SEND intent
 * whose stream is a non-empty file. It checks that capture-finish broadcasts raise toasts, that
 * the page's JavaScript bridge answers contact, blacklist and search calls, and that the swipe
 * setting reaches the registry. Bridge answers are read back from the last JavaScript the web view
 * evaluated, parsed by answer.
 */
package com.alibaba.alimei.mail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.alimei.sdk.api.SettingApi;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper;
import com.laiwang.idl.mail.MailBoxServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

import unnamed.AppServices;
import unnamed.SwipeActionRegistry;

@RunWith(RobolectricTestRunner.class)
public class MailDetailActivityTest {

    /**
     * Starts the detail screen from the launcher, then builds it from the intent the launcher
     * actually fired, so the mail_id extra takes a real startActivity route.
     */
    private MailDetailActivity openMail(String mailId) {
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.startActivity(new Intent(home, MailDetailActivity.class).putExtra("mail_id", mailId));
        return Robolectric.buildActivity(MailDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
    }

    @Test
    public void mailIsShownAndSharedAsPicture() {
        MailBoxServer.Mail mail = MailBoxServer.getInstance().deliver("inbox", "ann@corp.example", "Plan", "<p>Ship on Friday</p>");
        MailDetailActivity a = openMail(mail.id);
        assertEquals("Plan", a.getTitle().toString());
        assertTrue(shadowOf(a.webView).getLastLoadDataWithBaseURL().data.contains("Ship on Friday"));

        // Menu item index 1 shares the mail as a picture. Idling lets the work it posts finish
        // before the next started activity is read.
        shadowOf(a).clickMenuItem(1);
        ShadowLooper.idleMainLooper();
        Intent shared = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("mailtochat", shared.getStringExtra("share_scene"));
        // The stream extra is a file URI, so stripping the scheme prefix leaves a path.
        // File.length() is 0 for both a missing and an empty file, so a length above 0 proves that
        // bytes were written.
        assertTrue(new File(shared.getParcelableExtra(Intent.EXTRA_STREAM).toString().substring("file://".length())).length() > 0);

        // a capture that found nothing to draw is reported, with the sender's reason when it gave one
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(a);
        // Each broadcast goes through the activity's local broadcast manager and is delivered by
        // idling before the latest toast is read. The first carries no detail extra, so the
        // screen's default text is expected.
        broadcasts.sendBroadcast(new Intent(MailDetailActivity.ACTION_CAPTURE_FINISH));
        ShadowLooper.idleMainLooper();
        assertEquals("Failed to capture the mail", ShadowToast.getTextOfLatestToast());
        broadcasts.sendBroadcast(new Intent(MailDetailActivity.ACTION_CAPTURE_FINISH).putExtra("intent_key_mail_capture_result_detail", "Too long"));
        ShadowLooper.idleMainLooper();
        assertEquals("Too long", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageCallsTheMailJsApi() throws Exception {
        MailBoxServer.getInstance().deliver("archive", "bob@corp.example", "Budget", "<p>Numbers</p>");
        MailDetailActivity a = openMail(MailBoxServer.getInstance().deliver("inbox", "bob@corp.example", "Lunch", "<p>Noon</p>").id);
        // The bridge is looked up by the interface name the web view registered and is called
        // reflectively through invoke(name, json), the same entry point the page's script uses.
        // setAccessible lets the call through even if the bridge class is not public.
        Object bridge = shadowOf(a.webView).getJavascriptInterface(WebViewWrapper.SECURE_INTERFACE_NAME);
        Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class);
        invoke.setAccessible(true);

        // These calls build on each other: the contact added and the blacklisting of the same
        // address must both show up in the contact detail fetched with callbackId 3.
        invoke.invoke(bridge, "addContact", "{\"callbackId\":\"1\",\"email\":\"bob@corp.example\",\"name\":\"Bob\"}");
        invoke.invoke(bridge, "addBlackList", "{\"callbackId\":\"2\",\"email\":\"bob@corp.example\"}");
        invoke.invoke(bridge, "getContactDetail", "{\"callbackId\":\"3\",\"email\":\"bob@corp.example\"}");
        JSONObject detail = answer(a).getJSONObject("result");
        assertEquals("Bob", detail.getString("name"));
        assertTrue(detail.getBoolean("isContact") && detail.getBoolean("inBlackList"));

        invoke.invoke(bridge, "searchMailByFilter", "{\"callbackId\":\"4\",\"folder\":\"inbox\",\"keyword\":\"Noon\"}");
        assertEquals("Lunch", answer(a).getJSONObject("result").getJSONArray("mails").getJSONObject(0).getString("subject"));
        // Leaving out email yields errorCode invalid_param, while an unknown API name still
        // answers, with an empty errorCode rather than an exception.
        invoke.invoke(bridge, "getContactDetail", "{\"callbackId\":\"5\"}");
        assertEquals("invalid_param", answer(a).getString("errorCode"));
        invoke.invoke(bridge, "noSuchApi", "{\"callbackId\":\"6\"}");
        assertEquals("", answer(a).getString("errorCode"));
    }

    /**
     * Assumes the evaluated script is a single call whose JSON argument starts after the first
     * comma and ends before the last closing parenthesis. For example, cb("3",{"result":{}}) gives
     * {"result":{}}. A comma inside the callback id would break this slicing.
     */
    private static JSONObject answer(MailDetailActivity a) throws Exception {
        String js = shadowOf(a.webView).getLastEvaluatedJavascript();
        return new JSONObject(js.substring(js.indexOf(',') + 1, js.lastIndexOf(')')));
    }

    @Test
    public void swipeActionsFollowTheMailSettings() {
        // The launcher is built only so the app is set up before AppServices is asked for the
        // setting API.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        SettingApi settings = AppServices.getSettingApi(null);
        // flag (8) for one direction, pin (4) for the other
        settings.setMailItemSwipAction(0x00040008);
        assertEquals("ActionFlag", SwipeActionRegistry.getTouchAction(4).getClass().getSimpleName());
        assertEquals("ActionPin", SwipeActionRegistry.getTouchAction(8).getClass().getSimpleName());
    }
}
