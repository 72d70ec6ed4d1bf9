/*
 * Robolectric tests that drive the conference plugin through the TelConfInterface singleton from a
 * launcher activity. Each test checks the outcome in three places: ConfEngine's current session,
 * the intent of the next started activity, and the strings a shared callback collects. Helpers
 * build the starting state: create for a titled conference, videoCall for a signed-in caller
 * ringing one callee. The main looper is idled so posted work runs, and each test ends any session
 * it started with terminate(10004). Because a leave finishes off the main thread,
 * awaitNoConference polls before the tests assert. leavesOnTheServer briefly switches the current
 * uid to act as another user on the conference service.
 */
package com.alibaba.android.teleconf.impls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.v3.view.MoziMemberListItemView;
import com.alibaba.android.teleconf.service.incoming.TeleBackgroundIncomingService;
import com.alibaba.android.user.Members;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.fastjson.JSON;
import com.alibaba.wukong.Callback;
import com.laiwang.idl.server.ExtensionNumServer;
import com.laiwang.idl.server.MoziConfServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.ConfCreateNavigator;
import unnamed.ConfCreateParams;
import unnamed.ConfError;
import unnamed.JoinParams;
import unnamed.ServiceLocator2;
import unnamed.ViewIds;

/** The conference plugin as the start registers it, reached through TelConfInterface from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class TelConfInterfaceImplTest {
    /**
     * Holds outcomes in arrival order: a success result as its string, a failure as its code.
     * Tests compare its toString() with literals such as "[joined, 404]", so the order of calls
     * matters.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Replaced in tests that sign in as a particular user, so that later navigation checks read
     * that user's launcher.
     */
    private LauncherActivity launcher;

    /**
     * One callback instance serves every call in a test, so results mixes the answers of different
     * plugin calls.
     */
    private final Callback<Object> callback = new Callback<Object>() {
        public void onSuccess(Object result) { results.add(String.valueOf(result)); }
        // Only the code is kept and the reason is dropped, so assertions on failures compare codes
        // alone, for example 400 or 408.
        public void onException(String code, String reason) { results.add(code); }
        public void onProgress(Object data, int progress) { }
    };

    @Before
    public void start() {
        // A fresh launcher per test; setup() takes it through create, start and resume so it can
        // start activities.
        launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /** Creates a conference through the plugin; the callback hears its id. */
    private IConfSession create(String title) {
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = title;
        // Exactly one callee, given by the fixed uid 2002.
        params.calleeList.add(2002L);
        // Cast to the raw Callback so the Object-typed callback is accepted whatever type
        // parameter createConf declares.
        TelConfInterface.getInstance().createConf(launcher, params, (Callback) callback);
        // Runs the posted main-looper work, so the session exists and its id has reached results
        // before getCurrentConf is read.
        ShadowLooper.idleMainLooper();
        return ConfEngine.getInstance().getCurrentConf();
    }

    /** The conference page the last navigation opened. */
    private Intent nextPage() {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // Falls back to the application's started activities when the launcher started none.
        // getNextStartedActivity removes the intent it returns, so a second call yields the
        // following start or null.
        return next != null ? next : shadowOf(launcher.getApplication()).getNextStartedActivity();
    }

    @Test
    public void lookedUpPluginOpensTheCreateScreenWithTheBundlesTitleAndCallees() {
        TelConfInterface api = TelConfInterface.getInstance();
        assertTrue(api instanceof TelConfInterfaceImpl);
        // Also checks that the incoming-call service configuration names
        // TeleBackgroundIncomingService.
        assertEquals(TeleBackgroundIncomingService.class, unnamed.IncomingServiceConfig.getInstance().serviceClass);
        Bundle params = new Bundle();
        params.putString("title", "Weekly");
        // A comma-separated list of two user ids; of the bundle, only the title is checked on the
        // resulting intent.
        params.putString("user_id", "7,8");
        api.navToCreateMoziVideoConf(launcher, params);
        Intent next = nextPage();
        assertEquals(TeleVideoConfActivity.class.getName(), next.getComponent().getClassName());
        // The create page gets its parameters as a serializable CreateConfIntent under
        // EXTRA_CREATE.
        CreateConfIntent create = (CreateConfIntent) next.getSerializableExtra(TeleVideoConfActivity.EXTRA_CREATE);
        assertEquals("Weekly", create.confTitle);
        assertTrue(create.needPreCreate);
    }

    @Test
    public void createdConferenceIsOpenedAndItsIdAnswered() {
        IConfSession session = create("Weekly sync");
        // The success answer is the conference id and nothing else, so results holds exactly one
        // entry.
        assertEquals(Collections.singletonList(session.getConfId()), results);
        assertEquals("Weekly sync", session.getConfInfo().confTitle);
        assertEquals(TeleVideoConfActivity.class.getName(), nextPage().getComponent().getClassName());
        // Ends the session so that it does not remain current after the test; 10004 is passed
        // through as given.
        session.terminate(10004);
    }

    @Test
    public void aConferenceLeftIsJoinedAgainByItsRoomCodeWithoutHostingIt() throws InterruptedException {
        TelConfInterface api = TelConfInterface.getInstance();
        // No conference exists yet, so this first call fails and records 400 as the first entry
        // checked at the end.
        api.setHostOption(true, callback);
        IConfSession created = create("Weekly sync");
        String confId = created.getConfId();
        // A second participant joins on the server, so the conference survives the creator's leave
        // and can be joined again.
        com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest.joinsOnTheServer(confId, "13900002622");
        created.leave();
        awaitNoConference();
        // Discards the page intent left over from create, so the next nextPage() sees only what
        // the join navigation starts.
        nextPage();

        JoinParams params = new JoinParams();
        // A code that opens no page, as the following null assertion shows.
        params.code = "100000099";
        api.navToJoinConf(launcher, params);
        assertEquals(null, nextPage());
        params.code = "100000001";
        // With this code and directJoin set, the join enters the conference created above, which
        // the id comparison below confirms.
        params.directJoin = true;
        api.navToJoinConf(launcher, params);
        ShadowLooper.idleMainLooper();
        IConfSession joined = ConfEngine.getInstance().getCurrentConf();
        assertEquals(confId, joined.getConfId());
        assertEquals(TeleVideoConfActivity.class.getName(), nextPage().getComponent().getClassName());
        // who joins a conference does not host it: host options are refused
        api.setHostOption(true, callback);
        // Traced entry by entry: 400 from the host option set before any conference existed, the
        // conference id from create, and 401 from the refusal to the joiner.
        assertEquals("[400, " + confId + ", 401]", results.toString());
        joined.terminate(10004);
    }

    /** The leave runs on the engine's background thread. */
    private static void awaitNoConference() throws InterruptedException {
        // At most 100 polls of 20 ms, about 2 s in all. It returns without failing when the time
        // runs out, leaving the caller's assertions to catch a conference that is still current.
        for (int i = 0; i < 100 && ConfEngine.getInstance().getCurrentConf() != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // the end's listeners may run on another thread, the page's after the engine's: what they post runs too
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void flashMinutesDoNotStartWhileAConferenceHoldsTheMicrophone() {
        IConfSession session = create("Weekly sync");
        final List<String> codes = new ArrayList<>();
        // Called with an empty parameter map; the listener records each failure as "code reason".
        TelConfInterface.getInstance().startFlashMinutes(launcher, new HashMap<>(), new ApiEventListener<String>() {
            public void onDataReceived(String data) { }
            public void onException(String code, String reason) { codes.add(code + " " + reason); }
        });
        // A single failure, 16201, because the conference created above is current.
        assertEquals("[16201 audio device is busy]", codes.toString());
        session.terminate(10004);
    }

    @Test
    public void scheduledConfKnownToTheServerIsJoinedAndAnUnknownOneIsRefused() {
        final List<MoziConfInfoObject> scheduled = new ArrayList<>();
        // a calendar meeting is scheduled on the conference server, which makes its conference
        ConfCreateNavigator.getInstance().joinScheduledConf("Review", "42", null, null, new DDCallback<MoziConfInfoObject>() {
            // The scheduled conference's info is stored here. Reading it on the following lines
            // assumes this callback ran before joinScheduledConf returned, since the looper is not
            // idled in between.
            public void onSuccess(MoziConfInfoObject info) { scheduled.add(info); }
            public void onFail(ConfError error) { results.add(error.getCode()); }
        });
        ApiEventListener<Void> listener = new ApiEventListener<Void>() {
            public void onDataReceived(Void data) { results.add("joined"); }
            public void onException(String code, String reason) { results.add(code); }
        };
        TelConfInterface api = TelConfInterface.getInstance();
        // scheduled.get(0) throws if the scheduling callback never ran.
        String confId = scheduled.get(0).confId;
        // Every optional argument is null; the listener records "joined" on success.
        api.navToJoinScheduledConf(launcher, confId, null, null, null, listener);
        ShadowLooper.idleMainLooper();
        // The unknown id fails with 404 without the looper being idled, so it lands after "joined"
        // in results.
        api.navToJoinScheduledConf(launcher, "unknown", null, null, null, listener);
        assertEquals("[joined, 404]", results.toString());
        // The join page carries a JoinConfIntent under EXTRA_JOIN whose confId is the scheduled
        // conference's id.
        assertEquals(confId, ((JoinConfIntent) nextPage().getSerializableExtra(TeleVideoConfActivity.EXTRA_JOIN)).confId);
    }

    /**
     * Ann of Acme signs in; Acme's admin gives Bob the extension number 8001 on the extension-number server. A cloud
     * call to 8002 (startCloudCall with calleeNumber) answers 408; one to 8001 opens a running cloud call with Bob.
     */
    @Test
    public void aCloudCallByExtensionNumberReachesTheUserItRings() {
        // createOrg returns the organisation id and Members.user returns the uid for a mobile
        // number; the second user is added as a member below.
        long acme = Members.contacts().createOrg("Acme", Members.user("13900002690"), "Ann");
        long bob = Members.user("13900002691");
        Members.contacts().joinOrg(acme, bob, "Bob");
        // Signing in returns the new home, which replaces the launcher used by the calls below.
        launcher = SignIn.asUser("13900002690", "pw");
        // Registers extension 8001 in this organisation for the second user; 8002 is left
        // unregistered.
        ServiceLocator2.getService(ExtensionNumServer.class).set(acme, "8001", bob);
        HashMap<String, String> call = new HashMap<>();
        call.put("corpId", String.valueOf(acme));
        call.put("calleeNumber", "8002");
        TelConfInterface api = TelConfInterface.getInstance();
        // The call parameters travel as a JSON string holding corpId and calleeNumber; the
        // unregistered 8002 answers 408.
        api.startCloudCall(launcher, "crm", JSON.toJSONString(call), (Callback) callback);
        // The same map is reused, with only calleeNumber overwritten before it is serialised
        // again.
        call.put("calleeNumber", "8001");
        api.startCloudCall(launcher, "crm", JSON.toJSONString(call), (Callback) callback);
        ShadowLooper.idleMainLooper();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        // The success answer is itself a JSON string with code "200" and sessionId set to the new
        // conference's id.
        assertEquals("[408, {\"code\":\"200\",\"sessionId\":\"" + session.getConfId() + "\"}]", results.toString());
        assertEquals("cloud_call", session.getConfInfo().bizType);
        // The page is built from the started intent so that its view tree can be searched for the
        // callee's name.
        TeleVideoConfActivity page = Robolectric.buildActivity(TeleVideoConfActivity.class, nextPage()).setup().visible().get();
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, "Bob", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        session.terminate(10004);
    }

    /**
     * Ann's video call to Hal (createVideoCall) rings unanswered; a finger on Cancel in Hal's row of the running page
     * ends the call: no conference is current, isVoipRunning answers false, the running page closes, and a video
     * call to Ivy starts.
     */
    @Test
    public void aCallWhoseCalleeIsCancelledEnds() throws InterruptedException {
        // videoCall returns the callee's uid, which is used to find the callee's row on the page.
        long hal = videoCall("13900002760", "Ann", "13900002761");
        TelConfInterface api = TelConfInterface.getInstance();
        TeleVideoConfActivity page = Robolectric.buildActivity(TeleVideoConfActivity.class, nextPage()).setup().visible().get();
        assertEquals(IConfSession.ConfState.Calling, ConfEngine.getInstance().getCurrentConf().getState());
        // Clicks the conf_manage_invite view inside the callee's member row. If row finds no match
        // it returns null, and this line throws.
        row(page.getWindow().getDecorView(), String.valueOf(hal)).findViewById(ViewIds.conf_manage_invite).performClick();
        awaitNoConference();
        assertEquals(null, ConfEngine.getInstance().getCurrentConf());
        assertFalse(api.isVoipRunning());
        assertTrue(page.isFinishing());
        // A new call can start at once, which shows that no state from the cancelled call blocks
        // it.
        api.createVideoCall(launcher, new ArrayList<>(Collections.singletonList(Members.user("13900002762"))), null);
        ShadowLooper.idleMainLooper();
        assertEquals(IConfSession.ConfState.Calling, ConfEngine.getInstance().getCurrentConf().getState());
        ConfEngine.getInstance().getCurrentConf().terminate(10004);
    }

    /**
     * Bea's video call to Hal (createVideoCall) rings: a second before the server's ring time it still calls; at the
     * ring time, unanswered, the call ends: isVoipRunning answers false, the running page closes, and a video call
     * to Ivy starts.
     */
    @Test
    public void aCallNobodyAnswersEndsAtTheRingTime() throws InterruptedException {
        videoCall("13900002763", "Bea", "13900002764");
        TelConfInterface api = TelConfInterface.getInstance();
        IConfSession call = ConfEngine.getInstance().getCurrentConf();
        TeleVideoConfActivity page = Robolectric.buildActivity(TeleVideoConfActivity.class, nextPage()).setup().visible().get();
        // Advances the main looper's clock to one second short of MoziConfServer.RING_MILLIS; the
        // call must still be Calling.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(MoziConfServer.RING_MILLIS - 1000));
        assertEquals(IConfSession.ConfState.Calling, call.getState());
        // The final second reaches the ring time, and the unanswered call then ends.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        awaitNoConference();
        assertEquals(IConfSession.ConfState.Ended, call.getState());
        assertFalse(api.isVoipRunning());
        assertTrue(page.isFinishing());
        api.createVideoCall(launcher, new ArrayList<>(Collections.singletonList(Members.user("13900002765"))), null);
        ShadowLooper.idleMainLooper();
        assertEquals(IConfSession.ConfState.Calling, ConfEngine.getInstance().getCurrentConf().getState());
        ConfEngine.getInstance().getCurrentConf().terminate(10004);
    }

    /**
     * Cal's video call to Kim (createVideoCall) is answered on Kim's phone 5 s later; Kim hangs up there (leaveConf):
     * the call ends for Cal too: no conference is current, isVoipRunning answers false, the running page closes.
     */
    @Test
    public void anAnsweredCallEndsWhenItsCalleeHangsUp() throws InterruptedException {
        videoCall("13900002860", "Cal", "13900002861");
        IConfSession call = ConfEngine.getInstance().getCurrentConf();
        TeleVideoConfActivity page = Robolectric.buildActivity(TeleVideoConfActivity.class, nextPage()).setup().visible().get();
        // Five seconds pass while the call is still ringing before the callee joins.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest.joinsOnTheServer(call.getConfId(), "13900002861");
        ShadowLooper.idleMainLooper();
        // The callee leaves on the server side only; the caller's session must end by itself as a
        // result.
        leavesOnTheServer(call.getConfId(), "13900002861");
        awaitNoConference();
        assertEquals(null, ConfEngine.getInstance().getCurrentConf());
        assertFalse(TelConfInterface.getInstance().isVoipRunning());
        assertTrue(page.isFinishing());
    }

    /** Cal's video call to Kim (createVideoCall) calls (getConfState 1) until Kim answers on her phone 5 s later: then it runs. */
    @Test
    public void anAnsweredCallRuns() {
        videoCall("13900003400", "Cal", "13900003401");
        IConfSession call = ConfEngine.getInstance().getCurrentConf();
        Robolectric.buildActivity(TeleVideoConfActivity.class, nextPage()).setup().visible();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getConfState returns an int: 1 while the call rings, then Running.ordinal() once the
        // callee has joined.
        assertEquals(1, TelConfInterface.getInstance().getConfState());
        com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest.joinsOnTheServer(call.getConfId(), "13900003401");
        ShadowLooper.idleMainLooper();
        assertEquals(IConfSession.ConfState.Running, call.getState());
        assertEquals(IConfSession.ConfState.Running.ordinal(), TelConfInterface.getInstance().getConfState());
        call.terminate(10004);
    }

    /** The user of the mobile number leaves the conference on the conference server from her phone, as her hangUp() does. */
    public static void leavesOnTheServer(String confId, String mobile) {
        // Saves the signed-in uid so that it can be restored after the leave.
        long self = UserContext.getInstance().getCurrentUid();
        // Acts as the user with this mobile number, since the conference service reads the current
        // uid from UserContext.
        UserContext.getInstance().setCurrentUid(Members.user(mobile));
        MoziLeaveConfModel leave = new MoziLeaveConfModel();
        leave.conferenceId = confId;
        // The handler ignores both outcomes. The uid is restored right after leaveConf returns, so
        // whatever leaveConf reads from UserContext must be read before then.
        ServiceLocator2.getService(MoziConfAppService.class).leaveConf(leave, new com.laiwang.idl.client.RequestHandler<MoziLeaveConfResultModel>() {
            public void onSuccess(MoziLeaveConfResultModel result) { }
            public void onException(String code, String reason, Throwable throwable) { }
        });
        UserContext.getInstance().setCurrentUid(self);
    }

    /** The caller, signed in with Hal in her organisation Acme, calls him by video (createVideoCall): Hal's id. */
    private long videoCall(String caller, String nick, String callee) {
        // The caller creates the organisation under the given nickname, and the callee is then
        // added as a member.
        long acme = Members.contacts().createOrg("Acme", Members.user(caller), nick);
        long hal = Members.user(callee);
        Members.contacts().joinOrg(acme, hal, "Hal");
        launcher = SignIn.asUser(caller, "pw");
        // A one-element callee list with a null last argument; idling afterwards lets the call
        // reach the Calling state.
        TelConfInterface.getInstance().createVideoCall(launcher, new ArrayList<>(Collections.singletonList(hal)), null);
        ShadowLooper.idleMainLooper();
        return hal;
    }

    /** The member's row on the page. */
    private static MoziMemberListItemView row(View view, String uid) {
        // Depth-first search: a view matches when it is a member row whose member uid equals the
        // given string.
        if (view instanceof MoziMemberListItemView && uid.equals(((MoziMemberListItemView) view).member.getUid())) {
            return (MoziMemberListItemView) view;
        }
        // The loop runs only for ViewGroups and returns the first match found among the children
        // in index order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MoziMemberListItemView found = row(((ViewGroup) view).getChildAt(i), uid);
            if (found != null) {
                return found;
            }
        }
        // Reached when neither this view nor any of its descendants is the member's row.
        return null;
    }
}
