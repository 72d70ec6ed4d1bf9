/*
 * Drives CallKitChannel with a session stub whose action methods log each call as a string in
 * actions. initCall reports a group video call to CallKitManager, and its callback fires once
 * after the main looper idles. The report calls then move the stored call's state and audio route.
 * Finally, actions are sent by call id, and the test checks that only those for call-1 reach the
 * session, in order, and that route 8 leaves the speakerphone on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;

import com.alibaba.android.mozisdk.conf.AudioType;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.teleconf.mozi.callkitservice.CallkitSession;
import com.voip.service.CallKitManager;
import com.voip.service.VoipCall;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A group call is reported to the system call service, and the service's actions reach the call. */
@RunWith(RobolectricTestRunner.class)
public class CallKitChannelTest {
    private final List<String> actions = new ArrayList<>();
    /**
     * The getters fix how the call is reported: group, video, with no peer uid. The four action
     * methods only log.
     */
    private final CallkitSession session = new CallkitSession() {
        public String getCallId() { return "call-1"; }
        public boolean isSingleCall() { return false; }
        public boolean isVideoCall() { return true; }
        public long getPeerUid() { return 0; }
        public String getDisplayName() { return "Weekly sync"; }
        public String getActivityName() { return "ConfActivity"; }
        public void setMicEnabled(boolean enabled) { actions.add("mic:" + enabled); }
        public void answer(AnswerAction action) { actions.add("answer:" + action.flag); }
        public void reject() { actions.add("reject"); }
        public void hangUp() { actions.add("hangUp"); }
    };

    @After
    public void tearDown() {
        CallKitManager.u().x();
    }

    @Test
    public void groupCallIsReportedAndSystemActionsReachTheCall() {
        CallKitChannel channel = new CallKitChannel(session);
        List<Object> results = new ArrayList<>();
        channel.initCall(false, new DDCallback<Object>() {
            public void onSuccess(Object result) { results.add(result); }
            public void onFail(ConfError error) { results.add(error); }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        // The single callback result must be a success, not a ConfError passed to onFail.
        assertFalse(results.get(0) instanceof ConfError);
        VoipCall call = CallKitManager.u().getCall("call-1");
        assertEquals("Weekly sync", call.getUserName());
        // The stored state is 3 after initCall and becomes 5 once reportConnected is called.
        assertEquals(3, call.getVoipCallState());
        channel.reportConnected();
        assertEquals(5, call.getVoipCallState());
        // The device list holds Receiver twice; with Speaker as the current device, both slots of
        // the stored route read 8.
        channel.reportAudioDevice(AudioType.Speaker, Arrays.asList(AudioType.Receiver, AudioType.Speaker, AudioType.Receiver));
        assertEquals(8, CallKitManager.u().getAudioRoute("call-1")[0]);
        assertEquals(8, CallKitManager.u().getAudioRoute("call-1")[1]);

        channel.mute("call-1", true);
        // An action for another call id must not reach the session, so no mic:true entry appears.
        channel.mute("other-call", false);
        channel.answerCall("call-1");
        channel.changeAudioRoute("call-1", 8);
        channel.disconnectCall("call-1");
        shadowOf(Looper.getMainLooper()).idle();
        // mute(true) arrives as mic:false because the session takes whether the mic is enabled,
        // answerCall passes flag true, and changeAudioRoute adds no entry.
        assertEquals(Arrays.asList("mic:false", "answer:true", "hangUp"), actions);
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());
    }
}
