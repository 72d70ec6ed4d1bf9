package com.alibaba.android.teleconf.mozi.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ShareService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivity;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest;
import com.alibaba.android.user.Members;
import com.alibaba.dingtalk.telebase.TelConfInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import unnamed.BackgroundExecutor;
import unnamed.ConfCreateParams;
import unnamed.ConfError;

/** A conference whose multi-device join function is not bought offers joining on a second device only through its purchase, and joins nothing; a callee who joins, the host who closed it, or a member of an ended call, is not asked to move from another device. */
@RunWith(RobolectricTestRunner.class)
public class MultiDeviceJoinDialogTest {

    @Test
    public void unpaidMultiDeviceJoinOffersThePurchaseAndJoinsNothing() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        JoinConfIntent join = new JoinConfIntent();
        join.confId = "c1";
        join.multiClientCount = 1;
        // the conference's licences say it has the function; the function server has it unpaid
        join.licenseMap = Collections.singletonMap("has_multi_device_join_function", "1");
        TeleConfMultiClientCheckActivity.start(launcher, join);
        TeleConfMultiClientCheckActivity host = Robolectric.buildActivity(TeleConfMultiClientCheckActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MultiActionDialog);
        ViewGroup column = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Join on this device too", ((TextView) column.getChildAt(0)).getText().toString());
        column.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(ConfEngine.getInstance().getCurrentConf());
        assertTrue(host.isFinishing());
    }

    /**
     * Ann's conference (the plugin's createConf) calls Cora in; Dana joins on her phone and Ann leaves, so it goes on
     * with Cora's entry still "being called". Cora signs in on this phone and opens its room code: the join page, not
     * "Move the meeting from your other device", and Join puts her in.
     */
    @Test
    public void aCalleeWhoJoinsByTheCodeIsNotAskedToMoveFromAnotherDevice() throws InterruptedException {
        long cora = Members.user("13900002751");
        LauncherActivity home = SignIn.asUser("13900002750", "pw");
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Roadmap";
        params.calleeList.add(cora);
        TelConfInterface.getInstance().createConf(home, params, null);
        ShadowLooper.idleMainLooper();
        IConfSession created = ConfEngine.getInstance().getCurrentConf();
        SignIn.tap(leftThenOpenedByItsCode(created, "13900002752", "13900002751"), "Join");
        IConfSession joined = ConfEngine.getInstance().getCurrentConf();
        assertEquals(created.getConfId(), joined.getConfId());
        assertEquals(IConfSession.ConfState.Running, joined.getState());
        joined.terminate(10004);
        UserContext.getInstance().setCurrentUid(0L);
    }

    /**
     * Ann ends her conference with the plugin's hangUp: its close, then its leave (run in the background) after it.
     * She opens its room code: the join page, not "Move the meeting from your other device", as she is on no device.
     */
    @Test
    public void aConferenceItsHostClosedOpensTheJoinPageByItsCode() {
        LauncherActivity home = SignIn.asUser("13900002800", "pw");
        TelConfInterface.getInstance().createConf(home, new ConfCreateParams(), null);
        ShadowLooper.idleMainLooper();
        shadowOf(home).getNextStartedActivity();
        String[] code = new String[1];
        ConfEngine.getInstance().getCurrentConf().getAPI(ShareService.class).getRoomCode(new DDCallback<String>() {
            public void onSuccess(String roomCode) { code[0] = roomCode; }
            public void onFail(ConfError error) { }
        });
        // the background is busy while she hangs up, so the leave comes after the close
        CountDownLatch busy = new CountDownLatch(1);
        BackgroundExecutor.post(() -> { try { busy.await(); } catch (InterruptedException e) { } });
        TelConfInterface.getInstance().hangUp();
        busy.countDown();
        ShadowLooper.idleMainLooper();
        TelConfInterface.getInstance().navToJoinConfByCode(home, code[0]);
        ShadowLooper.idleMainLooper();
        assertEquals(TeleVideoConfActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        UserContext.getInstance().setCurrentUid(0L);
    }

    /**
     * Ann calls Cora (createVideoCall); Cora answers on her phone and Ann hangs up, so the call ends (the server tells
     * Cora's phone). Cora signs in on this phone too and opens its room code: the join page, not "Move the meeting from your other device", and Join is
     * refused: "conference ended".
     */
    @Test
    public void anEndedCallOpensTheJoinPageByItsCodeAndRefusesTheJoin() throws InterruptedException {
        LauncherActivity home = SignIn.asUser("13900003410", "pw");
        TelConfInterface.getInstance().createVideoCall(home, new ArrayList<>(Collections.singletonList(Members.user("13900003411"))), null);
        ShadowLooper.idleMainLooper();
        SignIn.tap(leftThenOpenedByItsCode(ConfEngine.getInstance().getCurrentConf(), "13900003411", "13900003411"), "Join");
        awaitNoConference();
        assertEquals("conference ended", ShadowToast.getTextOfLatestToast());
        assertNull(ConfEngine.getInstance().getCurrentConf());
        UserContext.getInstance().setCurrentUid(0L);
    }

    /**
     * The joiner joins the conference on her phone and the user leaves it; the user signs out of this phone (as the
     * tests' sign-out does) and the one signing in opens its room code: the page that opens.
     */
    private static TeleVideoConfActivity leftThenOpenedByItsCode(IConfSession conf, String joiner, String signingIn) throws InterruptedException {
        String[] code = new String[1];
        conf.getAPI(ShareService.class).getRoomCode(new DDCallback<String>() {
            public void onSuccess(String roomCode) { code[0] = roomCode; }
            public void onFail(ConfError error) { }
        });
        TeleVideoConfActivityTest.joinsOnTheServer(conf.getConfId(), joiner);
        conf.leave();
        awaitNoConference();
        UserContext.getInstance().setCurrentUid(0L);
        LauncherActivity home = SignIn.asUser(signingIn, "pw");
        TelConfInterface.getInstance().navToJoinConfByCode(home, code[0]);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TeleVideoConfActivity.class.getName(), next.getComponent().getClassName());
        TeleVideoConfActivity page = Robolectric.buildActivity(TeleVideoConfActivity.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    /** Waits until no conference is current: the end runs on the session's thread. */
    private static void awaitNoConference() throws InterruptedException {
        for (int i = 0; i < 100 && ConfEngine.getInstance().getCurrentConf() != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }
}
