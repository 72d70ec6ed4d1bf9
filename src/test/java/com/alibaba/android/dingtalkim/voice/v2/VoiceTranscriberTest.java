/*
 * Checks the v2 voice transcriber, whose send manager streams recorded audio to the transcribe
 * server and whose push handler delivers results to a listener. create() builds a transcriber
 * whose listener appends recognized text and an end marker to the shared texts list. The first
 * test writes seeded random audio into the send buffer between starting and stopping recording,
 * waits for the stop to finish, and compares the bytes the server holds for the client's
 * transaction id. The second test writes audio that is never sent and checks that the backlog is
 * reported as a weak network.
 */
package com.alibaba.android.dingtalkim.voice.v2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.android.dingtalkbase.net.NetState;
import com.alibaba.android.dingtalkim.base.voice.IVoiceTranscribeResultListener;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.audio.AudioMagician;
import com.laiwang.idl.server.TranscribeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VoiceTranscriberTest {
    /**
     * Filled by the listener in call order, so the tests can check the sequence of results.
     */
    private final List<String> texts = new ArrayList<>();

    private VoiceTranscriber create() {
        return VoiceTranscriber.create("g1", new IVoiceTranscribeResultListener() {
            @Override
            public void onVoiceRecognize(int code, String text) {
                texts.add(text);
            }

            @Override
            public void onVoiceComplete(String text) {
                // Adds a fixed marker whatever text arrives, so the test only checks that
                // completion came after the text.
                texts.add("<end>");
            }
        }, new AudioReadSendManager.SendCompleteCallback() {
            @Override
            public void onSendComplete() {
            }
        });
    }

    @Test
    public void recordedVoiceReachesTheServerInOrder() throws Exception {
        VoiceTranscriber transcriber = create();
        AudioReadSendManager sender = transcriber.getSendManager();
        // The recorder is fetched by artifact name and started before the send manager.
        AudioMagician recorder = (AudioMagician) Doraemon.getArtifact("AUDIOEX");
        recorder.startRecord();
        sender.start2();
        byte[] voice = new byte[7000];
        // Seed 1 makes the 7000 bytes the same on every run.
        new Random(1).nextBytes(voice);
        sender.buffer.write(voice);
        recorder.stopRecord();
        // The stop finishes asynchronously, so a latch counted down in stopDone lets the test wait
        // for it.
        final CountDownLatch done = new CountDownLatch(1);
        sender.stop(new AudioReadSendManager.StopFuture() {
            @Override
            public void stopDone() {
                done.countDown();
            }
        });
        // await returns false after 10 seconds without stopDone, and the assertion then fails.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The server keeps the received audio under the client's transaction id, and the array
        // must match byte for byte and in order.
        assertArrayEquals(voice, TranscribeServer.getInstance().getAudio(transcriber.getClient().getTransactionId()));
        assertTrue(sender.buffer.isAllSent());

        // A push with the final flag set yields the recognized text first and then the completion,
        // so texts holds "hello" followed by "<end>".
        transcriber.getPushHandler().onPush("hello", true);
        assertEquals("hello", texts.get(0));
        assertEquals("<end>", texts.get(1));
    }

    @Test
    public void voiceBackingUpIsReportedAsWeakNetwork() {
        AudioReadSendManager sender = create().getSendManager();
        final List<NetState> states = new ArrayList<>();
        sender.setNetStateListener(new com.alibaba.android.dingtalkim.voice.v3.OnNetStateChangeListener() {
            @Override
            public void onNetStateChange(NetState state) {
                states.add(state);
            }
        });
        // start2 is never called here, so the 6144 bytes stay queued in the buffer.
        sender.buffer.write(new byte[6144]);
        sender.checkNetState(sender.buffer);
        // The state only reaches the listener once queued main-looper tasks have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(NetState.WEAK_NET, states.get(0));
    }
}
