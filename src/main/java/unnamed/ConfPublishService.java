/*
 * Wraps the MCS client's publisher for one conference session: it starts, stops and mutes
 * published streams, sets bitrate and audio role, and asks the server to mix (混画) a stream after
 * it is published. attach hands the session, its record (used as the ConfController) and its MCS
 * client to bindSession. The other methods dereference those fields, so bindSession has to run
 * first. startPublish moves confController through its publish states and stores publicationId,
 * then calls mixStream, which sends the stored mixStreamValue over the session's RPC service.
 * mixAudioStreamUpdate and setDefaultMixStreamView change that stored value, and publish-success
 * events from the publisher are passed on to publishListeners.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.TrackType;
import com.alibaba.android.mozisdk.bean.BeanContext;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.PublishService;
import com.alibaba.android.mozisdk.conf.service.ServiceEngineRestrict;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.StreamMixer;
import com.alibaba.android.mozisdk.mozi.client.publish.IPublishListener;
import com.alibaba.android.mozisdk.mozi.client.publish.PublishObserver;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMixStreamModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziMixStreamUpdateModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.statistic.StatisticManager;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import owt.base.MediaConstraints;

/**
 * <p>
 * 发布服务， 提供 mcs publish 相关功能
 * 使用 MCS publisher 功能
 *
 * @see #startPublish(PublishRequest, DDCallback)
 * @see #stopPublish(String)
 * </p>
 * 使用 混画 功能 {@link #mixAudioStreamUpdate(String, DDCallback)}
 */
@ServiceEngineRestrict(ServiceEngineRestrict.Scope.ALL)
@ServiceLoadRestrict(ServiceLoadRestrict.LoadScope.WHEN_USE)
public class ConfPublishService extends BaseConfService implements PublishService, PublishObserver {
    private static final String TAG = "MoziPublishService";

    /**
     * Set in bindSession; startPublish reports a state error while it is still null.
     */
    public IConfSession session;

    /**
     * Holds publish and mix state; startPublish and mixStream call its start, success and fail
     * marks in that order around each request.
     */
    public ConfController confController;
    /**
     * Supplies the publisher behind most operations here; it is assigned only in bindSession.
     */
    public McsClientInterface mcsClient;
    /**
     * 记录 mix stream value. 混画 值
     */
    public String mixStreamValue = "common";
    /**
     * Id of the stream from the last successful startPublish; for one-PC clients it is the audio
     * track's id. It stays empty until then, which setDefaultMixStreamView uses to tell whether a
     * publish has happened.
     */
    public String publicationId;

    /**
     * Guarded by locking the list itself; addPublishListener skips null and duplicates, so each
     * listener is notified at most once per event.
     */
    public List<IPublishListener> publishListeners = new ArrayList<>();

    @Override
    public void addPublishListener(IPublishListener listener) {
        if (listener != null) {
            synchronized (publishListeners) {
                if (!publishListeners.contains(listener)) {
                    publishListeners.add(listener);
                }
            }
        }
    }

    /**
     * The session's record is passed on as the ConfController that tracks publish and mix state.
     */
    @Override
    public void attach(@NonNull Context context, @NonNull IConfSession session) {
        super.attach(context, session);

        // bindSession
        bindSession(session, session.getSessionRecord(), session.getMcsClient());
    }

    @Override
    public boolean isPublishing(String streamId) {
        // Throws if called before bindSession has set mcsClient.
        return mcsClient.getPublisher().isPublishing(streamId);
    }

    /**
     * Asks the app service to change the current publication's mix value. Checks run in this
     * order: empty value, unchanged value, destroyed service, missing app service; each fails the
     * callback and returns. Example: with mixStreamValue "common", passing "common" fails as same,
     * while passing "x" sends original "common" and updated "x", and mixStreamValue becomes "x"
     * only on success.
     */
    @Override
    public void mixAudioStreamUpdate(String newMixValue, final DDCallback<MoziConfCommonResult> callback) {
        DDLog.e(TAG, "mixAudioStreamUpdate new:" + newMixValue + " old:" + mixStreamValue);

        if (TextUtils.isEmpty(newMixValue)) {
            DDLog.w(TAG, "mixAudioStreamUpdate newMixValue null!");
            CallbackDispatcher.notifyFail(callback, ConfError.create(
                    11000, "newMixValue null"
            ));
            return;
        }

        // The comparison is against the last value the server confirmed or that was stored.
        if (newMixValue.equals(mixStreamValue)) {
            DDLog.e(TAG, "mixAudioStreamUpdate newMixValue same!");
            CallbackDispatcher.notifyFail(callback, ConfError.create(
                    11000, "newMixValue same"
            ));
            return;
        }

        if (isDestroyed()) {
            // A destroyed service fails the callback with a null error instead of a ConfError.
            CallbackDispatcher.notifyFail(callback, null);
            return;
        }

        MoziConfAppService appService = BeanContext.getBean(MoziConfAppService.class);
        if (appService == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.create(
                    11000, "appService null"
            ));
            return;
        }

