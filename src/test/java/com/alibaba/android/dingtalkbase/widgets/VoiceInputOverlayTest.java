package com.alibaba.android.dingtalkbase.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalkbase.widgets.voiceinput.VoiceInputOverlay;
import com.alibaba.android.dingtalkim.base.voice.v2.VoiceTranscriberInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.SpmTracker;

@RunWith(RobolectricTestRunner.class)
public class VoiceInputOverlayTest {

    private static String lastEvent() {
        return SpmTracker.getInstance().events.get(SpmTracker.getInstance().events.size() - 1).name;
    }

    private static VoiceInputOverlay overlay(boolean granted) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        VoiceInputOverlay overlay = new VoiceInputOverlay(activity);
        activity.setContentView(overlay);
        return overlay;
    }

    @Test
    public void dictationHandsTextToTheListenerAndFinishes() {
        VoiceInputOverlay overlay = overlay(true);
        List<String> heard = new ArrayList<>();
        overlay.setOnFunctionListener(new VoiceTranscriberInterface.TranscriberListener() {
            public void onStartTranscribe() { heard.add("start"); }
            public void onTranscribe(String text) { heard.add(text); }
            public void onStop() { heard.add("stop"); }
            public void onError(int code, String message) { heard.add("error"); }
            public void onVolumeChange(int volume) { }
        });
        overlay.show();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.toggleRecording();
        ShadowLooper.idleMainLooper();
        assertTrue(overlay.isRecording);
        // what the speech engine recognises goes to the listener
        overlay.transcriberCallback.onTranscribe("hello");
        ShadowLooper.idleMainLooper();
        overlay.toggleRecording();
        ShadowLooper.idleMainLooper();
        assertFalse(overlay.isRecording);
        assertEquals("dictation_did_finish", lastEvent());
        assertEquals("[start, hello, stop]", heard.toString());
    }

    @Test
    public void hidingWhileDictatingCancels() {
        VoiceInputOverlay overlay = overlay(true);
        overlay.toggleRecording();
        ShadowLooper.idleMainLooper();
        overlay.hide();
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(overlay.isRecording);
        assertEquals("dictation_did_cancel", lastEvent());
    }

    @Test
    public void withoutMicrophonePermissionNothingRecords() {
        VoiceInputOverlay overlay = overlay(false);
        overlay.toggleRecording();
        ShadowLooper.idleMainLooper();
        assertFalse(overlay.isRecording);
    }
}
