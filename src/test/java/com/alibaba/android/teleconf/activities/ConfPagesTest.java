/*
 * Opens conference pages the way the app does, through the telephony-conference interface and the
 * create navigator, and checks what they show and what state they change. Each test starts from a
 * set-up launcher. next() takes the next started intent from the launcher, or else from the
 * application, and builds that page through its lifecycle. texts() and findSwitch() walk the view
 * tree for visible labels or a toggle. Each session a test opens is ended before the test returns,
 * and the last test swaps the current uid to act as a second member.
 */
package com.alibaba.android.teleconf.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivity;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest;
import com.alibaba.android.user.Members;
import com.laiwang.idl.server.MoziConfServer;
import com.alibaba.android.teleconf.mozi.setting.data.TeleSettingKey;
import com.laiwang.idl.client.RequestHandler;
import com.alibaba.android.webconf.audio.activity.FlashConfActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.BooleanSetting;
import unnamed.ConfCreateNavigator;
import unnamed.ConfCreateParams;
import unnamed.RingtoneItem;
import unnamed.ServiceLocator2;
import unnamed.SettingsManager;
import unnamed.ViewIds;

/** The conference's settings, ringtone, flash conference and running pages, opened the way the program opens them. */
@RunWith(RobolectricTestRunner.class)
public class ConfPagesTest {
    private LauncherActivity launcher;

