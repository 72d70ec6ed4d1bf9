/*
 * Wraps one conference on the MCS media engine. The static create method first builds an MCS
 * client asynchronously and only then constructs the session. The constructor wires member,
 * stream, RPC, heartbeat, status-reporting and mic-control helpers around that client and
 * registers the session with ConfEngine. While joining, checkJoinApp and checkSwitchRunning are
 * re-evaluated to gate the app join and the move to Running on audio publish and subscribe
 * readiness, and onJoinConfResult applies the preset camera and audio choices. Teardown pairs
 * closeConf, which asks the server to close, with destroyInternal, which releases the audio
 * device, client and helpers before the state becomes Ended.
 */
package com.alibaba.android.mozisdk.mozi.session;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.mcs.hook.McsHook;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.TrackType;
import com.alibaba.android.mozisdk.audio.AudioDeviceManager;
import com.alibaba.android.mozisdk.conf.AudioType;
import com.alibaba.android.mozisdk.conf.CameraToggleOption;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfMemberManager;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.CoreEventCenter;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.ISelfStatusReporter;
import com.alibaba.android.mozisdk.conf.MicController;
import com.alibaba.android.mozisdk.conf.NetworkQuality;
import com.alibaba.android.mozisdk.conf.NetworkType;
import com.alibaba.android.mozisdk.conf.biz.ConfBizDelegate;
import com.alibaba.android.mozisdk.conf.control.ControlSetting;
import com.alibaba.android.mozisdk.conf.control.ControlType;
import com.alibaba.android.mozisdk.conf.meetinggroup.MeetingGroupService;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.conf.service.confrpc.MoziConfRpcServiceFactory;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.JoinConfResultModel;
import com.alibaba.android.mozisdk.conf.service.ServiceProvider;
import com.alibaba.android.mozisdk.dev.DevMcsStreamInfoPlugin;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCloseConfResultModel;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.statistic.StatisticManager;
import com.alibaba.android.mozisdk.tools.EventIntervalController;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import java.util.LinkedList;
import java.util.List;
import owt.base.MediaConstraints;
import owt.base.NetworkEnv;
import owt.base.OwtSessionConfig;
import unnamed.BizTypeFactory;
import unnamed.CallbackDispatcher;
import unnamed.CommandBus;
import unnamed.ConfController;
import unnamed.ConfError;
import unnamed.ConfFeatures;
import unnamed.ConfSessionState;
import unnamed.ConfTracker;
import unnamed.CoreEventObserver;
import unnamed.DebugFlags;
import unnamed.HeartBeatImpl;
import unnamed.IntConverter;
import unnamed.MapUtils;
import unnamed.McsClientFactory;
import unnamed.MediaHandle;
import unnamed.MicControlServiceImpl;
import unnamed.SessionConnector;
import unnamed.SessionLogger;
import unnamed.SessionRestrictionImpl;
import unnamed.StatRecord;
import unnamed.StreamManager;
import unnamed.StringUtils;

public class MoziConfSession extends ConfSessionImpl implements McsClientInterface.McsClientObserver, IConfSession.MemberListener, McsClientInterface.PipStreamObserver {
    private final static String TAG = "MoziConfSession";

    public IConfRpcService confRpcService;
    public ServiceProvider confStatusReporter;

    public SessionLogger logger = new SessionLogger(TAG, true);

    public ISelfStatusReporter selfStatusReporter;

    public IHeartBeat heartBeat;

    public CommandBus commandBus;
    public AudioDeviceManager.AudioHandle audioDevice;

    public MediaControl mediaControl;

    public String endedReason;

    public McsClientInterface mcsClient;

    public ConfController joinCoordinator;
    public ConfMemberManager memberManager;
    public StreamManager streamManager;

    @NonNull
    public ConfPreset preset = new ConfPreset();

    /**
     * Boxed and volatile, so it can hold null as well as true or false, and a write on one thread
     * is visible to readers on others.
     */
    public volatile Boolean largeConfFlag;

    /**
     * checkJoinApp reads this flag, so once it is set the session stops trying the app join even
     * while the state is still Joining.
     */
    public boolean ended;

