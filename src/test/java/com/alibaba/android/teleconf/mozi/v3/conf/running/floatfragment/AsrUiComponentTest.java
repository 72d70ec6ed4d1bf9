/*
 * Robolectric tests turn on three conference config switches before each test. Each test then
 * signs a user in, optionally inside an organisation he creates, creates a conference and opens
 * its running page to check the AI-transcription entry. switchesOn records each switch's earlier
 * value in a shared map, and tearDown puts those values back. tearDown also destroys the page,
 * ends the session and switches the org back to 0, so every test must have called openRunningConf
 * to fill page and session.
 */
package com.alibaba.android.teleconf.mozi.v3.conf.running.floatfragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.asr.AsrService;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.user.idl.services.ContactIService;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.laiwang.idl.server.ContactServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import unnamed.ConfCreateParams;
import unnamed.ServiceLocator2;
import unnamed.ViewIds3;

/**
 * The AI-transcription entry of the running page (made with the conference switch on) shows for a conference of
 * the user's organisation; without a transcription licence a tap on its switch starts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AsrUiComponentTest {
    /**
     * The same list drives both switching on and restoring, so a key added here is set to "true"
     * under the "conf" group and later put back.
     */
    private static final String[] SWITCHES = {"enable_asr_commerce_250918", "asr_service_v2_250717", "ai_feature_251030"};
    private ActivityController<TeleVideoConfActivity> page;
    private IConfSession session;

    /**
     * Each switch's value before the test, or null when the config held none; filled in switchesOn
     * and read in tearDown.
     */
    private final Map<String, String> before = new HashMap<>();

    @Before
    public void switchesOn() {
        for (String key : SWITCHES) {
            // The value is read before it is overwritten; the null default marks a switch that was
            // never set, which tearDown removes instead of restoring.
            before.put(key, GaeaConfigInterface.getInstance().getStringValue("conf", key, null));
            GaeaConfigInterface.getInstance().put("conf", key, "true");
        }
    }

    @After
    public void tearDown() {
        page.destroy();
        session.terminate(10004);
        ContactInterface.getInstance().switchToOrg(0L);
        // the switches as they were: a switch the config center never sent is taken out again
        Map<String, String> values = ReflectionHelpers.getField(GaeaConfigInterface.getInstance(), "values");
        for (String key : SWITCHES) {
            if (before.get(key) == null) {
                values.remove("conf/" + key);
            } else {
                values.put("conf/" + key, before.get(key));
            }
        }
    }

    /** Signs the user in, in an organisation of his own when inOrg, and opens the running page of a conference he creates. */
    private View openRunningConf(String account, boolean inOrg) {
        LauncherActivity home = SignIn.asUser(account, "pw");
        if (inOrg) {
            ContactServer contacts = (ContactServer) ServiceLocator2.getService(ContactIService.class);
            // The id returned by createOrg goes straight to switchToOrg, so the conference is
            // created while the user is in that org; when inOrg is false the user has no org, the
            // case of the second test.
            ContactInterface.getInstance().switchToOrg(contacts.createOrg("Acme", UserContext.getInstance().getCurrentUid(), "Ann"));
        }
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Weekly sync";
        TelConfInterface.getInstance().createConf(home, params, null);
        // Idling runs the work createConf posted, so the current session exists and the running
        // page's intent has been started before either is read.
        ShadowLooper.idleMainLooper();
        session = ConfEngine.getInstance().getCurrentConf();
        // The page is built from the very intent createConf started from home, then set up.
        page = Robolectric.buildActivity(TeleVideoConfActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // A second idle lets the page's posted UI updates settle before any view is inspected.
        ShadowLooper.idleMainLooper();
        return page.get().getWindow().getDecorView();
    }

    @Test
    public void conferenceOfTheUsersOrgShowsTheEntryAndATapWithoutLicenceStartsNothing() {
        View view = openRunningConf("13900000031", true);
        TextView text = view.findViewById(ViewIds3.text_agent_asr);
        // The entry's visibility is set on the text's parent, not on the text itself.
        assertEquals(View.VISIBLE, ((View) text.getParent()).getVisibility());
        assertEquals("AI transcribe", text.getText().toString());

        view.findViewById(ViewIds3.switch_agent_asr).performClick();
        ShadowLooper.idleMainLooper();
        AsrService asr = session.getAPI(AsrService.class);
        // No transcription licence remains, so the click must leave the ASR state at Default and
        // the label unchanged.
        assertEquals(0, asr.getLicense("ongoing_conf_alert").remain.intValue());
        assertEquals(AsrService.AsrState.Default, asr.getAsrInfo().state);
        assertEquals("AI transcribe", text.getText().toString());
    }

    @Test
    public void conferenceOfNoOrgOfTheUserShowsNoEntry() {
        View view = openRunningConf("13900000032", false);
        assertEquals(View.GONE, ((View) view.findViewById(ViewIds3.text_agent_asr).getParent()).getVisibility());
    }
}