    @Before
    public void start() {
        // setup() takes the launcher through create, start and resume and makes it visible, so it
        // can start the pages the tests open.
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /**
     * Removes the next queued started intent and builds its activity, so the caller gets the
     * earliest page still queued; earlier intents must be drained first.
     */
    private Activity next() throws ClassNotFoundException {
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        if (intent == null) {
            // Pages started through the application context are queued on the application's
            // shadow, not the launcher's, so that queue is the fallback.
            intent = shadowOf(launcher.getApplication()).getNextStartedActivity();
        }
        // The class named by the intent's component is loaded with the test's class loader and
        // narrowed to Activity; the intent is passed so the page sees its extras.
        Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName(), true,
                getClass().getClassLoader()).asSubclass(Activity.class), intent).setup().get();
        // Runs tasks the page posted during setup, so views filled after data loads are ready when
        // the caller reads them.
        ShadowLooper.idleMainLooper();
        return page;
    }

    /**
     * Depth-first, adds the text of each shown, non-empty TextView under view to found in tree
     * order; buttons and switches are TextViews too, so their labels count.
     */
    private static List<String> texts(View view, List<String> found) {
        // isShown is false if this view or any ancestor is not visible, so labels on hidden
        // sections are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void theSettingsPageTurnsOnMutingTheMicOnJoin() throws Exception {
        TelConfInterface.getInstance().openConfSetting(launcher);
        Activity page = next();
        assertTrue(texts(page.getWindow().getDecorView(), new ArrayList<>()).contains("Mute my microphone when joining"));
        // The switch may sit anywhere inside the item row, so the row's subtree is searched
        // instead of casting the row.
        CompoundButton mute = findSwitch(page.findViewById(ViewIds.conf_manage_item_mute_when_join));
        mute.performClick();
        // The click must store the setting, which is read back from the settings manager as a
        // boolean setting.
        assertTrue(((BooleanSetting) SettingsManager.INSTANCE.getSetting(TeleSettingKey.MicDefaultMutePreset)).getValue());
    }

    /**
     * Returns the first CompoundButton in depth-first order, or null when the subtree has none.
     */
    private static CompoundButton findSwitch(View view) {
        if (view instanceof CompoundButton) {
            return (CompoundButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CompoundButton found = findSwitch(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theRingtonePageShowsTheMeetingRingtone() throws Exception {
        RingtoneItem meeting = new RingtoneItem();
        // With type set to 1, the page is expected to show the meeting ringtone with its Default
        // choice and no call ringtone row.
        meeting.type = 1;
        TelConfInterface.getInstance().openRingtoneSettings(launcher, meeting);
        List<String> shown = texts(next().getWindow().getDecorView(), new ArrayList<>());
        // The found list is the failure message, so a mismatch reports every visible label.
        assertTrue(shown.toString(), shown.contains("Meeting ringtone") && shown.contains("Default") && !shown.contains("Call ringtone"));
    }

    @Test
    public void runtimeSettingsAndTheFlashConferencePageShowTheRunningConference() throws Exception {
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Stand-up";
        // With this business type, the created conference is expected to open the flash conference
        // page.
        params.bizType = "flash_conf";
        TelConfInterface.getInstance().createConf(launcher, params, null);
        // Creation posts its work to the main looper; idling it lets the engine hold the session
        // before it is read.
        ShadowLooper.idleMainLooper();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        Activity flash = next();
        assertEquals(FlashConfActivity.class, flash.getClass());
        assertTrue(texts(flash.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-up"));

        // Runtime settings opened while the conference runs must offer noise reduction and AI
        // settings.
        ConfCreateNavigator.getInstance().openRuntimeSettings(launcher);
        List<String> shown = texts(next().getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Noise reduction") && shown.contains("AI settings"));
        session.terminate(10004);
    }

    @Test
    public void aUserInOnAnotherDeviceIsAskedAndSwitchesToThisOne() throws Exception {
        // The user creates a conference and another member joins it on the server, so it keeps
        // running after the user leaves.
        TelConfInterface.getInstance().createConf(launcher, new ConfCreateParams(), null);
        ShadowLooper.idleMainLooper();
        // Drops the running page's intent so that next() below gets the check page.
        shadowOf(launcher).getNextStartedActivity();
        IConfSession created = ConfEngine.getInstance().getCurrentConf();
        String confId = created.getConfId();
        TeleVideoConfActivityTest.joinsOnTheServer(confId, "13900002624");
        created.leave();
        // Leaving finishes asynchronously: up to 100 rounds of 20 ms, about two seconds, idling
        // the looper each round until the engine drops the session.
        for (int i = 0; i < 100 && ConfEngine.getInstance().getCurrentConf() != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // the same user joins on another device
        MoziJoinConfModel otherDevice = new MoziJoinConfModel();
        otherDevice.conferenceId = confId;
        // Joining through the service while still signed in as this user plays the user's second
        // device; the callbacks are ignored.
        ServiceLocator2.getService(MoziConfAppService.class).joinConf(otherDevice, new RequestHandler<MoziJoinConfResultModel>() {
            public void onSuccess(MoziJoinConfResultModel result) { }
            public void onException(String code, String reason, Throwable throwable) { }
        });

        // Opening the conference by id while the user is in it elsewhere must route to the
        // multi-client check page.
        ConfCreateNavigator.getInstance().navToConfById(launcher, confId);
        ShadowLooper.idleMainLooper();
        Activity check = next();
        // The check page shows an alert dialog whose positive button confirms moving the
        // conference to this device.
        assertEquals(TeleConfMultiClientCheckActivity.class, check.getClass());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Once switched, the check page finishes and the engine's current session is for the same
        // conference id.
        assertTrue(check.isFinishing());
        IConfSession joined = ConfEngine.getInstance().getCurrentConf();
        assertEquals(confId, joined.getConfId());
        joined.terminate(10004);
    }

    /**
     * Dana's "Standup" (made on her phone, she in it); the user joins it by its room code (the join page's Join); Dana's
     * phone closes it (closeConf, as her hangUp as host does): the user's conference ends and its running page closes.
     */
    @Test
    public void aConferenceItsHostClosesOnHerPhoneEndsForTheUser() throws Exception {
        // self keeps the signed-in user's id, so the current uid can be swapped to the second
        // member and back.
        LauncherActivity home = SignIn.asUser("13900002850", "pw");
        long self = UserContext.getInstance().getCurrentUid();
        long dana = Members.user("13900002851");
        UserContext.getInstance().setCurrentUid(dana);
        MoziCoreCreateRoomModel room = new MoziCoreCreateRoomModel();
        room.title = "Standup";
        String[] confId = new String[1];
        // The lines below read confId[0] at once, so the test relies on the callback running
        // before createRoom returns.
        ServiceLocator2.getService(MoziCoreAppService.class).createRoom(room, new RequestHandler<MoziCoreCreateRoomResultModel>() {
            public void onSuccess(MoziCoreCreateRoomResultModel result) { confId[0] = result.roomId; }
            public void onException(String code, String reason, Throwable throwable) { }
        });
        // Marks the second member as joined on the server, so the room is a running conference for
        // the user to join.
        TeleVideoConfActivityTest.joinsOnTheServer(confId[0], "13900002851");
        UserContext.getInstance().setCurrentUid(self);
        // The cast exposes the server's conference table to read the room code that the
        // join-by-code page takes.
        String code = ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getConfs().get(confId[0]).info.roomCode;

        TelConfInterface.getInstance().navToJoinConfByCode(home, code);
        ShadowLooper.idleMainLooper();
        // The join page is built from the launcher's started intent and made visible so taps reach
        // its views.
        TeleVideoConfActivity join = Robolectric.buildActivity(TeleVideoConfActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // Join starts a second instance of the same page class, the running conference, which is
        // built from the new intent.
        SignIn.tap(join, "Join");
        Intent next = shadowOf(join).getNextStartedActivity();
        TeleVideoConfActivity running = Robolectric.buildActivity(TeleVideoConfActivity.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertTrue(TelConfInterface.getInstance().isVoipRunning());
        // Dana's phone closes it
        UserContext.getInstance().setCurrentUid(dana);
        // Closing as the second member plays the host ending the conference on another device. The
        // uid is restored before the looper runs, so the close is handled on the user's side.
        MoziCloseConfModel close = new MoziCloseConfModel();
        close.conferenceId = confId[0];
        ServiceLocator2.getService(MoziConfAppService.class).closeConf(close, new RequestHandler<MoziCloseConfResultModel>() {
            public void onSuccess(MoziCloseConfResultModel result) { }
            public void onException(String code, String reason, Throwable throwable) { }
        });
        UserContext.getInstance().setCurrentUid(self);
        // Idling delivers the close: the engine must clear the session, VoIP must stop and the
        // running page must finish.
        ShadowLooper.idleMainLooper();
        assertNull(ConfEngine.getInstance().getCurrentConf());
        assertFalse(TelConfInterface.getInstance().isVoipRunning());
        assertTrue(running.isFinishing());
        // UserContext is a singleton, so its uid is reset to zero for later tests.
        UserContext.getInstance().setCurrentUid(0L);
    }
}
