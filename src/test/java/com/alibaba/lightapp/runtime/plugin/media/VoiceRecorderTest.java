package com.alibaba.lightapp.runtime.plugin.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.lightapp.runtime.ActionRequest;
import com.alibaba.lightapp.runtime.ActionResponse;
import com.alibaba.lightapp.runtime.Plugin;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceRecorderTest {
    private final List<String> events = new ArrayList<>();

    private VoiceRecorder recorder(android.content.Context context) {
        VoiceRecorder recorder = new VoiceRecorder();
        recorder.attach(context, new Plugin.Host() {
            public void emit(String space, String event, JSONObject args) {
                events.add(space + "." + event);
            }

            public void answer(String callbackId, boolean success, JSONObject result) {
            }
        });
        return recorder;
    }

    @Test
    public void recordsFromStartToStopAndReportsTheFile() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceRecorder recorder = recorder(page);
        ActionResponse started = recorder.start(new ActionRequest("start", new JSONObject().put("duration", 5000), "cb1"));
        assertEquals(ActionResponse.Status.OK, started.status);
        assertEquals(ActionResponse.Status.OK, recorder.stop(new ActionRequest("stop", new JSONObject(), "cb2")).status);
        for (int i = 0; i < 100 && !events.contains("voiceRecorder.onStop"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("voiceRecorder.onStart", events.get(0));
        assertEquals("voiceRecorder.onStop", events.get(events.size() - 1));
    }

    @Test
    public void startNeedsArgumentsAndAPage() throws Exception {
        VoiceRecorder recorder = recorder(org.robolectric.RuntimeEnvironment.getApplication());
        assertEquals(ActionResponse.Status.ERROR, recorder.start(new ActionRequest("start", null, "cb")).status);
        assertEquals(ActionResponse.Status.ERROR, recorder.start(new ActionRequest("start", new JSONObject(), "cb")).status);
        assertEquals(ActionResponse.Status.ERROR, recorder.pause(new ActionRequest("pause", new JSONObject(), "cb")).status);
    }
}
