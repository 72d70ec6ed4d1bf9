/*
 * Tests ScreencastServiceImpl on a live session whose media client is faked. The McsClientInternal
 * and ILiveSession stubs write publishes, unpublishes and camera toggles into log, and the
 * service's observer and the callback add their own entries. A real McsScreenCaster is attached to
 * the fake client and reaches the service through the session's getScreenCaster. The test drives a
 * cast, a second start during it, and another member's screen share, then checks the whole log in
 * order together with the self member's publish state.
 */
package com.alibaba.android.mcslive.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.mcslive.ILiveSession;
import com.alibaba.android.mcslive.LiveMember;
import com.alibaba.android.mozisdk.mozi.client.ComponentManager;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.McsClientInternal;
import com.alibaba.android.mozisdk.mozi.client.McsPublisher;
import com.alibaba.android.mozisdk.mozi.client.capture.ScreenCapture;
import com.alibaba.android.mozisdk.mozi.client.screencast.McsScreenCaster;
import com.alibaba.android.mozisdk.mozi.client.screencast.ScreenCaster;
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

/** A live session's screen cast through the media client's screen caster: the camera gives way to the screen and comes back. */
@RunWith(RobolectricTestRunner.class)
public class ScreencastServiceImplTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by every fake below, so one list records the order of events across the publisher,
     * the session, the observer and the callback.
     */
    private final List<String> log = new ArrayList<>();
    private final ComponentManager components = new ComponentManager();
    /**
     * Fake client: it returns the app context, one conference client, the shared components, and a
     * publisher that succeeds at once.
     */
    private final McsClientInternal internal = new McsClientInternal() {
        private final ConferenceClient owt = new ConferenceClient();

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public ConferenceClient getOwtClient() {
            return owt;
        }

        @Override
        public ComponentManager componentManager() {
            return components;
        }

        @Override
        public McsPublisher getPublisher() {
            // A new publisher on each call. Every instance logs to the same list, so which one is
            // used does not change the log.
            return new McsPublisher() {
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
        }
    };
    private final McsScreenCaster caster = new McsScreenCaster();
    private final LiveMember self = new LiveMember(true);
    /**
     * Fake session: mic and camera report open and multi-link off. addMemberListener keeps
     * nothing, so member changes reach the service only through the direct onMemberStateChange
     * call below, and toggleCamera only logs its argument.
     */
    private final ILiveSession session = new ILiveSession() {
        @Override
        public void addMemberListener(MemberListener listener) {
        }

        @Override
        public McsClientInterface getClient() {
            return new McsClientInterface() {
                @Override
                public com.alibaba.android.mozisdk.mozi.client.InterpretingController getInterpretingController() {
                    return null;
                }

                @Override
                public ScreenCaster getScreenCaster() {
                    return caster;
                }
            };
        }

        @Override
        public boolean isMicOpen() {
            return true;
        }

        @Override
        public boolean isCameraOpen() {
            return true;
        }

        @Override
        public boolean isMultiLink() {
            return false;
        }

        @Override
        public void muteSelf(MuteType type, boolean mute) {
        }

        @Override
        public void toggleCamera(boolean open, LiveMember.StateCause cause) {
            log.add("camera " + open);
        }

        @Override
        public LiveMember getSelf() {
            return self;
        }

        @Override
        public PublishService getPublishService() {
            return null;
        }
    };
    /**
     * Logs "ok" on success, or "fail " and the error code on failure.
     */
    private final DDCallback<Object> callback = new DDCallback<Object>() {
        @Override
        public void onSuccess(Object result) {
            log.add("ok");
        }

        @Override
        public void onFail(ConfError error) {
            log.add("fail " + error.getCode());
        }
    };

    @Test
    public void castReplacesTheCameraUntilAnotherMemberSharesTheScreen() {
        // ScreenCapture is registered in the same ComponentManager the fake client returns, before
        // the caster is attached to that client.
        components.register(ScreenCapture.class, new ScreenCapture());
        caster.attachClient(internal);
        ScreencastServiceImpl service = new ScreencastServiceImpl(session);
        service.addScreencastObserver(on -> log.add("casting " + on));
        ScreenCaster.ScreenCastParam param = new ScreenCaster.ScreenCastParam();
        param.permissionIntent = new Intent();
        // A cast is given a permission intent and a factory for its notification; here both are
        // bare.
        param.notificationFactory = () -> new Notification.Builder(context, "screen-cast").build();

        service.startScreenCast(param, callback);
        // Idling the main looper lets the first cast complete, so the second start finds a cast
        // running and fails with CODE_STATE.
        shadowOf(Looper.getMainLooper()).idle();
        service.startScreenCast(param, callback);
        assertEquals(LiveMember.PublishState.ScreenPublished, self.getPublishState());

        LiveMember other = new LiveMember(false);
        other.setPublishState(LiveMember.PublishState.ScreenPublished);
        // Another member now publishes a screen. The service stops this cast, unpublishes, and
        // turns the camera back on.
        service.onMemberStateChange(new LiveMember.StateEvent(other, LiveMember.StateType.Publish));
        // Expected order: publish, camera off, observer told true, "ok"; then the refused second
        // start; then unpublish, camera on, observer told false.
        assertEquals(List.of("publish screen-cast", "camera false", "casting true", "ok", "fail " + ConfError.CODE_STATE,
                "unpublish screen-cast", "camera true", "casting false"), log);
        assertEquals(LiveMember.PublishState.CameraPublish, self.getPublishState());
    }
}
