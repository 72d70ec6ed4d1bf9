package com.alibaba.android.teleconf.impls;

import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.next;
import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.shown;
import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.alibaba.android.dingtalkim.IMInterfaceImplTest;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivityTest;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.user.Members;
import com.alibaba.android.user.contact.activities.ContactPickerActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.TeleConfCommonConsts$VoipStateType;
import com.alibaba.dingtalk.telebase.api.ScreenShareState;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.impl.IMServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfCreateParams;
import unnamed.VideoConfRequest;
import unnamed.VideoConfResult;
import unnamed.ViewIds3;

/** The conference plugin's services and call states, reached through TelConfInterface from a signed-in home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TelConfServicesTest {
    private final List<String> results = new ArrayList<>();
    private TelConfInterface api;
    private LauncherActivity home;

    private final Callback<Object> callback = new Callback<Object>() {
        public void onSuccess(Object result) { results.add(result instanceof VideoConfResult ? ((VideoConfResult) result).confId : String.valueOf(result)); }
        public void onException(String code, String reason) { results.add(code); }
        public void onProgress(Object data, int progress) { }
    };

    @After
    public void tearDown() {
        IMServer.getInstance().clear();
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        if (session != null) {
            session.terminate(10004);
        }
    }

    /** Ann (the account) of Acme, with Bob (the next account), signs in. */
    private void signIn(long account) {
        long acme = Members.contacts().createOrg("Acme", Members.user(String.valueOf(account)), "Ann");
        Members.contacts().joinOrg(acme, Members.user(String.valueOf(account + 1)), "Bob");
        home = SignIn.asUser(String.valueOf(account), "pw");
        api = TelConfInterface.getInstance();
    }

    /** Ann opens "Team" (a message came in it), taps ⊕, "Video meeting", the sheet's "Video meeting", adds Bob and taps Start: the running conference's page. */
    private TeleVideoConfActivity startMeeting() {
        ChatMsgActivityTest.pushReceived(IMInterfaceImplTest.createGroup("Team").conversationId(), 9400L, "hello");
        IMInterfaceImplTest.tap(IMInterfaceImplTest.findList(home), "Team");
        shadowOf(Looper.getMainLooper()).idle();
        ChatMsgActivity chat = Robolectric.buildActivity(ChatMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().visible().get();
        finger(chat, chat.richInputPanel.defaultView.addAppButton);
        finger(chat, shown(chat.getWindow().getDecorView(), "Video meeting"));
        finger(chat, shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Video meeting"));
        TeleVideoConfActivity create = next(chat, TeleVideoConfActivity.class);
        finger(create, ((ViewGroup) create.findViewById(ViewIds3.create_conf_add_member_host)).getChildAt(0));
        ContactPickerActivity picker = next(create, ContactPickerActivity.class);
        finger(picker, shown(picker.listView, "Bob"));
        finger(picker, shown(picker.getWindow().getDecorView(), "OK"));
        finger(create, create.findViewById(ViewIds3.create_conf_start_btn));
        return next(create, TeleVideoConfActivity.class);
    }

    /** The leave or end runs on the engine's background thread. */
    private static void awaitNoConference() throws InterruptedException {
        for (int i = 0; i < 100 && ConfEngine.getInstance().getCurrentConf() != null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // the end's listeners may run on another thread, the page's after the engine's: what they post runs too
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
    }

    /** The page the last navigation from the home opened. */
    private String nextPage() {
        Intent next = shadowOf(home).getNextStartedActivity();
        next = next != null ? next : shadowOf(home.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * In the meeting Ann started by finger, the plugin asks the conference server for its room code and
     * tells its screen is not shared; Ann leaves it and the plugin joins her again by that room code.
     */
    @Test
    public void aRunningMeetingIsAskedAboutAndJoinedAgainByItsRoomCode() throws InterruptedException {
        signIn(13900002360L);
        startMeeting();
        String confId = ConfEngine.getInstance().getCurrentConf().getConfId();

        api.sendConfRequest("/r/MoziConfAppService/queryRoomCodeInfo", "{\"conferenceId\":\"" + confId + "\"}", (Callback) callback);
        api.sendConfRequest("/r/MoziConfAppService/noSuchApi", "{}", (Callback) callback);
        String roomCode = JSON.parseObject(results.get(0)).getString("roomCode");
        assertEquals("404", results.get(1));
        List<ScreenShareState> states = new ArrayList<>();
        api.registerScreenShareObserver(states::add);
        assertEquals(ScreenShareState.NotSharing, api.getScreenShareState());
        com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivityTest.joinsOnTheServer(confId, "13900002621");

        api.leaveConf();
        awaitNoConference();
        nextPage();
        Bundle params = new Bundle();
        params.putString("roomCode", roomCode);
        api.joinConf(home, params, callback);
        ShadowLooper.idleMainLooper();
        assertEquals(confId, ConfEngine.getInstance().getCurrentConf().getConfId());
        assertEquals(confId, results.get(2));
        assertEquals(TeleVideoConfActivity.class.getName(), nextPage());
        assertTrue(states.isEmpty());
    }

    /**
     * A video conference started through the plugin runs with its title; a cloud call to Bob started
     * through it is then answered by its request id, and in Ann's list of cloud calls a page at a time.
     */
    @Test
    public void aVideoConferenceAndACloudCallStartedThroughThePluginAreAnswered() throws InterruptedException {
        signIn(13900002363L);
        VideoConfRequest request = new VideoConfRequest();
        request.title = "Weekly";
        api.startVideoConf(request, (Callback) callback);
        ShadowLooper.idleMainLooper();
        IConfSession conf = ConfEngine.getInstance().getCurrentConf();
        assertEquals(conf.getConfId(), results.get(0));
        assertEquals("Weekly", conf.getConfInfo().confTitle);
        assertEquals(TeleVideoConfActivity.class.getName(), nextPage());
        api.hangUp();
        awaitNoConference();

        ConfCreateParams call = new ConfCreateParams();
        call.bizType = "cloud_call";
        call.calleeList.add(Members.user("13900002364"));
        api.createConf(home, call, (Callback) callback);
        ShadowLooper.idleMainLooper();
        String callId = results.get(1);
        api.getCloudCallInfo(callId, (Callback) callback);
        api.getCloudCallList("{\"pageNum\":1,\"pageSize\":1}", (Callback) callback);
        api.getCloudCallList("{\"pageNum\":2,\"pageSize\":1}", (Callback) callback);
        api.getCloudCallInfo(results.get(0), (Callback) callback);

        JSONObject info = JSON.parseObject(results.get(2));
        assertEquals(callId, info.getString("requestId"));
        assertEquals("running", info.getString("status"));
        JSONObject first = JSON.parseObject(results.get(3));
        assertEquals(callId, first.getJSONArray("list").getJSONObject(0).getString("requestId"));
        assertEquals(false, first.getBoolean("hasMore"));
        assertEquals(0, JSON.parseObject(results.get(4)).getJSONArray("list").size());
        // the video conference is no cloud call
        assertEquals("404", results.get(5));
    }

    /** A video conference Ann starts through the plugin with the chat "Team" belongs to Team: it knows the chat, and Team carries its header. */
    @Test
    public void aVideoConferenceStartedThroughThePluginWithAChatBelongsToIt() {
        signIn(13900002670L);
        Conversation team = IMInterfaceImplTest.createGroup("Team");
        VideoConfRequest request = new VideoConfRequest();
        request.title = "Weekly";
        request.conversationId = team.conversationId();
        api.startVideoConf(request, (Callback) callback);
        ShadowLooper.idleMainLooper();
        assertEquals(team.conversationId(), api.getChatConversationId());
        assertEquals("Weekly", api.getConfHeader(team).mConfTitle);
    }

    /** Before a call, with a VoIP call only prepared, no call runs; while the meeting Ann started runs, its state does; once hung up, none again. */
    @Test
    public void theCallStatesFollowTheMeetingThatRuns() throws InterruptedException {
        signIn(13900002366L);
        api.prepareVoip(new Intent());
        assertFalse(api.isVoipRunning());
        assertEquals(0, api.getConfState());
        assertEquals(TeleConfCommonConsts$VoipStateType.Idle, api.getVoipStateType(api.getConfState()));

        startMeeting();
        assertTrue(api.isVoipRunning());
        assertEquals(TeleConfCommonConsts$VoipStateType.Running, api.getVoipStateType(api.getConfState()));

        api.hangUp();
        awaitNoConference();
        assertFalse(api.isVoipRunning());
        assertEquals(TeleConfCommonConsts$VoipStateType.Idle, api.getVoipStateType(api.getConfState()));
    }
}
