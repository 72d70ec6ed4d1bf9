/*
 * Tests that the multi-process screen-cast audio recorder switches the AudioManager to normal mode
 * when recording starts and restores the previous mode when destroyed. A second start reuses the
 * running record thread, keeps the first media projection id and still reports success. After
 * onDestroy the thread is gone and the projection id is empty. The client stub returns null for
 * the component manager and the publisher, so this flow must run without them.
 */
package com.alibaba.android.mozisdk.mozi.client.screencast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.alibaba.android.mozisdk.mozi.client.ComponentManager;
import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;
import com.alibaba.android.mozisdk.mozi.client.McsPublisher;
import com.alibaba.android.mozisdk.utils.DDCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import owt.base.api.IAudioRecordThread;
import owt.conference.ConferenceClient;
import unnamed.ConfError;

@RunWith(RobolectricTestRunner.class)
public class ScreenCastAudioRecordMultiProcessTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConferenceClient owtClient = new ConferenceClient();
    private final List<String> results = new ArrayList<>();

    /**
     * Only the context and the OWT client are real; the component manager and the publisher are
     * null.
     */
    private final McsClientInternal client = new McsClientInternal() {
        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public ConferenceClient getOwtClient() {
            return owtClient;
        }

        @Override
        public ComponentManager componentManager() {
            return null;
        }

        @Override
        public McsPublisher getPublisher() {
            return null;
        }
    };

    /**
     * Records "ok" or "fail <reason>" for each start.
     */
    private final DDCallback<Object> callback = new DDCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
            results.add("ok");
        }

        @Override
        public void onFail(ConfError error) {
            results.add("fail " + error.getReason());
        }
    };

    @Test
    public void recordingSwitchesToNormalAudioModeAndRestoresIt() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The test starts in communication mode so the restore after onDestroy can be checked.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        ScreenCastAudioRecordMultiProcess record = new ScreenCastAudioRecordMultiProcess();
        record.onAttached(client);

        // Starting a recording with projection id "p1" at 720x1280 switches the mode to
        // MODE_NORMAL.
        record.startRecording(new Intent(), "p1", 720, 1280, callback);
        assertEquals(AudioManager.MODE_NORMAL, audioManager.getMode());
        IAudioRecordThread thread = record.recordThread;
        // A second start while recording keeps the same thread and the id "p1" instead of taking
        // "p2".
        record.startRecording(new Intent(), "p2", 720, 1280, callback);
        assertSame(thread, record.recordThread);
        assertEquals("p1", record.getMediaProjectionId());
        // Both starts report success, including the one that reused the thread.
        assertEquals(List.of("ok", "ok"), results);

        // Destroying clears the thread, restores communication mode and resets the projection id
        // to an empty string.
        record.onDestroy();
        assertNull(record.recordThread);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());
        assertEquals("", record.getMediaProjectionId());
    }
}
