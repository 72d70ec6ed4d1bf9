/*
 * Runs one conference session on the Mcs engine, from join request to published and subscribed
 * media. join checks the request and Init state, may fetch join info first, and then joinInternal
 * moves to Joining and calls joinMcs. Once the session is Running, the audio device is requested
 * and the client is told it is ready. startAfterStreamReady then publishes the camera and
 * subscribes audio, and each success either calls tryFinishJoin or notifies the join callback,
 * depending on bizDelegate. Mcs events become statistics events and are handled on a background
 * executor, which updates network state, notifies listeners and can end the session.
 */
package com.alibaba.android.mozisdk.mozi.session;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.TrackType;
import com.alibaba.android.mozisdk.audio.AudioDeviceManager;
import com.alibaba.android.mozisdk.conf.AudioType;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfMemberManager;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.ConfStream;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.NetworkQuality;
import com.alibaba.android.mozisdk.conf.biz.ConfBizDelegate;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.conf.service.PublishService;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.CommonResultModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.PushLiveStreamModel;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.RtcStream;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.statistic.Event;
import com.alibaba.android.mozisdk.statistic.StatisticManager;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import java.util.List;
import org.webrtc.mozi.McsEvent;

import owt.base.McsCode;
import owt.base.MediaConstraints;
import owt.base.NetworkEnv;
import owt.base.OwtSessionConfig;
import unnamed.ConfController;
import unnamed.MemberListUtils;
import unnamed.EventConverter;
import unnamed.SessionLogger;
import unnamed.ConfError;
import unnamed.BackgroundExecutor;
import unnamed.InviteRequest;
import unnamed.MapUtils;
import unnamed.CallbackDispatcher;
import unnamed.ConfTracker;
import unnamed.StringUtils4;
import unnamed.ConfFeatureChecker;

/**
 * The client reports events to this class through onMcsEvent, and the member list reports
 * additions through onMemberAdd, because the class implements both observer interfaces.
 */
