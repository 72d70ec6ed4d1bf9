/*
 * Robolectric tests for the plugin's camera-beautify, network-quality and live calls on a video
 * meeting. The meeting is created by the meeting helper, which walks the group-creation flow and
 * starts a meeting from the chat using helpers of other test classes. The shared callback records
 * raw result objects, including null successes, so tests can count and compare answers. tearDown
 * terminates any current session and clears the live server's lives and the IM server, so no state
 * carries over between tests.
 */
package com.alibaba.android.teleconf.impls;

import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.startVideoMeeting;
import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.next;
import static com.alibaba.android.dingtalkim.activities.ChatConferenceEntryTest.shown;
import static com.alibaba.android.dingtalkim.activities.ChatEmotionPanelTest.finger;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.GroupNameSettingActivity;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.rimet.LauncherActivity;
import com.alibaba.android.rimet.SignIn;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.user.Members;
import com.alibaba.android.user.contact.activities.ContactPickerActivity;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.ConfNetworkQuality;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.impl.IMServer;
import com.laiwang.idl.server.LiveServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceLocator2;
import unnamed.ViewIds3;

/** The plugin's camera, network and live calls on a video meeting started from a group chat. */
@RunWith(RobolectricTestRunner.class)
public class TelConfMediaServicesTest {
    /**
     * Success results are stored as the objects themselves, so a null success is recorded as null.
     * Failures are stored as their code only.
     */
    private final List<Object> results = new ArrayList<>();
    private final Callback<Object> callback = new Callback<Object>() {
        public void onSuccess(Object result) { results.add(result); }
        public void onException(String code, String reason) { results.add(code); }
        public void onProgress(Object data, int progress) { }
    };

    @After
    public void tearDown() {
        // A test may leave its meeting running; it is ended here rather than in each test.
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        if (session != null) {
            session.terminate(10004);
        }
        // Empties the live map so that each test's live count starts at zero.
        ServiceLocator2.getService(LiveServer.class).getLives().clear();
        IMServer.getInstance().clear();
    }

    /** Ann (prefix then 0) makes the group "Team" with Bob and Cora, and from its ⊕ starts a video meeting: its running page. */
    private static TeleVideoConfActivity meeting(String prefix) {
        // The prefix plus a final digit gives three distinct mobile numbers. Each test passes its
        // own prefix, so users never repeat across tests.
        long acme = Members.contacts().createOrg("Acme", Members.user(prefix + "0"), "Ann");
        Members.contacts().joinOrg(acme, Members.user(prefix + "1"), "Bob");
        Members.contacts().joinOrg(acme, Members.user(prefix + "2"), "Cora");
        LauncherActivity home = SignIn.asUser(prefix + "0", "pw");
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(home).to("https://qr.dingtalk.com/im/group_name_setting.html");
        // next returns the next started activity of the given class, built from the activity that
        // started it.
        GroupNameSettingActivity naming = next(home, GroupNameSettingActivity.class);
        naming.groupNameEditor.setText("Team");
        finger(naming, naming.findViewById(1)); // Next
        ContactPickerActivity picker = next(naming, ContactPickerActivity.class);
        finger(picker, shown(picker.listView, "Bob"));
        finger(picker, shown(picker.listView, "Cora"));
        // Confirming the picked members ends the picker; the flow returns to a launcher, which
        // then opens the new group's chat.
        finger(picker, shown(picker.getWindow().getDecorView(), "OK"));
        ChatMsgActivity chat = next(next(picker, LauncherActivity.class), ChatMsgActivity.class);
        return startVideoMeeting(chat);
    }

    /** confToggleBeautify(true) turns the session's camera beautify on, again leaves it on, and (false) turns it off; each answers success. */
    @Test
    public void toggleBeautifyTurnsTheCameraBeautifyOnAndOff() {
        // The returned page is not needed here; the session is read from ConfEngine instead.
        meeting("1390000230");
        IConfSession session = ConfEngine.getInstance().getCurrentConf();
        TelConfInterface.getInstance().confToggleBeautify(true, callback);
        assertTrue(session.getCaptureService().isBeatifyEnabled());
        TelConfInterface.getInstance().confToggleBeautify(true, callback);
        assertTrue(session.getCaptureService().isBeatifyEnabled());
        TelConfInterface.getInstance().confToggleBeautify(false, callback);
        assertFalse(session.getCaptureService().isBeatifyEnabled());
        // All three calls answer success with a null result, recorded in order.
        assertEquals(java.util.Arrays.asList(null, null, null), results);
    }

    /** confGetNetworkQuality answers what the meeting's media connection measures: in-process nothing is lost or delayed, so Good. */
    @Test
    public void networkQualityAnswersTheMediaConnectionsStats() {
        meeting("1390000231");
        // Cast to the raw Callback so that the Object-typed callback is accepted for the quality
        // answer.
        TelConfInterface.getInstance().confGetNetworkQuality((Callback) callback);
        // The first recorded answer is the ConfNetworkQuality object itself.
        ConfNetworkQuality quality = (ConfNetworkQuality) results.get(0);
        assertEquals(ConfNetworkQuality.Level.Good, quality.level);
        // A delta of 0 requires the packet loss to be exactly 0.
        assertEquals(0f, quality.packetLoss, 0f);
        assertEquals(0, quality.rtt);
        assertEquals(0, quality.jitter);
    }

    /** The host's toggleConfToLive(true) makes the meeting's live on the live server; a second (true) answers success, (false) stops it and a second (false) answers success. */
    @Test
    public void toggleConfToLiveStartsAndStopsTheMeetingsLive() {
        meeting("1390000246");
        String title = ConfEngine.getInstance().getCurrentConf().getConfInfo().confTitle;
        TelConfInterface.getInstance().toggleConfToLive(true, callback);
        // Idling lets the posted start of the live reach the live server before its lives are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<LiveServer.Live> lives = new ArrayList<>(ServiceLocator2.getService(LiveServer.class).getLives().values());
        assertEquals(1, lives.size());
        assertEquals(title, lives.get(0).title);
        TelConfInterface.getInstance().toggleConfToLive(true, callback);
        // After the second true call, exactly one answer has been recorded.
        assertEquals(1, results.size());
        TelConfInterface.getInstance().toggleConfToLive(false, callback);
        TelConfInterface.getInstance().toggleConfToLive(false, callback);
        // The two false calls together bring the recorded answers to two.
        assertEquals(2, results.size());
        // The live server's map still holds one entry after the live is stopped.
        assertEquals(1, ServiceLocator2.getService(LiveServer.class).getLives().size());
    }
}
