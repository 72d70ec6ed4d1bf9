/*
 * Tests McsScreenCaster against a hand-built MCS client whose ComponentManager holds a
 * ScreenCapture and the multi-process screen-cast audio recorder. Starting a cast publishes the
 * "screen-cast" channel and reports success; enabling audio then reports success and shares the
 * screen's media projection id. Stopping unpublishes, clears the projection id and leaves no cast
 * pending. A cast with neither a permission intent nor an activity is refused at once. The
 * publisher, the callback and the caster all write to one log, so assertions check the exact
 * order.
 */
package com.alibaba.android.mozisdk.mozi.client.screencast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.mozisdk.mozi.client.ComponentManager;
import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;
import com.alibaba.android.mozisdk.mozi.client.McsPublisher;
import com.alibaba.android.mozisdk.mozi.client.capture.ScreenCapture;
import com.alibaba.android.mozisdk.utils.DDCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import owt.conference.ConferenceClient;
import unnamed.ConfError;
import unnamed.PublishResult;

@RunWith(RobolectricTestRunner.class)
public class McsScreenCasterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> log = new ArrayList<>();
    /**
     * The registry the client returns from componentManager(); the first test registers the
     * capture and audio components in it.
     */
    private final ComponentManager components = new ComponentManager();
    private final ConferenceClient owtClient = new ConferenceClient();

    /**
     * Logs publish and unpublish calls by channel and reports publish success synchronously.
     */
    private final McsPublisher publisher = new McsPublisher() {
        @Override
        public void startPublish(String channelId, boolean video, boolean audio, boolean screen, DDCallback<PublishResult> callback) {
            log.add("publish " + channelId);
            callback.onSuccess(new PublishResult());
        }

        @Override
        public void stopPublish(String channelId) {
            log.add("unpublish " + channelId);
        }
    };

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
            return components;
        }

        @Override
        public McsPublisher getPublisher() {
            return publisher;
        }
    };

    /**
     * Logs "ok" or "fail <message>", interleaved with the publisher's entries.
     */
    private final DDCallback<Object> callback = new DDCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
            log.add("ok");
        }

        @Override
        public void onFail(ConfError error) {
            log.add("fail " + error.getMessage());
        }
    };

    @Test
    public void screenAndItsAudioAreCastAndStoppedTogether() {
        ScreenCapture screen = new ScreenCapture();
        ScreenCastAudioRecordMultiProcess audio = new ScreenCastAudioRecordMultiProcess();
        // The audio recorder is attached to the client before it is registered.
        audio.onAttached(client);
        components.register(ScreenCapture.class, screen);
        components.register(ScreenCastAudioRecordMultiProcess.class, audio);
        McsScreenCaster caster = new McsScreenCaster();
        caster.attachClient(client);

        ScreenCaster.ScreenCastParam param = new ScreenCaster.ScreenCastParam();
        param.permissionIntent = new Intent();
        // A notification factory is provided so the permission step can run the cast as a
        // foreground service.
        param.notificationFactory = () -> new Notification.Builder(context, "screen-cast").build();
        caster.startScreenCast(param, callback);
        // Idling runs the queued permission and start work, so the cast is live before audio
        // sharing is enabled.
        shadowOf(Looper.getMainLooper()).idle();
        caster.enableAudioShare(callback);
        // Expected order: the publish, the start callback, then the audio callback.
        assertEquals(List.of("publish screen-cast", "ok", "ok"), log);
        // Audio capture uses the same media projection id as the screen capture.
        assertEquals(screen.getMediaProjectionId(), audio.getMediaProjectionId());

        caster.stopScreenCast();
        assertEquals("unpublish screen-cast", log.get(3));
        // Stopping clears the screen capture's projection id to an empty string.
        assertEquals("", screen.getMediaProjectionId());
        assertFalse(caster.screenCastPending);
    }

    @Test
    public void castWithoutPermissionIntentOrActivityIsRefused() {
        McsScreenCaster caster = new McsScreenCaster();
        caster.attachClient(client);
        // A param with no permission intent and no activity yields exactly one log entry, a
        // failure, and nothing stays pending.
        caster.startScreenCast(new ScreenCaster.ScreenCastParam(), callback);
        assertEquals(1, log.size());
        assertFalse(caster.screenCastPending);
    }
}
