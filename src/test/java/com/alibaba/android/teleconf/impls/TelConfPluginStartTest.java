package com.alibaba.android.teleconf.impls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.next;
import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCoreCreateRoomResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziCoreAppService;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ShareService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.user.Members;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.fastjson.JSON;
import com.alibaba.wukong.Callback;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.server.MoziConfServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ConfCreateParams;
import unnamed.ConfError;
import unnamed.ServiceLocator2;

/** The conference plugin's calls that start, join or dial at once, made through TelConfInterface from a signed-in home. */
@RunWith(RobolectricTestRunner.class)
public class TelConfPluginStartTest {
    private final List<String> results = new ArrayList<>();

    private final Callback<String> callback = new Callback<String>() {
        public void onSuccess(String result) { results.add(result); }
        public void onException(String code, String reason) { results.add(code + " " + reason); }
        public void onProgress(String data, int progress) { }
    };

    @After
    public void tearDown() throws InterruptedException {
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        if (session != null) {
            session.terminate(10004);
        }
    }

    /** The leave runs on the engine's background thread. */
    private static void awaitNoConference() throws InterruptedException {
        for (int i = 0; i < 100 && ConfEngine.getInstance().getCurrentConf() != null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the end's listeners may run on another thread, the page's after the engine's: what they post runs too
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The running conference's page, opened from the home. */
    private static TeleVideoConfActivity running(Activity home) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TeleVideoConfActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getSerializableExtra(TeleVideoConfActivity.EXTRA_CREATE));
        return Robolectric.buildActivity(TeleVideoConfActivity.class, next).setup().visible().get();
    }

    private static void shows(Activity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse("no " + text, found.isEmpty());
    }

    /**
     * Ann signs in; a video call to Bob (createVideoCall, no create page) starts his single video talk at once and its
     * running page lists him; then a cloud call to Cora (startCloudCall with her uid) is created at once, its running
     * page lists her and the callback hears the conference as the session.
     */
    @Test
    public void callsAskedForWithoutACreatePageStartAtOnce() throws InterruptedException {
        long acme = Members.contacts().createOrg("Acme", Members.user("13900002340"), "Ann");
        long bob = Members.user("13900002341");
        long cora = Members.user("13900002342");
        Members.contacts().joinOrg(acme, bob, "Bob");
        Members.contacts().joinOrg(acme, cora, "Cora");
        LauncherActivity home = SignIn.asUser("13900002340", "pw");
        TelConfInterface api = TelConfInterface.getInstance();

        api.createVideoCall(home, new ArrayList<>(Collections.singletonList(bob)), null);
        TeleVideoConfActivity talk = running(home);
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        assertEquals("single_talk", session.getConfInfo().bizType);
        shows(talk, "Bob");
        session.leave();
        awaitNoConference();

        String appExtInfo = JSON.toJSONString(Collections.singletonMap("calleeUid", String.valueOf(cora)));
        api.startCloudCall(home, "crm", JSON.toJSONString(Collections.singletonMap("appExtInfo", appExtInfo)), callback);
        TeleVideoConfActivity cloudCall = running(home);
        session = ConfEngine.getInstance().getCurrentConf();
        assertEquals("cloud_call", session.getConfInfo().bizType);
        shows(cloudCall, "Cora");
        assertEquals("[{\"code\":\"200\",\"sessionId\":\"" + session.getConfId() + "\"}]", results.toString());
    }

