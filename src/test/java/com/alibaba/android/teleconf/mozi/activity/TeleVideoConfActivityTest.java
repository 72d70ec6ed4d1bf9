/*
 * Drives the conference page through Robolectric from a signed-in home: each test reaches
 * TeleVideoConfActivity through a TelConfInterface navigation or a chat's entry, then checks what
 * the page shows and what ConfEngine and the conference server hold. open takes the last started
 * intent, builds the page and records its controller in pages, which tearDown destroys before it
 * terminates any conference still current and clears the shared caches. Joining by code needs a
 * conference that outlives its creator, so joinsOnTheServer adds a second member before the
 * creator leaves, and awaitNoConference waits out the engine's background end before the next
 * navigation. turn relaunches the last recorded page from its saved state to check what survives
 * rotation.
 */
package com.alibaba.android.teleconf.mozi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivityTest;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ShareService;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.R;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.dingtalk.telebase.models.MoziConfInfoObject;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.laiwang.idl.server.ContactServer;
import com.laiwang.idl.server.MoziConfServer;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.user.Members;
import com.alibaba.android.user.idl.services.ContactIService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ConfCreateNavigator;
import unnamed.ConfCreateParams;
import unnamed.ConfError;
import unnamed.ConfInfoHelper;
import unnamed.InviteRequestModel;
import unnamed.ServiceLocator2;
import unnamed.ViewIds3;

/**
 * The conference page as the Meetings home's callers open it, signed in from the start: joined by a code and from
 * a schedule, created with callees, and the running conference hearing the server's messages.
 */
@RunWith(RobolectricTestRunner.class)
public class TeleVideoConfActivityTest {
    /**
     * Controllers of every page open built, in build order: turn relaunches the last entry, and
     * tearDown destroys each one so no page outlives its test.
     */
    private final List<ActivityController<TeleVideoConfActivity>> pages = new ArrayList<>();

    /**
     * Runs after every test, whatever it left behind: ConfEngine, the conference info cache and
     * the IM server are singletons, so anything left in them would be seen by the next test.
     */
    @After
    public void tearDown() {
        for (ActivityController<TeleVideoConfActivity> page : pages) {
            page.destroy();
        }
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        if (session != null) {
            // A conference the test started and never ended is terminated here, so the next test's
            // getCurrentConf starts out null.
            session.terminate(10004);
        }
        ConfInfoHelper.clearConfInfoCache();
        com.alibaba.wukong.im.impl.IMServer.getInstance().clear();
    }

    /** Signs the account in and opens Meetings from the home's "more" sheet. */
    private static LauncherActivity openMeetings(String account) {
        LauncherActivity home = SignIn.asUser(account, "pw");
        home.findViewById(R.id.home_tab_more).performClick();
        home.openApp("teleconf");
        return home;
    }

