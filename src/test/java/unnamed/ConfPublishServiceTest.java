/*
 * Drives ConfPublishService against a fake session whose publisher succeeds at once and captures
 * the StreamMixer it is handed. A ConfEngine registered in ModuleManager returns that session, and
 * tearDown removes the registration after each test. With stream mixing enabled, publishing the
 * camera leads to a mix request on the conference server found through ServiceLocator2. The test
 * then updates the mix twice and drives the captured mixer directly. It checks the callback log,
 * the server's received models, the states on the session record and the tracker log lines
 * together.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.PublishService;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.conf.service.confrpc.MoziConfRpcServiceImpl;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.client.InterpretingController;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.McsPublisher;
import com.alibaba.android.mozisdk.mozi.client.StreamMixer;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMixStreamModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMixStreamUpdateModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.laiwang.idl.server.MoziConfServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/** The camera published and its stream mixed by the conference server the start registers. */
@RunWith(RobolectricTestRunner.class)
public class ConfPublishServiceTest {
    private final List<String> log = new ArrayList<>();
    private final ConfInfo info = new ConfInfo("1");
    private final ConfController controller = new ConfController();
    /**
     * Set only when the service calls setStreamMixer on the publisher; the test calls mix on it
     * later, so a service that never wires a mixer fails there with a NullPointerException.
     */
    private StreamMixer mixer;
    private final McsPublisher publisher = new McsPublisher() {
        @Override
        public void startPublish(String channelId, boolean video, boolean audio, boolean screen, DDCallback<PublishResult> callback) {
        }

        // This five-argument overload is the only one that calls back, with success; the four-flag
        // overload above never answers.
        @Override
        public void startPublish(String source, boolean separate, Object options, Map<String, String> extras, DDCallback callback) {
            callback.onSuccess(null);
        }

        @Override
        public String getPublicationId(String source) {
            // Publication ids are "pub-" plus the source, so the camera's id is "pub-camera",
            // which is the stream id the mix and update models are checked against.
            return "pub-" + source;
        }

        @Override
        public void setStreamMixer(StreamMixer streamMixer) {
            mixer = streamMixer;
        }

        @Override
        public void stopPublish(String channelId) {
        }
    };
    private final IConfSession session = new IConfSession() {
        // The RPC service is constructed with this anonymous session as its argument, so it is
        // tied to the same conference id "c1", ConfInfo and controller that the test inspects.
        private final IConfRpcService rpc = new MoziConfRpcServiceImpl(this);
        private final SessionConfig config = new SessionConfig();

        @Override
        public boolean isMicOpen() {
            return true;
        }

        @Override
        public ValueExtension getLocalExtension() {
            return new ValueExtension();
        }

        @Override
        public String getConfId() {
            return "c1";
        }

        @Override
        public SessionConfig getSessionConfig() {
            return config;
        }

        @Override
        public ConfInfo getConfInfo() {
            return info;
        }

        @Override
        public ConfController getSessionRecord() {
            return controller;
        }

        @Override
        public IConfRpcService getConfRpcService() {
            return rpc;
        }

        @Override
        public McsClientInterface getMcsClient() {
            return new McsClientInterface() {
                @Override
                public InterpretingController getInterpretingController() {
                    return null;
                }

                @Override
                public McsPublisher getPublisher() {
                    return publisher;
                }
            };
        }
    };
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

    @After
    public void tearDown() {
        // Removing the ConfEngine registration keeps this fake session from being returned to
        // later tests that look up ConfEngine through ModuleManager.
        ModuleManager.getInstance().unregister(ConfEngine.class);
    }

    @Test
    public void publishedCameraIsMixedAndTheMixCanChangeButNotToTheSameValue() {
        ModuleManager.getInstance().register(ConfEngine.class, new ConfEngine() {
            @Override
            public IConfSession getCurrentConf() {
                return session;
            }
        });
        // Mixing is switched on in the shared ConfInfo before the service is attached and the
        // publish starts, because the assertions expect the publish to produce a mix request.
        info.streamMixEnabled = true;
        ConfPublishService service = new ConfPublishService();
        service.attach(RuntimeEnvironment.getApplication(), session);
        PublishService.PublishRequest request = new PublishService.PublishRequest();
        request.source = "camera";
        service.startPublish(request, callback);
        // Per the expected log, the update to "common", the value the camera was already mixed
        // with, fails with code 11000, while the change to "speaker" succeeds and is what the
        // update model records as common to speaker.
        service.mixAudioStreamUpdate("common", (DDCallback) callback);
        service.mixAudioStreamUpdate("speaker", (DDCallback) callback);
        // The captured mixer is driven directly with another publication id; its success lambda
        // appends "mixed" as the last log entry, and its failure lambda does nothing.
        mixer.mix(new StreamMixer.MixInfo("pub-screen"), () -> {
            log.add("mixed");
            return Unit.INSTANCE;
        }, e -> Unit.INSTANCE);

        // The server keeps what it received in order: index 0 is the camera's mix and index 1 the
        // successful update, so the refused update is not among the first two models.
        List<Object> received = ((MoziConfServer) ServiceLocator2.getService(MoziConfAppService.class)).getReceived();
        MoziMixStreamModel mix = (MoziMixStreamModel) received.get(0);
        MoziMixStreamUpdateModel update = (MoziMixStreamUpdateModel) received.get(1);
        assertEquals("[ok, fail 11000, ok, mixed]", log.toString());
        assertEquals("c1 pub-camera common", mix.conferenceId + " " + mix.streamId + " " + mix.value);
        assertEquals("common>speaker pub-camera", update.originalValue + ">" + update.updatedValue + " " + update.streamId);
        // Both the publish state and the mix-stream state on the session record end at "success".
        assertEquals("success success", controller.publishState + " " + controller.mixStreamState);
        // one success each for the camera's mix and the publisher's (under MoziLog while a conference routes the SDK's lines)
        assertEquals(2, ShadowLog.getLogs().stream().filter(l -> l.tag.equals("ConfTracker") || l.msg.startsWith("ConfTracker : ")).count());
    }
}