    /**
     * Recorded by endWithCode before destroy. It appears in the destroy log and goes to
     * ConfTracker, and closeConf copies it into subStatus only when it equals 23.
     */
    public int endCode;

    public ConfBizDelegate bizDelegate;
    public long connectStartTime;
    /**
     * Pending join result. notifyJoinFailed fires it at most once and then clears it.
     */
    public DDCallback joinCallback;

    public boolean appJoined;
    public boolean cameraPublishFlag;

    /**
     * Read once from the OPT_SELF_STREAM_GET gray switch when the session is built.
     */
    public boolean cameraRestricted;

    /**
     * Final and taken from the FIX_CAMERA_PUBLISH_250220 gray switch, so it cannot change for the
     * life of the session.
     */
    public final boolean autoJoinEnabled;

    public SessionRestrictionImpl restriction;

    public List<DDCallback> callbacks = new LinkedList();
    public SessionConnector connector;

    public MediaHandle mediaHandle;

    public CreateConfRequest createConfRequest;
    public JoinConfRequest joinConfRequest;

    public MicController micController;

    @NonNull
    public ConfInfo confInfo;

    public Context context;

    /**
     * Holds the last state passed to updateSessionState. It is written before observers are
     * notified, so an observer that reads it sees the new value.
     */
    public ConfSessionState sessionState;

    /**
     * All three network descriptors start as Unknown until something updates them.
     */
    public NetworkType networkType = NetworkType.Unknown;
    public NetworkQuality networkQuality = NetworkQuality.Unknown;
    public NetworkEnv networkEnv = NetworkEnv.Unknown;

    // 合并一段时间内的参会人查询，去重并过滤空值后批量查询
    public EventIntervalController<String> queryParticipantController = new EventIntervalController<>("queryParticipant", 50, 1000,
            new EventIntervalController.Callback<String>() {
                @Override
                public void onEvents(@NonNull List<String> list) {
                    // A batch that arrives after the session has Ended is dropped, so no
                    // participant query reaches the client after teardown.
                    if (MoziConfSession.this.getState() == IConfSession.ConfState.Ended) {
                        DDLog.e(TAG, "queryParticipant on Ended drop");
                        return;
                    }
                    // Example: the batch [a, "", a, b, null] becomes [a, b], because empty or null
                    // ids are skipped and a repeated id is kept only once, in first-seen order.
                    List<String> participantIds = new LinkedList<>();
                    for (String participantId : list) {
                        if (!TextUtils.isEmpty(participantId) && !participantIds.contains(participantId)) {
                            participantIds.add(participantId);
                        }
                    }
                    // A batch made only of empty or repeated ids sends no query at all.
                    if (participantIds.size() > 0) {
                        mcsClientOf(MoziConfSession.this).queryParticipantInfo(participantIds);
                    }
                }
            });