    /** The conference page the last navigation from the activity started, set up. */
    private TeleVideoConfActivity open(Activity from) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call to open
        // consumes one navigation; starts made from the application context are recorded on the
        // application, hence the second lookup.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(from.getApplication()).getNextStartedActivity();
        }
        // If neither the activity nor the application recorded a start, next is null and this line
        // throws.
        assertEquals(TeleVideoConfActivity.class.getName(), next.getComponent().getClassName());
        // setup runs the page through create, start and resume; idling afterwards runs what it
        // posted while starting, so its views are filled before the caller looks at them.
        ActivityController<TeleVideoConfActivity> page = Robolectric.buildActivity(TeleVideoConfActivity.class, next).setup();
        pages.add(page);
        ShadowLooper.idleMainLooper();
        return page.get();
    }

    /**
     * Starts a conference with only a title and no callback, then returns the engine's current
     * session, or null if none is running. The page it starts stays recorded on the home for open
     * or for a caller to discard.
     */
    private static IConfSession create(LauncherActivity home, String title) {
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = title;
        TelConfInterface.getInstance().createConf(home, params, null);
        ShadowLooper.idleMainLooper();
        return ConfEngine.getInstance().getCurrentConf();
    }

    /**
     * findViewsWithText matches any text containing the search string, ignoring case, so "Mic"
     * also finds "Mic on"; isShown then drops views that are hidden themselves or sit in a hidden
     * parent.
     */
    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    /** Dana (the user of the mobile number) joins the conference on the conference server from her phone, so it goes on when the user leaves. */
    public static void joinsOnTheServer(String confId, String mobile) {
        // The join request goes out as the other user for as long as the current uid is swapped,
        // and the uid is restored afterwards so the test goes on as its own account. Results are
        // ignored: callers check the conference's state later.
        long self = UserContext.getInstance().getCurrentUid();
        UserContext.getInstance().setCurrentUid(com.alibaba.android.user.Members.user(mobile));
        MoziJoinConfModel join = new MoziJoinConfModel();
        join.conferenceId = confId;
        join.nick = "Dana";
        ServiceLocator2.getService(MoziConfAppService.class).joinConf(join, new com.laiwang.idl.client.RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfResultModel>() {
            public void onSuccess(com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfResultModel result) { }
            public void onException(String code, String reason, Throwable throwable) { }
        });
        UserContext.getInstance().setCurrentUid(self);
    }

    /**
     * Polls up to 100 times at 20 ms, about two seconds, until no conference is current, idling
     * the main looper each round so posted work runs. It never fails on a timeout; the caller's
     * assertions do.
     */
    private static void awaitNoConference() throws InterruptedException {
        for (int i = 0; i < 100 && ConfEngine.getInstance().getCurrentConf() != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // the end's listeners may run on another thread, the page's after the engine's: what they post runs too
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aConferenceIsJoinedByItsCodeFromTheJoinPage() throws InterruptedException {
        LauncherActivity home = openMeetings("13900000351");
        IConfSession created = create(home, "Design review");
        // Throws away the intent create started, so that open(home) below finds the join page
        // rather than the first running page.
        shadowOf(home).getNextStartedActivity();
        String confId = created.getConfId();
        // the code the conference is shared by
        String[] code = new String[1];
        // code[0] stays null unless this callback has run by the time navToJoinConfByCode reads
        // it.
        created.getAPI(ShareService.class).getRoomCode(new com.alibaba.android.mozisdk.utils.DDCallback<String>() {
            public void onSuccess(String roomCode) { code[0] = roomCode; }
            public void onFail(ConfError error) { }
        });
        // Must come before leave: a second member keeps the conference alive, so its room code
        // still resolves once the creator is gone.
        joinsOnTheServer(confId, "13900002623");
        created.leave();
        awaitNoConference();

        TelConfInterface.getInstance().navToJoinConfByCode(home, code[0]);
        TeleVideoConfActivity page = open(home);
        // The join page shows the conference's title before the user has joined.
        assertTrue(shows(page, "Design review"));
        SignIn.tap(page, "Join");
        assertEquals(confId, ConfEngine.getInstance().getCurrentConf().getConfId());
        // Join starts the running page from the join page itself, so open(page) finds it among the
        // join page's started intents.
        assertTrue(shows(open(page), "Design review"));
    }

    @Test
    public void aScheduledConferenceIsJoinedInItsRoom() {
        LauncherActivity home = openMeetings("13900000352");
        List<MoziConfInfoObject> scheduled = new ArrayList<>();
        ConfCreateNavigator.getInstance().joinScheduledConf("weekly-sync", "42", null, null, new com.alibaba.android.mozisdk.utils.DDCallback<MoziConfInfoObject>() {
            public void onSuccess(MoziConfInfoObject info) { scheduled.add(info); }
            public void onFail(ConfError error) { }
        });
        // get(0) throws unless the callback ran within joinScheduledConf; the navigation below
        // takes the conference id obtained here, not the schedule key.
        String confId = scheduled.get(0).confId;
        TelConfInterface.getInstance().navToJoinScheduledConf(home, confId, "42", null, null, null);
        ShadowLooper.idleMainLooper();
        TeleVideoConfActivity page = open(home);
        SignIn.tap(page, "Join");
        // the media room server knows the conference's room: the join goes through
        IConfSession joined = ConfEngine.getInstance().getCurrentConf();
        assertEquals(confId, joined.getConfId());
        assertEquals(IConfSession.ConfState.Running, joined.getState());
        // Checks only that the join page went on to start the running page.
        open(page);
    }

    @Test
    public void theCreatePageCallsItsCalleesIn() {
        LauncherActivity home = openMeetings("13900000353");
        // the user's colleagues, as the organisation's admin adds them
        ContactServer contacts = (ContactServer) ServiceLocator2.getService(ContactIService.class);
        // The colleagues must exist before the navigation, because the create page resolves the
        // uids in user_id (4401 and 4402, comma-separated) to the names Bob and Cora.
        long org = contacts.createOrg("Acme", UserContext.getInstance().getCurrentUid(), "Ann");
        contacts.joinOrg(org, 4401, "Bob");
        contacts.joinOrg(org, 4402, "Cora");
        Bundle params = new Bundle();
        params.putString("title", "Planning");
        params.putString("user_id", "4401,4402");
        TelConfInterface.getInstance().navToCreateMoziVideoConf(home, params);
        TeleVideoConfActivity create = open(home);
        create.findViewById(ViewIds3.create_conf_start_btn).performClick();
        // The click starts the conference; idling lets the create page start the running page,
        // which open(create) then picks up.
        ShadowLooper.idleMainLooper();
        // the running page lists the callees being called in
        TeleVideoConfActivity running = open(create);
        assertTrue(shows(running, "Bob") && shows(running, "Cora"));
    }

    @Test
    public void aColleagueInvitedWhileTheConferenceRunsShowsOnItsPage() throws InterruptedException {
        LauncherActivity home = openMeetings("13900000960");
        ContactServer contacts = (ContactServer) ServiceLocator2.getService(ContactIService.class);
        long org = contacts.createOrg("Acme", UserContext.getInstance().getCurrentUid(), "Ann");
        contacts.joinOrg(org, 4460, "Dina");
        create(home, "Retro");
        TeleVideoConfActivity running = open(home);
        // the plugin invites her: the server pushes the conference's members
        InviteRequestModel invite = new InviteRequestModel();
        // calleeList holds uids as strings, here Dina's 4460 from the org created above.
        invite.calleeList = java.util.Collections.singletonList("4460");
        TelConfInterface.getInstance().confInvite(invite, null);
        ShadowLooper.idleMainLooper();
        // The members reach the page by a server push that may come on another thread, so the test
        // polls up to 100 times at 20 ms, idling so the page's posted updates run.
        for (int i = 0; i < 100 && !shows(running, "Dina"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(shows(running, "Dina"));
    }

    /** Colleagues the plugin invites while the conference runs are being called, as the create page's callees are. */
    @Test
    public void colleaguesInvitedWhileTheConferenceRunsAreBeingCalled() throws Exception {
        LauncherActivity home = openMeetings("13900001060");
        ContactServer contacts = (ContactServer) ServiceLocator2.getService(ContactIService.class);
        long org = contacts.createOrg("Acme", UserContext.getInstance().getCurrentUid(), "Ann");
        contacts.joinOrg(org, 4761, "Finn");
        contacts.joinOrg(org, 4762, "Gus");
        contacts.joinOrg(org, 4763, "Hana");
        contacts.joinOrg(org, 4764, "Ivo");
        Bundle params = new Bundle();
        params.putString("title", "Budget review Q4");
        params.putString("user_id", "4761,4762");
        TelConfInterface.getInstance().navToCreateMoziVideoConf(home, params);
        TeleVideoConfActivity create = open(home);
        create.findViewById(ViewIds3.create_conf_start_btn).performClick();
        ShadowLooper.idleMainLooper();
        TeleVideoConfActivity running = open(create);
        // Each uid is invited on its own call, so the running page has to merge two separate
        // pushes with the create page's two callees.
        for (String uid : new String[] {"4763", "4764"}) {
            InviteRequestModel invite = new InviteRequestModel();
            invite.calleeList = java.util.Collections.singletonList(uid);
            TelConfInterface.getInstance().confInvite(invite, null);
        }
        for (int i = 0; i < 100 && !(shows(running, "Hana") && shows(running, "Ivo")); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // each callee's row reads Cancel and Phone call
        List<String> rows = new ArrayList<>();
        ArrayList<View> names = new ArrayList<>();
        for (String name : new String[] {"Finn", "Gus", "Hana", "Ivo"}) {
            // findViewsWithText appends to names, so its last entry is the last match for the
            // current name; walking up the parents from it reaches the member row that holds the
            // buttons.
            running.getWindow().getDecorView().findViewsWithText(names, name, View.FIND_VIEWS_WITH_TEXT);
            View row = names.get(names.size() - 1);
            while (!(row instanceof com.alibaba.android.teleconf.mozi.v3.view.MoziMemberListItemView)) {
                row = (View) row.getParent();
            }
            android.widget.TextView invite = row.findViewById(unnamed.ViewIds.conf_manage_invite);
            // Each row renders as name, the invite button's text (or nothing when hidden) and
            // whether the phone-call button shows, e.g. "Finn Cancel true".
            rows.add(name + " " + (invite.isShown() ? invite.getText() : "") + " " + row.findViewById(unnamed.ViewIds.conf_manage_phono_call).isShown());
        }
        assertEquals("[Finn Cancel true, Gus Cancel true, Hana Cancel true, Ivo Cancel true]", rows.toString());

        // Finn answers on his own phone: the server's push shows him in the conference, with no Cancel
        long host = UserContext.getInstance().getCurrentUid();
        // Swapping the uid makes the join go out as Finn (4761); the host's uid is restored right
        // after.
        UserContext.getInstance().setCurrentUid(4761);
        MoziJoinConfModel join = new MoziJoinConfModel();
        join.conferenceId = ConfEngine.getInstance().getCurrentConf().getConfId();
        join.nick = "Finn";
        ServiceLocator2.getService(MoziConfAppService.class).joinConf(join, new com.laiwang.idl.client.RequestHandler<com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfResultModel>() {
            @Override
            public void onSuccess(com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfResultModel result) {
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        UserContext.getInstance().setCurrentUid(host);
        // Runs the server push on the main looper, so the rows are rebuilt before the lookup
        // below.
        ShadowLooper.idleMainLooper();
        names.clear();
        running.getWindow().getDecorView().findViewsWithText(names, "Finn", View.FIND_VIEWS_WITH_TEXT);
        View finn = names.get(names.size() - 1);
        while (!(finn instanceof com.alibaba.android.teleconf.mozi.v3.view.MoziMemberListItemView)) {
            finn = (View) finn.getParent();
        }
        // Finn's row loses its Cancel button once he is in the conference; "Mic" matches any
        // visible text containing it, case-insensitive.
        assertTrue(!finn.findViewById(unnamed.ViewIds.conf_manage_invite).isShown() && shows(running, "Mic"));
    }

    /** The host hangs up (the plugin's hangUp): the running page closes. */
    @Test
    public void theRunningPageClosesWhenTheHostHangsUp() throws InterruptedException {
        LauncherActivity home = openMeetings("13900002780");
        create(home, "Standup");
        TeleVideoConfActivity running = open(home);
        TelConfInterface.getInstance().hangUp();
        awaitNoConference();
        // isFinishing is true once the page has called finish, even before it is destroyed.
        assertTrue(running.isFinishing());
    }

    /** The phone turned on its side: the page last opened is relaunched with its saved state, as Android does (no configChanges). */
    private TeleVideoConfActivity turn() {
        // Changes the configuration that the next recreate will apply, as turning the phone does.
        RuntimeEnvironment.setQualifiers("+land");
        ActivityController<TeleVideoConfActivity> page = pages.get(pages.size() - 1);
        Bundle saved = new Bundle();
        // The saved bundle is also written into a parcel, so a saved value that cannot be
        // parcelled makes the test throw here, as a real relaunch would.
        page.saveInstanceState(saved);
        // Android writes the saved state into a parcel, for the system to hand back
        android.os.Parcel.obtain().writeBundle(saved);
        // recreate keeps the same controller, so get returns the new instance and the entry in
        // pages stays valid for tearDown.
        page.recreate();
        ShadowLooper.idleMainLooper();
        return page.get();
    }

    /** Team's ⊕, "Video meeting", the sheet's "Video meeting": "Upright review" typed, Mic, Camera and Beautify tapped on; turned, the page keeps them and its START runs the conference so. */
    @Test
    public void aTurnedCreatePageKeepsWhatTheUserSet() {
        // Signs in without opening Meetings: the create page is reached from the chat's entry
        // instead.
        LauncherActivity home = SignIn.asUser("13900002830", "pw");
        ChatMsgActivityTest.pushReceived(IMInterfaceImplTest.createGroup("Team").conversationId(), 9400L, "hello");
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(home), "Team");
        ShadowLooper.idleMainLooper();
        ChatMsgActivity chat = ChatConferenceEntryTest.next(home, ChatMsgActivity.class);
        finger(chat, chat.richInputPanel.defaultView.addAppButton);
        finger(chat, ChatConferenceEntryTest.shown(chat.getWindow().getDecorView(), "Video meeting"));
        finger(chat, ChatConferenceEntryTest.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Video meeting"));
        // The sheet's entry starts the create page from the chat, so the intent is looked up on
        // chat.
        TeleVideoConfActivity create = open(chat);
        ((EditText) ((ViewGroup) create.findViewById(ViewIds3.create_conf_title_host)).getChildAt(0)).setText("Upright review");
        // Each tap turns a toggle from off to on, so the labels the page shows afterwards report
        // its state.
        finger(create, ChatConferenceEntryTest.shown(create.getWindow().getDecorView(), "Mic off"));
        finger(create, ChatConferenceEntryTest.shown(create.getWindow().getDecorView(), "Camera off"));
        finger(create, ChatConferenceEntryTest.shown(create.getWindow().getDecorView(), "Beautify off"));

        create = turn();
        // After the relaunch the title and all three toggles must come back from the saved state,
        // not from the page's defaults.
        assertTrue(shows(create, "Upright review") && shows(create, "Mic on") && shows(create, "Camera on") && shows(create, "Beautify on"));
        finger(create, create.findViewById(ViewIds3.create_conf_start_btn));
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        // All four values go into one string, so a failure shows every one of them at once.
        assertEquals("Upright review, mic true, camera true, beautify true", session.getConfInfo().confTitle + ", mic " + session.isMicOpen()
                + ", camera " + session.isCameraOpen() + ", beautify " + session.getCaptureService().isBeatifyEnabled());
    }

    /** A running conference's room code opens the pre-join page; Mic and Camera tapped off, turned, it still shows the conference and them, and its Join joins it so. */
    @Test
    public void aTurnedPreJoinPageStillJoins() throws InterruptedException {
        LauncherActivity home = openMeetings("13900002831");
        IConfSession created = create(home, "Retro");
        // Throws away the running page create started, so open(home) below finds the pre-join
        // page.
        shadowOf(home).getNextStartedActivity();
        String[] code = new String[1];
        created.getAPI(ShareService.class).getRoomCode(new com.alibaba.android.mozisdk.utils.DDCallback<String>() {
            public void onSuccess(String roomCode) { code[0] = roomCode; }
            public void onFail(ConfError error) { }
        });
        joinsOnTheServer(created.getConfId(), "13900002832");
        created.leave();
        awaitNoConference();

        TelConfInterface.getInstance().navToJoinConfByCode(home, code[0]);
        TeleVideoConfActivity page = open(home);
        // These taps turn Mic and Camera from on to off before the page is turned.
        finger(page, ChatConferenceEntryTest.shown(page.getWindow().getDecorView(), "Mic on"));
        finger(page, ChatConferenceEntryTest.shown(page.getWindow().getDecorView(), "Camera on"));
        page = turn();
        assertTrue(shows(page, "Retro") && shows(page, "Mic off") && shows(page, "Camera off"));
        SignIn.tap(page, "Join");
        IConfSession joined = ConfEngine.getInstance().getCurrentConf();
        long self = UserContext.getInstance().getCurrentUid();
        // Reads the server's own record for the joined user; findFirst().get() throws if the user
        // is not among the conference's members.
        MoziConfUserModel held = ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getConfs().get(joined.getConfId())
                .members.stream().filter(m -> Long.valueOf(self).equals(m.uid)).findFirst().get();
        // Compares the local session's mic and camera, which must stay off as set on the turned
        // page, with the server's record for the same member, in one string.
        assertEquals(created.getConfId() + ", mic false, camera false, server mic 1, camera 1", joined.getConfId() + ", mic " + joined.isMicOpen()
                + ", camera " + joined.isCameraOpen() + ", server mic " + held.micStatus + ", camera " + held.cameraStatus);
    }

    /** A video call to Ann (createVideoCall): her row reads Cancel; turned, the page still lists her with Cancel and closes when the call is hung up. */
    @Test
    public void aTurnedRunningPageKeepsItsRowsAndClosesAtTheEnd() throws InterruptedException {
        long acme = Members.contacts().createOrg("Acme", Members.user("13900002833"), "Bo");
        // Members.user gives Ann's uid, the value createVideoCall takes as a callee.
        long ann = Members.user("13900002834");
        Members.contacts().joinOrg(acme, ann, "Ann");
        LauncherActivity home = SignIn.asUser("13900002833", "pw");
        TelConfInterface.getInstance().createVideoCall(home, new ArrayList<>(Collections.singletonList(ann)), null);
        ShadowLooper.idleMainLooper();
        // Records the running page's controller, the one turn relaunches next.
        open(home);

        TeleVideoConfActivity running = turn();
        // After the relaunch Ann's row must still show her name and Cancel, since she has not
        // answered.
        assertTrue(shows(running, "Ann") && shows(running, "Cancel"));
        TelConfInterface.getInstance().hangUp();
        awaitNoConference();
        assertTrue(running.isFinishing());
    }

    @Test
    public void theRunningConferenceHearsTheServersAntiFraudReminder() {
        LauncherActivity home = openMeetings("13900000354");
        IConfSession session = create(home, "Budget");
        open(home);
        ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class))
                .sendSystemMessage(session.getConfId(), 5, "{\"remindContent\":\"Never share a payment code\"}");
        // No idle comes between the send and this read, so the assertion holds only if the
        // reminder reaches the session's local extension within the sendSystemMessage call.
        assertEquals("Never share a payment code", session.getLocalExtension().getString("k_anti_fraud_msg"));
    }
}