    /**
     * Dan creates a conference and leaves it; its room code joins it again by joinConfByCode(code, true), then by
     * joinConfWithCheck, which answers true; joinConfWithResult answers false while it runs; joinConfByCode(activity,
     * code, extra) joins it once more.
     */
    @Test
    public void roomCodesJoinTheConferenceTheyName() throws InterruptedException {
        LauncherActivity home = SignIn.asUser("13900002343", "pw");
        TelConfInterface api = TelConfInterface.getInstance();
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Weekly";
        params.calleeList.add(Members.user("13900002344"));
        api.createConf(home, params, callback);
        running(home);
        IConfSession created = ConfEngine.getInstance().getCurrentConf();
        String confId = created.getConfId();
        // the room code the conference is shared with
        final String[] code = new String[1];
        created.getAPI(ShareService.class).getRoomCode(new DDCallback<String>() {
            public void onSuccess(String roomCode) { code[0] = roomCode; }
            public void onFail(ConfError error) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest.joinsOnTheServer(confId, "13900002620");
        created.leave();
        awaitNoConference();

        api.joinConfByCode(home, code[0], true);
        running(home);
        assertEquals(confId, ConfEngine.getInstance().getCurrentConf().getConfId());
        ConfEngine.getInstance().getCurrentConf().leave();
        awaitNoConference();

        assertTrue(api.joinConfWithCheck(home, code[0], null));
        running(home);
        assertEquals(confId, ConfEngine.getInstance().getCurrentConf().getConfId());
        assertFalse(api.joinConfWithResult(home, 0L, code[0], null));
        ConfEngine.getInstance().getCurrentConf().leave();
        awaitNoConference();

        api.joinConfByCode(home, code[0], null);
        running(home);
        assertEquals(confId, ConfEngine.getInstance().getCurrentConf().getConfId());
    }

    /** Eve calls Fay (made by her mobile number) by createSystemCall: the dialer opens with Fay's number. */
    @Test
    public void systemCallDialsTheUsersMobile() {
        long fay = Members.user("13900002346");
        LauncherActivity home = SignIn.asUser("13900002345", "pw");
        TelConfInterface.getInstance().createSystemCall(home, fay);
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900002346", dial.getDataString());
    }

    /**
     * Gil creates a conference that Dana joins on the server, and leaves it; then Gil's video call to Hal
     * (createVideoCall) rings unanswered: isVoipRunning answers true, joinConfWithResult with the first conference's
     * room code answers false (busy) with no toast, a video call to Ivy does not start, and Hal's call still rings.
     */
    @Test
    public void aRingingCallCountsAsBusy() throws InterruptedException {
        long acme = Members.contacts().createOrg("Acme", Members.user("13900002650"), "Gil");
        long hal = Members.user("13900002651");
        Members.contacts().joinOrg(acme, hal, "Hal");
        LauncherActivity home = SignIn.asUser("13900002650", "pw");
        TelConfInterface api = TelConfInterface.getInstance();
        api.createConf(home, new ConfCreateParams(), callback);
        running(home);
        IConfSession other = ConfEngine.getInstance().getCurrentConf();
        final String[] code = new String[1];
        other.getAPI(ShareService.class).getRoomCode(new DDCallback<String>() {
            public void onSuccess(String roomCode) { code[0] = roomCode; }
            public void onFail(ConfError error) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest.joinsOnTheServer(other.getConfId(), "13900002652");
        other.leave();
        awaitNoConference();

        api.createVideoCall(home, new ArrayList<>(Collections.singletonList(hal)), null);
        TeleVideoConfActivity talk = running(home);
        IConfSession call = ConfEngine.getInstance().getCurrentConf();
        assertTrue(api.isVoipRunning());
        assertFalse(api.joinConfWithResult(home, 0L, code[0], null));
        api.createVideoCall(home, new ArrayList<>(Collections.singletonList(Members.user("13900002653"))), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(call, ConfEngine.getInstance().getCurrentConf());
        assertEquals(IConfSession.ConfState.Calling, call.getState());
        shows(talk, "Hal");
    }

    /**
     * Ann (her device played on the conference servers) starts a conference and leaves it: it ends. Bob opens its room
     * code: the pre-join page; a finger on Join is refused by the server: no conference is current, isVoipRunning
     * answers false, the page toasts the server's reason ("conference ended") and closes; so after joinConfWithResult
     * with the code ("conference ended"); then Bob's own conference starts.
     */
    @Test
    public void aRefusedJoinLeavesTheProgramFree() throws InterruptedException {
        LauncherActivity home = SignIn.asUser("13900002731", "pw");
        long bob = UserContext.getInstance().getCurrentUid();
        UserContext.getInstance().setCurrentUid(Members.user("13900002730"));
        MoziCoreCreateRoomModel room = new MoziCoreCreateRoomModel();
        room.title = "Retro";
        final String[] confId = new String[1];
        ServiceLocator2.getService(MoziCoreAppService.class).createRoom(room, new RequestHandler<MoziCoreCreateRoomResultModel>() {
            public void onSuccess(MoziCoreCreateRoomResultModel result) { confId[0] = result.roomId; }
            public void onException(String code, String reason, Throwable throwable) { }
        });
        com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest.joinsOnTheServer(confId[0], "13900002730");
        MoziLeaveConfModel leave = new MoziLeaveConfModel();
        leave.conferenceId = confId[0];
        ServiceLocator2.getService(MoziConfAppService.class).leaveConf(leave, new RequestHandler<MoziLeaveConfResultModel>() {
            public void onSuccess(MoziLeaveConfResultModel result) { }
            public void onException(String code, String reason, Throwable throwable) { }
        });
        UserContext.getInstance().setCurrentUid(bob);
        String code = ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getConfs().get(confId[0]).info.roomCode;

        TelConfInterface api = TelConfInterface.getInstance();
        api.navToJoinConfByCode(home, code);
        TeleVideoConfActivity pre = next(home, TeleVideoConfActivity.class);
        finger(pre, ((ViewGroup) pre.getSupportFragmentManager().findFragmentById(android.R.id.primary).getView()).getChildAt(7));
        awaitNoConference();
        assertNull(ConfEngine.getInstance().getCurrentConf());
        assertFalse(api.isVoipRunning());
        assertEquals("conference ended", ShadowToast.getTextOfLatestToast());
        assertTrue(pre.isFinishing());
        ShadowToast.reset();
        api.joinConfWithResult(home, 0L, code, null);
        awaitNoConference();
        assertEquals("conference ended", ShadowToast.getTextOfLatestToast());
        assertFalse(api.isVoipRunning());
        api.createConf(home, new ConfCreateParams(), callback);
        running(home);
        assertEquals("[" + ConfEngine.getInstance().getCurrentConf().getConfId() + "]", results.toString());
    }

    /**
     * Bob (his device played on the conference servers) starts a conference in his organisation Vandelay. Cora, in no
     * organisation, opens its room code: no page, the toast "This meeting is only open to members of its organisation";
     * joinConfWithResult the same. Once she is a member of Vandelay (no organisation switched to), the code opens the
     * pre-join page and Join gets her in.
     */
    @Test
    public void anOrganisationsConferenceLetsInItsMembersOnly() throws InterruptedException {
        long bob = Members.user("13900003301");
        long vandelay = Members.contacts().createOrg("Vandelay", bob, "Bob");
        LauncherActivity home = SignIn.asUser("13900003302", "pw");
        long cora = UserContext.getInstance().getCurrentUid();
        UserContext.getInstance().setCurrentUid(bob);
        MoziCoreCreateRoomModel room = new MoziCoreCreateRoomModel();
        room.orgId = String.valueOf(vandelay);
        final String[] confId = new String[1];
        ServiceLocator2.getService(MoziCoreAppService.class).createRoom(room, new RequestHandler<MoziCoreCreateRoomResultModel>() {
            public void onSuccess(MoziCoreCreateRoomResultModel result) { confId[0] = result.roomId; }
            public void onException(String code, String reason, Throwable throwable) { }
        });
        UserContext.getInstance().setCurrentUid(cora);
        com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest.joinsOnTheServer(confId[0], "13900003301");
        String code = ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getConfs().get(confId[0]).info.roomCode;

        TelConfInterface api = TelConfInterface.getInstance();
        api.navToJoinConfByCode(home, code);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("This meeting is only open to members of its organisation", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        api.joinConfWithResult(home, 0L, code, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("This meeting is only open to members of its organisation", ShadowToast.getTextOfLatestToast());

        Members.contacts().joinOrg(vandelay, cora, "Cora");
        api.navToJoinConfByCode(home, code);
        TeleVideoConfActivity pre = next(home, TeleVideoConfActivity.class);
        finger(pre, ((ViewGroup) pre.getSupportFragmentManager().findFragmentById(android.R.id.primary).getView()).getChildAt(7));
        assertEquals(confId[0], ConfEngine.getInstance().getCurrentConf().getConfId());
    }
}