    /**
     * Expects an MCS client that already exists. The static create method is the asynchronous path
     * that supplies one.
     */
    public MoziConfSession(@NonNull Context context, @NonNull SessionParams params, @NonNull McsClientInterface mcsClient) {
        super(params.config);
        this.context = context;
        this.confInfo = params.confInfo;
        // A null preset keeps the default ConfPreset created at the field, so preset is never null
        // afterwards.
        if (params.preset != null) {
            this.preset = params.preset;
        }
        // With no cause, the else branch acquires the audio device unconditionally. In both
        // branches the route is Receiver when isReceiverDefault is true, otherwise Speaker.
        // Incoming calls leave audioDevice null, and destroyInternal checks for that.
        if (params.cause != null) {
            setCause(params.cause);
            // 被叫时不在此申请音频设备
            if (getCause() != IConfSession.ConfCause.Incoming) {
                this.audioDevice = AudioDeviceManager.getInstance().acquire(this.confInfo.isReceiverDefault() ? AudioType.Receiver : AudioType.Speaker);
            }
        } else {
            this.audioDevice = AudioDeviceManager.getInstance().acquire(this.confInfo.isReceiverDefault() ? AudioType.Receiver : AudioType.Speaker);
        }

        // These three helpers receive this while mcsClient, confRpcService, commandBus and the
        // later fields are still unassigned.
        this.joinCoordinator = new ConfController(this);
        this.memberManager = new ConfMemberManager(this);
        this.streamManager = new StreamManager(this);

        // The delegate is built with this session's engine type and config. checkJoinApp and
        // checkSwitchRunning both guard against a null delegate.
        this.bizDelegate = BizTypeFactory
                .create(confInfo.getBizType(), confInfo.getConfType(), getEngineType(), getSessionConfig());

        DDLog.e(TAG, "use mcs sdk");
        this.mcsClient = mcsClient;
        // Multi-client mode is enabled on every session's client before the RPC service is created
        // and before the observer is added.
        mcsClient.enableMultiClient();
        this.confRpcService = MoziConfRpcServiceFactory.create(this);

        this.mcsClient.addObserver(this);

        // The picture-in-picture stream observer is registered only when the
        // OPT_SCREEN_SMALL_WINDOW gray switch is on.
        if (this.getOwtSessionConfig().getProperty(OwtSessionConfig.GrayKey.OPT_SCREEN_SMALL_WINDOW)) {
            this.mcsClient.setPipStreamObserver(this);
        }

        this.commandBus = new CommandBus(this.getSessionConfig());
        this.memberManager.addMemberListener(this);
        this.memberManager.bindSession(this);

        this.heartBeat = new HeartBeatImpl(this);

        // When DebugFlags is enabled no connector is created, and the field stays null.
        if (!DebugFlags.isEnabled()) {
            this.connector = new SessionConnector(this);
        }

        // Taken from the client once. onJoinConfResult later uses it to set the default camera
        // facing.
        this.mediaControl = this.mcsClient.getMediaControl();
        this.confStatusReporter = new ServiceProvider(context, this, this.joinCoordinator);
        this.confStatusReporter.addListener(this);

        if (this.confInfo.isIncreaseFdLimitEnabled()) {
            // 仅在配置的系统版本区间内提高文件描述符上限
            int androidSysVerSdklevel = Build.VERSION.SDK_INT;
            // Both bounds are inclusive. With a minimum of 26 and a maximum of 29, SDK levels 26
            // through 29 raise the limit and 30 does not.
            if (androidSysVerSdklevel >= ConfEngine.getInstance().getInitParam().minOsVersionModifyFDSize
                    && androidSysVerSdklevel <= ConfEngine.getInstance().getInitParam().maxOsVersionModifyFDSize) {
                McsHook.increaseFdLimit();
            }
        }

        /**
         * 提前置上Extension
         */
        if (getRemoteExtension() != null) {
            getRemoteExtension().update(MapUtils.toMap(this.confInfo.getExtension()));
        }

        ConfEngine.getInstance().register(this);

        this.setLogEnabled(ConfEngine.getInstance().isLogEnabled());
        // Calls setEnabled(true) only when the plugin already reports itself enabled for this
        // client.
        if (getMcsClient() != null && DevMcsStreamInfoPlugin.isEnabled(getMcsClient())) {
            DevMcsStreamInfoPlugin.setEnabled(getMcsClient(), true);
        }
        this.micController = new MicControlServiceImpl(this);
        this.meetingGroupService = getAPI(MeetingGroupService.class);

        this.cameraRestricted = getSessionConfig().getProperty(SessionConfig.GrayKey.OPT_SELF_STREAM_GET);
        this.autoJoinEnabled = getSessionConfig().getProperty(SessionConfig.GrayKey.FIX_CAMERA_PUBLISH_250220);

        // 锁会状态变化时通知会议变更监听者
        this.confInfo.addControlSettingListener(new IConfSession.ControlSettingListener() {
            @Override
            public void onControlSettingChanged(ControlType controlType, ControlSetting oldSetting, ControlSetting newSetting) {
                super.onControlSettingChanged(controlType, oldSetting, newSetting);
                if (controlType == ControlType.LockConf) {
                    // Only the enabled flags are compared, so a change that keeps the lock state
                    // the same notifies no one. Null listeners are skipped.
                    ConfInfo.LockStatus oldLock = oldSetting.isEnabled() ? ConfInfo.LockStatus.LOCK : ConfInfo.LockStatus.UNLOCK;
                    ConfInfo.LockStatus newLock = newSetting.isEnabled() ? ConfInfo.LockStatus.LOCK : ConfInfo.LockStatus.UNLOCK;
                    if (oldLock != newLock) {
                        for (IConfSession.ConfChangeListener listener : MoziConfSession.this.getConfChangeListeners()) {
                            if (listener != null) {
                                listener.onLockStatusChange(oldLock, newLock);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Only preset and cause may be null. A null preset keeps the default ConfPreset, and a null
     * cause means the audio device is acquired at once.
     */
    public static class SessionParams {
        @NonNull
        public SessionConfig config;
        @NonNull
        public ConfInfo confInfo;
        @Nullable
        public ConfPreset preset;
        @Nullable
        public IConfSession.ConfCause cause;
    }

    /**
     * Asks the publisher to add (true) or drop (false) the camera video track. An add is skipped
     * when camera video is already publishing, while a drop always goes through.
     */
    public final void updateVideoTrackInternal(boolean isRequest) {
        if (isRequest && getPublishService().isPublishing("camera", TrackType.Video)) {
            logError("updateVideoTrackInternal already published");
            return;
        }
        logError("updateVideoTrackInternal publish=" + isRequest);
        mcsClient.getPublisher().update("camera", isRequest, MediaConstraints.TrackKind.VIDEO, new DDCallback() {
            @Override
            public void onSuccess(@Nullable Object result) {
                logErrorMessage("updateVideoTrackInternal update success");
                if (isRequest && !isCameraOpen()) {
                    //更新完成后，注意可能在关闭摄像头，这里检查需要静音
                    mcsClientOf(MoziConfSession.this).getPublisher().mute("camera", true, MediaConstraints.TrackKind.VIDEO, null);
                }
            }

            @Override
            public void onFail(@NonNull ConfError error) {
                // A failure is only logged and there is no retry, so the track stays as it was
                // before the call.
                logErrorMessage("updateVideoTrackInternal update failure " + ConfError.toLogString(error));
            }
        });
    }

    /**
     * The client's business delegate is built with EngineType.Mcs given explicitly. If client
     * creation fails, no session is constructed and no audio device is acquired.
     */
    public static void create(@NonNull Context context,
                              @NonNull SessionParams params,
                              DDCallback<MoziConfSession> callback) {
        new McsClientFactory().create(context, BizTypeFactory.create(params.confInfo.getBizType(), params.confInfo.getConfType(), EngineType.Mcs, params.config), params.config, params.confInfo, params.cause, new DDCallback<McsClientInterface>() {
            @Override
            public void onSuccess(@Nullable McsClientInterface mcsClient) {
                CallbackDispatcher.success(callback, new MoziConfSession(context, params, mcsClient));
            }

            @Override
            public void onFail(@NonNull ConfError error) {
                CallbackDispatcher.fail(callback, error);
            }
        });

    }

    public final void updateSessionState(final ConfSessionState confSessionState) {
        this.sessionState = confSessionState;
        this.getEventCenter().dispatch(new CoreEventCenter.Dispatcher() {
            @Override
            public void dispatch(@NonNull CoreEventObserver observer) {
                observer.onSessionStateChanged(confSessionState);
            }
        });
    }

    public final void onJoinConfResult(boolean result, @NonNull JoinConfResultModel model) {
        // Marks the preset applied first. Then micController sees the join result before the
        // camera and audio defaults are applied.
        ConfPreset preset = this.preset;
        preset.setApplied(true);

        micController.onAppJoined(model);

        //设置摄像头
        if (isCameraBlocked(preset)) {
            // The branches run in priority order: a preset block, then a conference-wide camera
            // ban for non-hosts (cause Forbidden), then the server's cameraOpenLimited flag,
            // otherwise camera on. Example: a host in a camera-forbidden conference, with no
            // preset block and no limit, gets the camera turned on.
            toggleCamera(false);
        } else if (this.confInfo.isCameraForbidden() && !this.getSelf().isHost(true)) {
            toggleCamera(new CameraToggleOption(false, false, ConfMember.StateCause.Forbidden), null);
        } else if (IntConverter.isTrue(model.cameraOpenLimited)) {
            markCameraOpenRestrict();
            toggleCamera(false);
        } else {
            toggleCamera(true);
        }

        // The default facing is always set from the preset, but an explicit switchCamera is done
        // only when the camera ended up open.
        mediaControl.setCameraDefaultFacing(preset.isCameraFront());
        if (isCameraOpen()) {
            switchCamera(preset.isCameraFront());
        }

        //设置默认播出设备
        AudioType audioType = preset.getAudioType();
        // A null or None audio type leaves the current output route unchanged.
        if (audioType != null && audioType != AudioType.None) {
            setPreferAudioType(audioType);
        }
    }

    /**
     * Returns true only when it actually tore the session down because its state was Ended.
     */
    public final boolean destroyIfEnded() {
        if (getState() == IConfSession.ConfState.Ended) {
            DDLog.a(TAG, "conf has been destroyed");
            destroyInternal();
            return true;
        }
        return false;
    }

    /**
     * Returns without effect while conditions are unmet, so it can be run again after each change
     * in publish or subscribe state until setupCallback is reached.
     */
    public final void checkJoinApp() {
        //设置close时不再join
        if (getState() != IConfSession.ConfState.Joining || ended || isReady()) {
            return;
        }

        DDLog.e(TAG, "checkJoinApp");

        // With this gray switch on, multi-client mode no longer bypasses the audio wait. Only the
        // delegate and the preset decide whether the join waits.
        if (getOwtSessionConfig().getProperty(OwtSessionConfig.GrayKey.OPT_VOIP_MINUTES_251211)) {
            if (bizDelegate == null || !bizDelegate.isJoinAppAfterStreamReady()) {
                // 不等流
                setupCallback();
                return;
            }

            if (preset != null && !preset.isDefaultPublishEnabled()) {
                // 不默认发流不等流
                setupCallback();
                return;
            }
        } else {
            if (bizDelegate == null || !bizDelegate.isJoinAppAfterStreamReady()) {
                // 不等流
                setupCallback();
                return;
            }

            // && binds tighter than ||, so hasMultiClient alone is enough to skip the wait even
            // when default publishing is on.
            if (preset != null && !preset.isDefaultPublishEnabled() || mcsClient.hasMultiClient()) {
                // 不默认发流或多路推流时不等流
                setupCallback();
                return;
            }
        }

        // When waiting applies, audio must be both published and subscribed before the app join
        // goes ahead.
        if (!mcsClient.getPublisher().isAudioPublished()) {
            DDLog.e(TAG, "will not join app, not audio published yet");
            return;
        }

        if (!mcsClient.getSubscriber().isAudioSubscribed()) {
            DDLog.e(TAG, "will not join app, not audio subscribed yet");
            return;
        }

        setupCallback();
    }

    public final void notifyJoinFailed(ConfError error) {
        if (joinCallback != null) {
            DDLog.e(TAG, "destroyInternal call mJoinCallback");
            // The callback is taken into a local and the field is nulled right after dispatch, so
            // a second failure notification does nothing.
            final DDCallback joinCallback = this.joinCallback;
            CallbackDispatcher.fail(joinCallback, error);
            this.joinCallback = null;
        }
    }

    public final void checkSwitchRunning() {
        // Only a session in Calling or Joining can move to Running. Any other state returns
        // immediately.
        if (getState() != IConfSession.ConfState.Calling && getState() != IConfSession.ConfState.Joining) {
            return;
        }

        DDLog.e(TAG, "checkSwitchRunning");

        if (getSelf().getAttendState() != ConfMember.AttendState.Active) {
            DDLog.e(TAG, "will not switch to running, not app joined yet");
            return;
        }

        // In a single call, the remote member must also have reached Active, and a missing remote
        // member blocks the switch.
        if (confInfo.isSingleCall()) {
            ConfMember remoteMember = getRemoteMember();
            if (remoteMember == null || remoteMember.getAttendState() != ConfMember.AttendState.Active) {
                DDLog.e(TAG, "will not switch to running, remote not app joined yet");
                return;
            }
        }

        // The media-ready gate applies only when the delegate requests it and the client is not in
        // multi-client mode. Both branches end in Running once past the gate.
        if (bizDelegate != null && bizDelegate.isNeedMediaReadyBeforeRunning() && !mcsClient.hasMultiClient()) {
            if (!mcsClient.getPublisher().isAudioPublished()) {
                DDLog.e(TAG, "will not switch to running, not audio published yet");
                return;
            }

            if (!mcsClient.getSubscriber().isAudioSubscribed()) {
                DDLog.e(TAG, "will not switch to running, not audio subscribed yet");
                return;
            }

            setState(IConfSession.ConfState.Running);
        } else {
            setState(IConfSession.ConfState.Running);
        }
    }

    public final void closeConf(String ended) {
        DDLog.e(TAG, "close conf " + getConfId());
        // Without a conference id no close request is sent, and neither runInit nor runReset runs.
        if (TextUtils.isEmpty(getConfId())) {
            return;
        }

        final MoziCloseConfModel armadillo = new MoziCloseConfModel();
        armadillo.conferenceId = getConfId();
        armadillo.participantId = getSessionId();
        // A request id is attached only when ConfFeatures enables it for this session.
        if (ConfFeatures.isRequestIdEnabled(this)) {
            armadillo.requestId = RpcHelper.generateRequestId();
        }
        // subStatus is filled only for end code 23. For any other code it keeps the model's
        // default.
        if (this.endCode == 23) {
            armadillo.subStatus = this.endCode;
        }
        armadillo.reason = ended;
        // The statistic record opens before the RPC and is closed as success or failure in the
        // matching callback. Success then runs runInit and failure runs runReset.
        final StatRecord record = StatisticManager.getInstance().start(this, "app_close");
        ConfTracker.getInstance().onCloseConf(this, this.endCode);

        confRpcService.closeConf(armadillo, new RequestCallback<MoziCloseConfResultModel>() {
            @Override
            public void onLoadSuccess(MoziCloseConfResultModel result) {
                StatisticManager.getInstance().success(record);
                DDLog.e(TAG, "terminate rpc success " + getConfId());
                runInit(MoziConfSession.this);
            }

            @Override
            public void onException(String paramString1, String paramString2, Throwable paramThrowable) {
                StatisticManager.getInstance().fail(record, ConfError.fromRpc(paramString1, paramString2));
                DDLog.e(TAG, "terminate rpc fail " + getConfId());
                runReset(MoziConfSession.this);
            }
        });
    }

    /**
     * Does nothing once Ended, so a later code cannot overwrite the one that ended the session.
     * Otherwise it stores the code before destroy so teardown logging sees it.
     */
    public final void endWithCode(int endCode) {
        if (getState() == IConfSession.ConfState.Ended) {
            return;
        }
        this.endCode = endCode;
        destroy();
    }

    public final void destroyInternal() {
        DDLog.e(TAG, StringUtils.concat("conf destroy ", this.getConfId(), " end code: ", String.valueOf(this.endCode)));

        this.confStatusReporter.stop();
        // audioDevice is null for incoming calls, which never acquired a device in the
        // constructor.
        if (this.audioDevice != null) {
            AudioDeviceManager.AudioHandle audioDevice = this.audioDevice;
            audioDevice.release();
        }

        // Pending participant queries are cancelled before the client disconnects, so no batched
        // query reaches a disconnected client.
        queryParticipantController.cancel();
        this.mcsClient.disconnect();
        this.memberManager.release();
        this.confStatusReporter.release();
        micController.release();

        // Deactivates the heartbeat rather than discarding it.
        this.heartBeat.setActivated(false);

        if (this.confRpcService != null) {
            this.confRpcService.destroy();
        }

        // This check must run before the state is set to Ended below, because it looks at the
        // state from before teardown to report a failed join.
        if (getState() == IConfSession.ConfState.Joining) {
            ConfTracker.getInstance().onJoinFail(this, this.endCode, "");
        }


        setState(IConfSession.ConfState.Ended);

        // Logging is turned off last, so every teardown step above can still log.
        setLogEnabled(false);
    }
}