public class MoziConfSession extends ConfSessionImpl implements McsClientInterface.McsClientObserver,
        IConfSession.MemberListener,
        McsClientInterface.PipStreamObserver {

    /**
     * Null until join passes its state check. publishCamera reads it to decide whether a
     * multi-client join publishes video.
     */
    public JoinConfRequest joinConfRequest;

    public boolean ended = false;
    public boolean appJoined = false;
    /**
     * Set in joinInternal before joinMcs starts, so the later completion and failure paths can
     * reach the caller.
     */
    public DDCallback joinCallback;
    @NonNull
    public ConfPreset preset = new ConfPreset();
    public SessionLogger logger = new SessionLogger("MoziConfSession", true);
    @NonNull
    public ConfInfo confInfo;
    /**
     * Null until the first move to Running, and requested at most once after that.
     */
    public AudioDeviceManager.AudioDevice audioDevice;
    public ConfController joinCoordinator;
    public ConfMemberManager memberManager;
    /**
     * Its flags decide whether publishing and subscribing happen early and whether join completion
     * waits until the streams are ready.
     */
    public ConfBizDelegate bizDelegate;
    public McsClientInterface mcsClient;
    public IConfRpcService confRpcService;
    public MediaControl mediaControl;

    @Override
    public String getServerIp() {
        // Returns an empty string, never null, when the engine is not Mcs or no client exists.
        if (EngineType.Mcs == this.getEngineType() && this.getMcsClient() != null) {
            return this.getMcsClient().getServerIp();
        }
        return "";
    }

    @Override
    public List<ConfStream> getStreamList(ConfMember member) {
        // A null member gives a null list, not an empty one. Any other member goes to the overload
        // keyed by its agent.
        if (member == null) {
            return null;
        }
        return getStreamList(member.getAgent());
    }

    @Override
    public void grantAudioRecordPermission() {
        logger.log("grantAudioRecordPermission");
        mcsClient.grantAudioRecordPermission();
    }

    @Override
    public void onStateChanged(ConfState oldState, ConfState newState) {
        // The device type comes from confInfo: Receiver in receiver mode, Speaker otherwise.
        // Base-class handling runs only after these steps.
        if (newState == ConfState.Running) {
            // the audio device is opened once, when the conference starts running
            if (audioDevice == null) {
                audioDevice = AudioDeviceManager.getInstance()
                        .requestDevice(confInfo.isReceiverMode() ? AudioType.Receiver : AudioType.Speaker);
            }
            // Runs on every move into Running, not only the first one, while the device request is
            // guarded by the null check.
            mcsClient.ready();
        }
        super.onStateChanged(oldState, newState);
    }

    @Override
    public void invite(InviteRequest request, DDCallback callback) {
        ControlService controlService = getAPI(ControlService.class);
        // With no control service, the callback fails with an internal error and no invite is
        // sent.
        if (controlService == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.internalError("no control service"));
            return;
        }
        controlService.inviteLegacy(request, callback);
    }

    @Override
    public boolean isLargeConf() {
        return isLargeConf(true);
    }

    @Override
    public void onEngineReady() {
        // Joins with a null callback, so nothing receives the result of this engine-ready join
        // directly.
        if (getEngineType() == EngineType.Mcs) {
            joinMcs(null);
        }
    }

    public final void startAfterStreamReady() {
        // Does nothing unless the session is Joining and the delegate defers the app join until
        // the streams are ready.
        if (getState() == ConfState.Joining && bizDelegate.isJoinAppAfterStreamReady()) {
            // The camera is published here only when the delegate did not publish early and the
            // preset enables default publishing.
            if (!bizDelegate.isPrePublish() && preset.isDefaultPublishEnabled()) {
                publishCamera(true);
            }
            // Audio is subscribed only if the delegate did not subscribe early. Playback is turned
            // on when the delegate allows it for the current cause, where it is told whether the
            // cause is Call.
            if (!bizDelegate.isPreSubscribe()) {
                subscribeAudioStream();
                if (bizDelegate.isPreAudioPlay(getCause() == ConfCause.Call)) {
                    enableAudioPlay(true);
                }
            }
        }
    }

    @Override
    public void join(JoinConfRequest request, DDCallback callback) {
        logger.log("join");
        // A null request or an empty conference id fails at once, before any state changes.
        if (request == null || TextUtils.isEmpty(request.getConfId())) {
            CallbackDispatcher.notifyFail(callback, ConfError.paramError("invalid join conf request"));
            return;
        }
        DDLog.info("MoziConfSession", "join:" + request.getConfId());
        // Joining is allowed only from Init, so a second join after the state has moved on fails
        // with a state error.
        if (!checkState(ConfState.Init)) {
            DDLog.warn("MoziConfSession", "join conf in illegal conf state:" + getState());
            CallbackDispatcher.notifyFail(callback, ConfError.stateError("illegal conf state " + getState()));
            return;
        }
        // A cause that was already set is kept, and only Unknown becomes Join.
        if (getCause() == ConfCause.Unknown) {
            setCause(ConfCause.Join);
        }
        joinConfRequest = request;
        confInfo.setConfId(request.getConfId());
        updatePreset(request.getPreset());
        // without conf info in the request, fetch it before joining
        if (mcsClient.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_LARGE_CONF_MUTE_SIGNAL) && request.getConfInfo() == null) {
            String passWord = null;
            // A password is sent only when the password gray key is on. The feature checker's
            // value is used first and the request's password if that is empty. Otherwise it stays
            // null.
            if(getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_CONF_PASSWORD)){
                passWord = ConfFeatureChecker.getPassword(this);
                if (StringUtils4.isEmpty(passWord)) {
                    passWord = request.getPassword();
                }
            }
            MemberListUtils.getJoinInfo(request.getConfId(), passWord,
                    new DDCallback<MoziGetJoinInfoResultModel>() {
                        @Override
                        public void onSuccess(MoziGetJoinInfoResultModel result) {
                            // Both the result and its confInfo must be non-null. The fetched info
                            // is synced before joinInternal runs, so the join uses it.
                            if (null != result && null != result.confInfo) {
                                syncConfInfo(result.confInfo);
                                joinInternal(callback);
                            } else {
                                CallbackDispatcher.notifyFail(callback, ConfError.internalError("getJoinInfo null"));
                            }
                        }

                        @Override
                        public void onFail(ConfError error) {
                            DDLog.errorWithCause("MoziConfSession", "onJoin getJoinInfo fail:", error);
                            CallbackDispatcher.notifyFail(callback, error);
                        }
                    });
        } else {
            joinInternal(callback);
        }
    }

    @Override
    public void joinInternal(DDCallback callback) {
        DDLog.info("MoziConfSession", "join internal:" + getConfId());
        // An intercepted join fails before changeState, so the session keeps its current state.
        if (isJoinIntercepted()) {
            DDLog.info("MoziConfSession", "join intercepted: " + getConfId());
            CallbackDispatcher.notifyFail(callback, ConfError.internalError("join intercepted"));
            return;
        }
        // The state moves to Joining before joinMcs, which lets startAfterStreamReady's Joining
        // check pass later.
        changeState(ConfState.Joining);
        ConfFeatureChecker.onJoinStarted(MoziConfSession.this);
        joinCallback = callback;
        joinMcs(new DDCallback() {
            @Override
            public void onSuccess(Object o) {
                // The Mcs join counts only as one step, and tryFinishJoin decides whether the
                // whole join is complete.
                MoziConfSession.onMcsJoined(MoziConfSession.this);
                MoziConfSession.tryFinishJoin(MoziConfSession.this);
            }

            @Override
            public void onFail(ConfError error) {
                // On failure the error is recorded and the session exits with code 10007 before
                // the caller is told, so the caller sees a session that has already stopped.
                DDLog.warn("MoziConfSession", "join conf failed " + getConfId()
                        + ConfError.describe(error));
                MoziConfSession.recordError(MoziConfSession.this, error);
                MoziConfSession.exitWithCode(MoziConfSession.this, 10007);
                CallbackDispatcher.notifyFail(callback, error);
            }
        });
    }

    public final void startLivePush() {
        PushLiveStreamModel pushModel = new PushLiveStreamModel();
        pushModel.conferenceId = getConfId();
        // The RTMP URL comes from confInfo. streamId is set only when an MCU stream exists and
        // stays unset otherwise.
        pushModel.rtmpUrl = confInfo.getRtmpUrl();
        RtcStream mcuStream = mcsClient.getMcuStream();
        if (mcuStream != null) {
            pushModel.streamId = mcuStream.getStreamId();
        }
        confRpcService.pushLiveStream(pushModel, new RequestCallback<CommonResultModel>() {

            @Override
            public void onException(String code, String message, Throwable e) {
                // A failed push is only logged. Nothing retries it or reports it to the join flow.
                DDLog.error("MoziConfSession", "pushLiveStream failed: " + ConfError.format(code, message));
            }

            @Override
            public void onLoadSuccess(CommonResultModel dataModel) {
                DDLog.info("MoziConfSession", "pushLiveStream success");
                MoziConfSession.onLivePushStarted(MoziConfSession.this);
            }
        });
    }

    @Override
    public void leave() {
        // Plain leave means leave with code 0.
        leave(0);
    }

    public final void publishCamera(boolean publish) {
        PublishService.PublishOptions options = new PublishService.PublishOptions("camera");
        options.videoTrackEnabled = preset.isVideoTrackEnabled();
        options.publishEnabled = publish;
        // Video stays on unless this is a multi-client join whose request preset has the camera
        // closed, and only that case gives pubVideo=false.
        boolean pubVideo = true;
        if (joinConfRequest != null && joinConfRequest.getMultiClientJoin() &&
                joinConfRequest.getPreset() != null && !joinConfRequest.getPreset().isCameraOpen()) {
            pubVideo = false;
        }
        options.publishVideo = pubVideo;
        logError("requestPublish pubVideo=" + pubVideo);
        getPublishService().startPublish(options, new DDCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                DDLog.info("MoziConfSession", "publish success");
                // If the session ended while the publish was in progress, no member state, mute or
                // join completion is applied.
                if (getState() == ConfState.Ended) {
                    return;
                }

                // The member becomes CameraPublish unless keep-alive is on and screen-cast is
                // publishing. The publication id is asked for the Video track on a one-PC client
                // and with a null track otherwise.
                if (!MoziConfSession.isKeepAlive(MoziConfSession.this)
                        || !MoziConfSession.mcsClientOf(MoziConfSession.this).getPublisher().isPublishing("screen-cast")) {
                    getSelf().setPublishState(ConfMember.PublishState.CameraPublish,
                            MoziConfSession.mcsClientOf(MoziConfSession.this).getPublisher()
                                    .getPublicationId("camera",
                                            MoziConfSession.mcsClientOf(MoziConfSession.this).isOnePC() ? TrackType.Video : null));
                }

                // A published video track is muted straight away when the camera is closed, so
                // media published with the track on does not show a closed camera.
                if(!isCameraOpen() && getPublishService().isPublishing("camera", TrackType.Video)) {
                    getPublishService().mute("camera", MediaConstraints.TrackKind.VIDEO, true, null);
                }
                boolean isAudioMute;
                // In keep-alive mode the mute state comes from the client's media control, and
                // otherwise it is the inverse of the mic state.
                if (MoziConfSession.isKeepAlive(MoziConfSession.this)) {
                    isAudioMute = MoziConfSession.mcsClientOf(MoziConfSession.this).getMediaControl().isMuteAudioEnable();
                } else {
                    isAudioMute = !isMicOpen();
                }

                // The log line prints whenever published audio should be muted. The mute itself is
                // signalled only when the IS_LARGE_CONF gray key is off.
                if(isAudioMute && getPublishService().isPublishing("camera", TrackType.Audio)) {
                    DDLog.info("MoziConfSession", "Do not signal mute after publish, LargeConf");
                    if(!MoziConfSession.mcsClientOf(MoziConfSession.this).getConfig().getProperty(OwtSessionConfig.GrayKey.IS_LARGE_CONF))
                        getPublishService().mute("camera", MediaConstraints.TrackKind.AUDIO, true, null);
                }

                ConfTracker.getInstance().onPublishSuccess(MoziConfSession.this);
                // Only a host can start the live push after publishing.
                if (getSelf().isHost()) {
                    MoziConfSession.startLivePushIfNeeded(MoziConfSession.this);
                }
                // Same completion rule as the audio subscribe: defer to tryFinishJoin when the app
                // join waits for streams, otherwise notify the join callback directly.
                if (MoziConfSession.bizDelegateOf(MoziConfSession.this).isJoinAppAfterStreamReady()) {
                    MoziConfSession.tryFinishJoin(MoziConfSession.this);
                } else {
                    MoziConfSession.notifyJoinCallback(MoziConfSession.this);
                }
            }

            @Override
            public void onFail(ConfError error) {
                DDLog.warn("MoziConfSession", "publish failed " + ConfError.describe(error));
                MoziConfSession.recordError(MoziConfSession.this, error);
                ConfTracker.getInstance().onPublishFail(MoziConfSession.this);
                // An error code string "50413" leaves with code 50413, and any other code, such as
                // "123", leaves with 10008.
                int code = String.valueOf(50413).equals(error.getCode()) ? 50413 : 10008;
                // The session leaves before the join failure is reported.
                MoziConfSession.this.leave(code);
                MoziConfSession.notifyJoinFail(MoziConfSession.this, error);
            }
        });

    }

    @Override
    public void makeCall(CreateConfRequest request, final DDCallback callback) {
        // prepareCall sets up the session from the create request before the callback-only
        // makeCall runs.
        prepareCall(request);
        makeCall(callback);
    }

    public final void subscribeAudioStream() {
        // The coordinator is told before the subscribe starts, so it sees the start even if the
        // subscribe fails right away.
        joinCoordinator.onSubscribeAudioStart();
        mcsClient.getSubscriber().subscribeAudio(new DDCallback<Object>() {
            @Override
            public void onSuccess(Object pipResult) {
                MoziConfSession.getStatsHolder(MoziConfSession.this).onSubscribeAudioSuccess();

                if (MoziConfSession.bizDelegateOf(MoziConfSession.this).isJoinAppAfterStreamReady()) {
                    MoziConfSession.tryFinishJoin(MoziConfSession.this);
                } else {
                    MoziConfSession.notifyJoinCallback(MoziConfSession.this);
                }
            }

            @Override
            public void onFail(ConfError error) {
                MoziConfSession.getStatsHolder(MoziConfSession.this).onSubscribeAudioFail(error);
                MoziConfSession.recordError(MoziConfSession.this, error);
                // A failed audio subscribe ends the session with code 10009 and then reports the
                // join failure.
                MoziConfSession.this.leave(10009);
                MoziConfSession.notifyJoinFail(MoziConfSession.this, error);
            }
        });
    }

    @Override
    public void onMcsEvent(final McsEvent mcsEvent) {
        // Events that the converter maps to null are dropped: they are neither counted nor passed
        // on.
        final Event statsEvent = EventConverter.convert(mcsEvent);
        if (statsEvent == null) {
            return;
        }
        // Statistics are recorded on the calling thread. State updates, listeners and leave run
        // later on the background executor, and their order is not fixed against other calls.
        statsEvent.setRoomId(mcsClient.getRoomId());
        StatisticManager.getInstance().onEvent(statsEvent);
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The network type is parsed from the event's "network" extra.
                if (statsEvent.getCode() == McsCode.kMcsNetworkSelected.getCode()) {
                    MoziConfSession.setNetworkType(MoziConfSession.this, EventConverter.toNetworkType(owt.base.NetworkType.parse
                            (MapUtils.getString(statsEvent.extras, "network"))));
                } else if (statsEvent.getCode() == McsCode.kMcsGoodNetwork.getCode()) {
                    MoziConfSession.setNetworkQuality(MoziConfSession.this, NetworkQuality.Good);
                } else if (statsEvent.getCode() == McsCode.kMcsPoorNetwork.getCode()) {
                    MoziConfSession.setNetworkQuality(MoziConfSession.this, NetworkQuality.Poor);
                } else if (statsEvent.getCode() == McsCode.kMcsNetworkInterfaceUpdate.getCode()) {
                    // NetworkEnv.valueOf throws IllegalArgumentException when the detail does not
                    // match a constant name, and that would stop this runnable before the
                    // listeners run.
                    MoziConfSession.setNetworkEnv(MoziConfSession.this,
                            NetworkEnv.valueOf(statsEvent.getDetail()));
                }
                // Listeners see the event after the network fields are updated. Null entries are
                // skipped.
                List<IConfSession.SessionEventListener> listeners = MoziConfSession.inheritedMembersOf(MoziConfSession.this);
                for (IConfSession.SessionEventListener listener : listeners) {
                    if (listener != null) {
                        listener.onEvent(statsEvent);
                    }
                }

                // A bad-network event ends the session with code 15489. A failover quit only
                // records an extra, and it does not leave.
                if (statsEvent.code == McsCode.kMcsErrorBadNetwork.getCode()) {
                    MoziConfSession.this.leave(15489);
                } else if (statsEvent.code == McsCode.kMcsServerFailoverQuit.getCode()) {
                    MoziConfSession.this.putExtra("server_fail_over_quit", "1");
                } else if (statsEvent.code == McsCode.kMcsABTestStats.getCode()) { //ab测回调
                    MoziConfSession.this.updateAbTestStats(statsEvent.getDetail());
                } else if (statsEvent.code == McsCode.kMcsSyncConfInfoStart.getCode()) {
                    MoziConfSession.onSyncConfInfoStart(MoziConfSession.this);
                } else if (statsEvent.code == McsCode.kMcsSyncConfInfoFinish.getCode()) {
                    MoziConfSession.onSyncConfInfoFinish(MoziConfSession.this);
                } else if ((statsEvent.code == McsCode.kMcsVideoStartCaptureFailed.getCode()
                        || statsEvent.code == McsCode.kMcsVideoOpenDeviceFailed.getCode())
                        && MoziConfSession.this.getSessionConfig().getProperty(SessionConfig.GrayKey.FIX_CAMERA_ERROR_STATE)) {
                    DDLog.warn("MoziConfSession", "close camera because of camera error " + statsEvent.description);
                    // Camera start or open failures close the camera only when the
                    // FIX_CAMERA_ERROR_STATE gray key is on.
                    MoziConfSession.this.toggleCamera(false, ConfMember.StateCause.Other, null);
                }
            }
        });
    }

    @Override
    public void onMemberAdd(ConfMember member) {
        // Once a p2p conference has more than two members, the business type is switched with a
        // null callback. This check runs on every addition.
        if(this.memberManager.getMemberCount() > 2 && this.confInfo.isP2pConf()) {
            switchBizType(null);
        }
        // Only Active members update the remote participant, which is looked up by the member's
        // session id.
        if(null!=member && member.getAttendState()== ConfMember.AttendState.Active){
            updateRemoteParticipant(mcsClient.getParticipant(member.getSessionId()));
        }
    }

}