        MoziMixStreamUpdateModel model = new MoziMixStreamUpdateModel();
        model.conferenceId = session.getConfId();
        // This is still null if no publish has succeeded; setDefaultMixStreamView does not call
        // here in that case.
        model.streamId = publicationId;
        model.originalValue = mixStreamValue;
        model.updatedValue = newMixValue;
        // The field takes the new value only when the server accepts the request, so a later
        // update or mixStream uses the last confirmed value.
        appService.mixStreamUpdate(model, new RequestCallback<MoziConfCommonResult>() {
            @Override
            public void onLoadSuccess(MoziConfCommonResult moziConfCommonResult) {
                DDLog.e(TAG, "mixAudioStreamUpdate success");
                mixStreamValue = newMixValue;

                CallbackDispatcher.notifySuccess(callback, moziConfCommonResult);
            }

            @Override
            public void onException(String code, String msg, Throwable throwable) {
                // The server's code and message become the error; mixStreamValue keeps its old
                // value, so the same update can be retried.
                ConfError error = ConfError.fromServer(code, msg);
                DDLog.e(TAG, "mixAudioStreamUpdate failed " + ConfError.describe(error));

                CallbackDispatcher.notifyFail(callback, error);
            }
        });

    }

    /**
     * Opens a statistic named mcs_mute or mcs_unmute, forwards the mute to the publisher, and
     * closes the record as success or fail before it notifies the caller.
     */
    @Override
    public void mute(String streamId, MediaConstraints.TrackKind trackKind, boolean mute, final DDCallback callback) {
        DDLog.e(TAG, "mute");

        StatRecord record = StatisticManager.getInstance().startSessionRecord(session, mute ? "mcs_mute" : "mcs_unmute");
        mcsClient.getPublisher().mute(streamId, mute, trackKind, new DDCallback() {
            @Override
            public void onSuccess(Object o) {
                DDLog.e(TAG, "mute success");

                StatisticManager.getInstance().success(record);
                CallbackDispatcher.notifySuccess(callback, null);
            }

            @Override
            public void onFail(ConfError confError) {
                DDLog.w(TAG, "mute failed: " + ConfError.describe(confError));

                StatisticManager.getInstance().fail(record, confError);
                CallbackDispatcher.notifyFail(callback, confError);
            }
        });
    }

    /**
     * Publish failures, starts and stops from the publisher are ignored; only successes reach the
     * listeners.
     */
    @Override
    public void onPublishFailed(String s) {

    }

    @Override
    public void onPublishStart(String s) {

    }

    @Override
    public void onPublishStop(String s) {

    }

    /**
     * The publicationId parameter hides the field, which this method leaves unchanged.
     */
    @Override
    public void onPublishSuccess(String publicationId) {
        // A copy of the list is walked while holding its lock, so a listener that adds or removes
        // listeners from inside onPublishSuccess does not disturb the iteration.
        synchronized (publishListeners) {
            for (IPublishListener listener : new ArrayList<>(publishListeners)) {
                if (listener != null) {
                    listener.onPublishSuccess(publicationId);
                }
            }
        }
    }

    /**
     * Does nothing for null or for a listener that was never added.
     */
    @Override
    public void removePublishListener(IPublishListener listener) {
        if (listener != null) {
            synchronized (publishListeners) {
                publishListeners.remove(listener);
            }
        }
    }

    @Override
    public void requestScreenSharing(DDCallback<Boolean> callback) {
        session.getScreencastService().requestScreenSharing(callback);
    }

    /**
     * The outcome is only logged; the caller gets no success or failure signal.
     */
    @Override
    public void setAudioStreamRole(String streamId, String role) {
        mcsClient.getPublisher().setAudioStreamRole(streamId, role, new DDCallback() {
            @Override
            public void onSuccess(Object o) {
                DDLog.e(TAG, "setAudioStreamRole success");
            }

            @Override
            public void onFail(ConfError confError) {
                DDLog.w(TAG, "setAudioStreamRole failed: " + ConfError.describe(confError));
            }
        });
    }

    /**
     * The parameter hides the field, hence this.mixStreamValue. Before any publish the value is
     * only stored, so the first mixStream sends it. After a publish it goes through
     * mixAudioStreamUpdate with no callback, so the stored value changes only if the server
     * accepts it.
     */
    @Override
    public void setDefaultMixStreamView(String mixStreamValue) {
        if (!TextUtils.isEmpty(publicationId)) {
            mixAudioStreamUpdate(mixStreamValue, null);
        } else {
            this.mixStreamValue = mixStreamValue;
        }
    }

    @Override
    public boolean setVideoMaxBitrate(String publicationId, Integer maxKbps) {
        return mcsClient.getPublisher().setVideoMaxBitrate(publicationId, IntConverter.toInt(maxKbps));
    }

    /**
     * Publishes a local source and then, depending on conference info, requests mixing. The guards
     * run destroyed, no session, then null request, and each one fails the callback.
     */
    @Override
    public void startPublish(PublishRequest publishRequest, final DDCallback callback) {
        DDLog.e(TAG, "start publish");

        if (checkDestroyed(callback)) {
            return;
        }

        if (session == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.stateError("no conf"));
            return;
        }

        if (publishRequest == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.paramError("invalid publish request"));
            return;
        }

        final StatRecord record = StatisticManager.getInstance().startSessionRecord(session, "mcs_publish");

        // Streams are composed unless the request asks for separate ones. A separate camera
        // request is still composed when the conference supports camera mixing. Example:
        // separate=true with source "camera" and support gives composeStreams=true, so the
        // publisher gets false; separate=true with any other source passes true.
        boolean composeStreams = true;
        if (publishRequest.separate) {
            // 摄像头时还需判断会议是否支持
            if (!(StringUtils4.isEqual(publishRequest.source, "camera") && ConfFeatureChecker.supportsCameraMix(session))) {
                composeStreams = false;
            }
        }
        // The publish is marked started before the publisher call, so the success or fail mark
        // from its callback always follows it.
        confController.markPublishStart();
        mcsClient.getPublisher().startPublish(publishRequest.source, !composeStreams, publishRequest.options,
                publishRequest.extras, new DDCallback() {
                    @Override
                    public void onSuccess(Object ignored) {
                        // Synchronous path: with conf info present and mixing not async, the
                        // caller's callback waits for mixStream, except in a large conference,
                        // where no mix is requested and success is reported at once.
                        if (session.getConfInfo() != null && !session.getConfInfo().isAsyncMix()) {
                            confController.markPublishSuccess();
                            // One-PC clients look up the audio track's publication id; other
                            // clients use the source's single id.
                            if (session.getMcsClient().isOnePC()) {
                                publicationId = mcsClient.getPublisher().getPublicationId(publishRequest.source, TrackType.Audio);
                            } else {
                                publicationId = mcsClient.getPublisher().getPublicationId(publishRequest.source);
                            }
                            if (session.isLargeConf(false)) {
                                CallbackDispatcher.notifySuccess(callback, null);
                            } else {
                                // 开始混画
                                mixStream(publicationId, callback);
                            }
                            // The publish record is closed as success as soon as mixStream is
                            // started, not when it finishes.
                            StatisticManager.getInstance().success(record);
                            return;
                        }

                        // 手动更新下发布状态
                        confController.markPublishSuccess();
                        if (session.getMcsClient().isOnePC()) {
                            publicationId = mcsClient.getPublisher().getPublicationId(publishRequest.source, TrackType.Audio);
                        } else {
                            publicationId = mcsClient.getPublisher().getPublicationId(publishRequest.source);
                        }
                        mixStream(publicationId, null);
                        StatisticManager.getInstance().success(record);
                        CallbackDispatcher.notifySuccess(callback, null);
                    }

                    @Override
                    public void onFail(ConfError confError) {
                        // The controller, statistics and caller all get the same publisher error.
                        confController.markPublishFail(confError);
                        StatisticManager.getInstance().fail(record, confError);
                        CallbackDispatcher.notifyFail(callback, confError);
                    }
                });
    }

    @Override
    public void stopPublish(String publicationId) {
        // The publicationId field is not cleared here.
        mcsClient.getPublisher().stopPublish(publicationId);
    }

    public final void bindSession(@NonNull IConfSession session, @NonNull ConfController confController
            , McsClientInterface mcsClient) {
        this.session = session;
        this.confController = confController;
        this.mcsClient = mcsClient;

        /*************************** 订阅 PublisherObserver 回调 ********************************/
        session.getMcsClient().getPublisher().addPublishObserver(this);

        // When the conference enables mixing, recovery is turned on and onStreamMix becomes the
        // publisher's mixer, so mixes the publisher starts go through mixStream with the stored
        // value.
        if (this.session.getConfInfo().isStreamMixEnabled()) {
            if (mcsClient.getRecoveryController() != null) {
                mcsClient.getRecoveryController().enableRecovery(true);
            }

            session.getMcsClient().getPublisher().setStreamMixer(this::onStreamMix);
        }

    }

    /**
     * Sends mixStreamValue for the given stream over the session's RPC service, and updates
     * confController, statistics and ConfTracker whether it succeeds or fails. The callback may be
     * null, leaving only those side effects.
     */
    public final void mixStream(final String publicationId, final DDCallback callback) {
        DDLog.e(TAG, "mix stream");
        if (isDestroyed()) {
            if (callback != null) {
                CallbackDispatcher.notifyFail(callback, ConfError.stateError("conf destroyed"));
            }
            return;
        }

        final IConfRpcService rpcService = session.getConfRpcService();
        if (rpcService == null) {
            if (callback != null) {
                CallbackDispatcher.notifyFail(callback, ConfError.serviceError("mix ConfRpcService null"));
            }
            return;
        }

        // Unlike the publish and mute records, this one is not tied to the session.
        final StatRecord statRecord = StatisticManager.getInstance().startRecord("app_mix_stream");

        MoziMixStreamModel model = new MoziMixStreamModel();
        model.conferenceId = session.getConfId();
        model.streamId = publicationId;
        model.value = mixStreamValue;

        confController.markMixStreamStart();
        rpcService.mixStream(model, new RequestCallback<MoziConfCommonResult>() {
            @Override
            public void onLoadSuccess(MoziConfCommonResult moziConfCommonResult) {
                if (callback != null) {
                    CallbackDispatcher.notifySuccess(callback, null);
                }
                confController.markMixStreamSuccess();
                StatisticManager.getInstance().success(statRecord);

                DDLog.e(TAG, "mix stream success");

                ConfTracker.getInstance().onMixStreamSuccess(session);
            }

            @Override
            public void onException(String code, String msg, Throwable throwable) {
                if (callback != null) {
                    // The callback gets a fixed message, while confController, statistics and the
                    // log get the server's own message.
                    CallbackDispatcher.notifyFail(callback, ConfError.fromServer(code, "mix stream failed"));
                }

                ConfError error = ConfError.fromServer(code, msg);
                confController.markMixStreamFail(error);
                StatisticManager.getInstance().fail(statRecord, error);

                DDLog.e(TAG, "mix stream failed " + ConfError.describe(error));

                ConfTracker.getInstance().onMixStreamFail(session);
            }
        });
    }

    @Override
    public boolean isPublishing(String publicationId, TrackType trataType) {
        // Any TrackType other than Video or Audio maps to a null track kind.
        return mcsClient.getPublisher().isPublishing(publicationId, toTrackKind(trataType));
    }

    @Override
    public int getVideoPublishMaxBitrateConfig(String publicationId) {
        return mcsClient.getPublisher().getVideoMaxBitrate(publicationId);
    }

    /**
     * Returns null for a null or any other TrackType.
     */
    public final MediaConstraints.TrackKind toTrackKind(TrackType trackType) {
        if (TrackType.Video == trackType) {
            return MediaConstraints.TrackKind.VIDEO;
        }else if (TrackType.Audio == trackType){
            return MediaConstraints.TrackKind.AUDIO;
        }
        return null;
    }

    /**
     * Adapts the publisher's mixer hook: the stream id from mixInfo is mixed with the stored
     * mixStreamValue, and MixStreamCallback passes the outcome to the publisher's success or
     * failure function.
     */
    private void onStreamMix(StreamMixer.MixInfo mixInfo, Function0 success, Function1 failure) {
        mixStream(mixInfo.getStreamId(), new MixStreamCallback(this, success, failure));
    }
}
