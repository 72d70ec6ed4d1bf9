package com.alibaba.android.teleconf.mozi.v3.view;

import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.startVideoMeeting;
import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.next;
import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.shown;
import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziKickMembersModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivityTest;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfResultModel;
import com.alibaba.android.user.Members;
import com.alibaba.dingtalk.telebase.models.ConfMuteRequest;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.impl.IMServer;
import com.laiwang.idl.client.RequestHandler;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.teleconf.impls.TelConfInterfaceImplTest;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.laiwang.idl.server.MoziConfServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfCreateParams;
import unnamed.ServiceLocator2;
import unnamed.ViewIds;
import unnamed.ViewIds3;

/**
 * The running conference's page lists its members; the host cancels the call to a callee from its row; each row shows
 * its member's mic and camera as they are now.
 */
@RunWith(RobolectricTestRunner.class)
public class MoziMemberListItemViewTest {
    private final List<String> statuses = new ArrayList<>();
    private final List<String> answers = new ArrayList<>();

    @After
    public void tearDown() {
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        if (session != null) {
            session.terminate(10004);
        }
        IMServer.getInstance().clear();
        UserContext.getInstance().setCurrentUid(0L);
    }

    @Test
    public void hostCancelsTheCallToACalleeFromTheRunningPage() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        LocalBroadcastManager.getInstance(launcher).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(String.valueOf(intent.getExtras() == null ? null : intent.getExtras().get("tele_conf_status")));
            }
        }, new IntentFilter("com.alibaba.android.rimet.teleconf.status"));
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Weekly sync";
        params.calleeList.add(2002L);
        TelConfInterface.getInstance().createConf(launcher, params, null);
        ShadowLooper.idleMainLooper();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        ActivityController<TeleVideoConfActivity> page = Robolectric.buildActivity(TeleVideoConfActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();

        MoziMemberListItemView callee = null;
        for (View row : rows(page.get().getWindow().getDecorView(), new ArrayList<>())) {
            if (((MoziMemberListItemView) row).member.getUid().equals("2002")) {
                callee = (MoziMemberListItemView) row;
            }
        }
        TextView cancel = callee.findViewById(ViewIds.conf_manage_invite);
        assertEquals("Cancel", cancel.getText().toString());
        cancel.performClick();
        List<Object> received = ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getReceived();
        MoziKickMembersModel kick = (MoziKickMembersModel) received.get(received.size() - 1);
        assertEquals(session.getConfId() + " 2002", kick.conferenceId + " " + kick.kickedUserList.get(0).userId);
        // the server pushes the conference's members: the callee's row leaves the page
        ShadowLooper.idleMainLooper();
        assertTrue(rows(page.get().getWindow().getDecorView(), new ArrayList<>()).stream()
                .noneMatch(row -> ((MoziMemberListItemView) row).member.getUid().equals("2002")));

        // the page makes the session's status heard while it shows it, and none once closed
        page.destroy();
        ShadowLooper.idleMainLooper();
        assertEquals("[" + IConfSession.ConfState.Running.ordinal() + ", null]", statuses.toString());
        session.terminate(10004);
    }

    /** A new account goes by its account name: the own row of the conference it creates reads that name with "(me)". */
    @Test
    public void ownRowShowsTheNameOfTheNewAccount() throws InterruptedException {
        LauncherActivity home = SignIn.asUser("13900000391", "pw");
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Budget review Q3";
        TelConfInterface.getInstance().createConf(home, params, null);
        ShadowLooper.idleMainLooper();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        ActivityController<TeleVideoConfActivity> page = Robolectric.buildActivity(TeleVideoConfActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        TextView name = rows(page.get().getWindow().getDecorView(), new ArrayList<>()).get(0).findViewById(ViewIds.conf_member_list_item_name);
        // the member's profile comes from the contact server on a worker thread
        for (int i = 0; i < 100 && !name.getText().toString().startsWith("13900000391"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("13900000391(me)", name.getText().toString());
        page.destroy();
        session.terminate(10004);
        UserContext.getInstance().setCurrentUid(0L);
    }

    /**
     * The own row follows the camera the plugin opens; Dana joins on her phone with her mic and camera open, and her
     * row, from the server's status push, shows both open.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void rowsShowTheMicAndCameraOfTheUserAndOfAMemberWhoJoins() {
        TeleVideoConfActivity running = startMeeting("13900002320");
        assertEquals("Camera off struck", camera(running, UserContext.getInstance().getCurrentUid()));
        TelConfInterface.getInstance().confToggleCamera(true, answer("camera"));
        ShadowLooper.idleMainLooper();
        assertEquals("[camera ok]", answers.toString());
        assertEquals("Camera", camera(running, UserContext.getInstance().getCurrentUid()));

        long dana = Members.user("13900002321");
        long host = UserContext.getInstance().getCurrentUid();
        UserContext.getInstance().setCurrentUid(dana);
        MoziJoinConfModel join = new MoziJoinConfModel();
        join.conferenceId = ConfEngine.getInstance().getCurrentConf().getConfId();
        join.nick = "Dana";
        join.micStatus = 2;
        join.cameraStatus = 2;
        ServiceLocator2.getService(MoziConfAppService.class).joinConf(join, new RequestHandler<MoziJoinConfResultModel>() {
            @Override
            public void onSuccess(MoziJoinConfResultModel result) {
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        UserContext.getInstance().setCurrentUid(host);
        ShadowLooper.idleMainLooper();
        assertEquals("Camera", camera(running, dana));
        assertEquals("Mic", mic(running, dana));
    }

    /** The meeting starts with the mic off, as its page showed; the plugin unmutes the user (the session's mic opens, the row's Mic unstruck), then mutes (closed, struck). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void selfMuteClosesTheUsersMic() {
        TeleVideoConfActivity running = startMeeting("13900002322");
        long self = UserContext.getInstance().getCurrentUid();
        assertEquals("Mic struck", mic(running, self));
        ConfMuteRequest mute = new ConfMuteRequest();
        mute.memberType = ConfMuteRequest.MemberType.Self;
        mute.mute = false;
        TelConfInterface.getInstance().toggleConfMute(mute, answer("unmute"));
        ShadowLooper.idleMainLooper();
        assertEquals("Mic true", mic(running, self) + " " + ConfEngine.getInstance().getCurrentConf().getSelf().isMicOpen());
        mute.mute = true;
        TelConfInterface.getInstance().toggleConfMute(mute, answer("mute"));
        ShadowLooper.idleMainLooper();
        assertEquals("Mic struck false", mic(running, self) + " " + ConfEngine.getInstance().getCurrentConf().getSelf().isMicOpen());
        assertEquals("[unmute ok, mute ok]", answers.toString());
    }

    /** The camera the plugin closes for a while (closeCameraThenRun) comes back open with restoreCameraState. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void aCameraClosedForAWhileIsRestoredOpen() {
        TeleVideoConfActivity running = startMeeting("13900002323");
        long self = UserContext.getInstance().getCurrentUid();
        TelConfInterface.getInstance().confToggleCamera(true, answer("camera"));
        ShadowLooper.idleMainLooper();
        TelConfInterface.getInstance().closeCameraThenRun(() -> answers.add("closed"));
        ShadowLooper.idleMainLooper();
        assertEquals("Camera off struck", camera(running, self));
        TelConfInterface.getInstance().restoreCameraState();
        ShadowLooper.idleMainLooper();
        assertEquals("[camera ok, closed]", answers.toString());
        assertEquals("Camera", camera(running, self));
    }

    /** The row of a callee still being called reads its Cancel and Phone call apart, as the own row's Mic and Camera. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void aCalleesCancelAndPhoneCallReadApart() {
        LauncherActivity home = SignIn.asUser("13900002672", "pw");
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Weekly sync";
        params.calleeList.add(Members.user("13900002673"));
        TelConfInterface.getInstance().createConf(home, params, null);
        ShadowLooper.idleMainLooper();
        TeleVideoConfActivity running = Robolectric.buildActivity(TeleVideoConfActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper();
        MoziMemberListItemView self = row(running, UserContext.getInstance().getCurrentUid());
        MoziMemberListItemView callee = row(running, Members.user("13900002673"));
        View cancel = callee.findViewById(ViewIds.conf_manage_invite);
        View phone = callee.findViewById(ViewIds.conf_manage_phono_call);
        assertEquals("Cancel true", ((TextView) cancel).getText() + " " + phone.isShown());
        assertEquals(self.findViewById(ViewIds.conf_member_list_item_camera).getLeft() - self.micStatusView.getRight(), phone.getLeft() - cancel.getRight());
    }

    /** The user is in "Weekly" with Dana, who joined on her phone; Dana leaves there (leaveConf): her row goes from the running page. */
    @Test
    public void aMemberWhoLeavesGoesFromTheRunningPage() {
        LauncherActivity home = SignIn.asUser("13900002864", "pw");
        ConfCreateParams params = new ConfCreateParams();
        params.confTitle = "Weekly";
        TelConfInterface.getInstance().createConf(home, params, null);
        ShadowLooper.idleMainLooper();
        TeleVideoConfActivity running = Robolectric.buildActivity(TeleVideoConfActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        String confId = ConfEngine.getInstance().getCurrentConf().getConfId();
        long dana = Members.user("13900002865");
        TeleVideoConfActivityTest.joinsOnTheServer(confId, "13900002865");
        ShadowLooper.idleMainLooper();
        row(running, dana);
        TelConfInterfaceImplTest.leavesOnTheServer(confId, "13900002865");
        ShadowLooper.idleMainLooper();
        assertTrue(rows(running.getWindow().getDecorView(), new ArrayList<>()).stream()
                .noneMatch(row -> String.valueOf(dana).equals(((MoziMemberListItemView) row).member.getUid())));
    }

    /**
     * Signs the account in, has the group chat "Team" made and opens it, then starts its video meeting by finger: the
     * input's ⊕, "Video meeting", the sheet's "Video meeting", START MEETING. The running page, shown.
     */
    private static TeleVideoConfActivity startMeeting(String account) {
        LauncherActivity home = SignIn.asUser(account, "pw");
        // the group has a first message, so it is listed
        ChatMsgActivityTest.pushReceived(IMInterfaceImplTest.createGroup("Team").conversationId(), 9400L, "hello");
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(home), "Team");
        ShadowLooper.idleMainLooper();
        ChatMsgActivity chat = next(home, ChatMsgActivity.class);
        return startVideoMeeting(chat);
    }

    private Callback<Object> answer(String call) {
        return new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                answers.add(call + " ok");
            }

            @Override
            public void onException(String code, String reason) {
                answers.add(call + " " + code + " " + reason);
            }
        };
    }

    /** The user's row on the running page, as now shown. */
    private static MoziMemberListItemView row(Activity running, long uid) {
        for (View row : rows(running.getWindow().getDecorView(), new ArrayList<>())) {
            if (String.valueOf(uid).equals(((MoziMemberListItemView) row).member.getUid())) {
                return (MoziMemberListItemView) row;
            }
        }
        throw new AssertionError("no row of " + uid);
    }

    /** What the user's row shows of the camera: its text, and "struck" when drawn struck through. */
    private static String camera(Activity running, long uid) {
        View camera = row(running, uid).findViewById(ViewIds.conf_member_list_item_camera);
        return ((TextView) camera).getText() + (struck(camera) ? " struck" : "");
    }

    /** What the user's row shows of the mic: its text, and "struck" when drawn struck through. */
    private static String mic(Activity running, long uid) {
        TextView mic = (TextView) row(running, uid).micStatusView.getMicView();
        return mic.getText() + (struck(mic) ? " struck" : "");
    }

    /** Whether the shown icon is drawn with a stroke from corner to corner (over its text and beside it). */
    private static boolean struck(View icon) {
        assertTrue(icon.isShown());
        Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(drawn));
        for (int i = 1; i < 20; i++) {
            if (Color.alpha(drawn.getPixel(icon.getWidth() * i / 20, icon.getHeight() * i / 20)) == 0) {
                return false;
            }
        }
        return true;
    }

    private static List<View> rows(View view, List<View> found) {
        if (view instanceof MoziMemberListItemView) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
