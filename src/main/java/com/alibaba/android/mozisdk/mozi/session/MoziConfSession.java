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
import android.os.SystemClock;
import com.alibaba.android.mozisdk.api.ResolutionLevel;
import com.alibaba.android.mozisdk.bean.AccountService;
import com.alibaba.android.mozisdk.bean.BeanContext;
import com.alibaba.android.mozisdk.conf.AudioInputState;
import com.alibaba.android.mozisdk.conf.CameraToggleRequest;
import com.alibaba.android.mozisdk.conf.ConfCommand;
import com.alibaba.android.mozisdk.conf.ConfStream;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfRender;
import com.alibaba.android.mozisdk.conf.MicStatus;
import com.alibaba.android.mozisdk.conf.MicToggleOptions;
import com.alibaba.android.mozisdk.conf.MicToggleSource;
import com.alibaba.android.mozisdk.conf.SelfStatusReporterImpl;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.conf.config.ClientConfig;
import com.alibaba.android.mozisdk.conf.language.LanguageService;
import com.alibaba.android.mozisdk.conf.service.ApiService;
import com.alibaba.android.mozisdk.conf.service.CaptureService;
import com.alibaba.android.mozisdk.conf.service.ConfBusinessService;
import com.alibaba.android.mozisdk.conf.service.ConfLockService;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.conf.service.PublishService;
import com.alibaba.android.mozisdk.conf.service.RenderService;
import com.alibaba.android.mozisdk.conf.service.ScreencastService;
import com.alibaba.android.mozisdk.conf.service.SubscribeService;
import com.alibaba.android.mozisdk.conf.service.confrpc.LayoutConfigSetter;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.CommonResultModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.PushLiveStreamModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.SetLayoutModel;
import com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject;
import com.alibaba.android.mozisdk.device.PhoneStateService;
import com.alibaba.android.mozisdk.mozi.audio.AudioDeviceControllerService;
import com.alibaba.android.mozisdk.mozi.client.CellularStrategy;
import com.alibaba.android.mozisdk.mozi.client.MoziParticipant;
import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;
import com.alibaba.android.mozisdk.mozi.client.RtcParticipant;
import com.alibaba.android.mozisdk.mozi.client.RtcStream;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfFailResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.UserDeviceDTO;
import com.alibaba.android.mozisdk.statistic.Event;
import com.alibaba.android.mozisdk.utils.Filter;
import com.alibaba.android.mozisdk.utils.Visitor;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsEvent;
import owt.base.McsCode;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;
import owt.conference.f;
import unnamed.AcceptOptions;
import unnamed.AntiFraudInfo;
import unnamed.AppLog2;
import unnamed.BackgroundExecutor;
import unnamed.CollectionUtils;
import unnamed.CommandReceiver;
import unnamed.ConfFeatureChecker;
import unnamed.ConfInfoConverter;
import unnamed.ConfModeService;
import unnamed.ConfigSessionState;
import unnamed.Connector;
import unnamed.DebugAssert;
import unnamed.EventConverter;
import unnamed.FeatureSwitches;
import unnamed.IdGenerator;
import unnamed.InviteRequest;
import unnamed.JoinToken;
import unnamed.LargeConfHeartBeat;
import unnamed.LargeConfMarker;
import unnamed.LeaveRequest;
import unnamed.LoadCallback;
import unnamed.McsClientBinder;
import unnamed.McsConnector;
import unnamed.McsJoinToken;
import unnamed.MediaStatusRequest;
import unnamed.MemberListUtils;
import unnamed.ParticipantConnector;
import unnamed.PipVideoSource;
import unnamed.ProtocolVersions;
import unnamed.RejectReason;
import unnamed.SelfStatus;
import unnamed.SessionEvent;
import unnamed.SessionStatsHolder;
import unnamed.StreamQuery;
import unnamed.StringConcat;
import unnamed.StringUtils4;
import unnamed.SubscribeOptions;
import unnamed.SwitchCameraRequest;
import unnamed.TokenAccessInfo;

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

    /** The conference server's status push (type 3) of this conference carries its model, with its members: synced; one of an ended conference (status 1) then ends the session. */
    public final ConfPushEventDispatcher.ConfPushEventHandler statusPushHandler = event -> {
        if (event.eventType == 3 && StringUtils4.isEqual(((ConfPushEvent.ConfStatusPushEvent) event).confId, getConfId())) {
            syncConfInfo(((ConfPushEvent.ConfStatusPushEvent) event).confInfoModel);
            if (Integer.valueOf(1).equals(((ConfPushEvent.ConfStatusPushEvent) event).confInfoModel.status)) {
                endWithCode(10004);
            }
        }
    };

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
        this.serviceProvider = this.confStatusReporter = new ServiceProvider(context, this, this.joinCoordinator);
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
        ConfPushEventDispatcher.getInstance().addPushEventHandler(statusPushHandler);

        this.setLogEnabled(ConfEngine.getInstance().isLogEnabled());
        // Calls setEnabled(true) only when the plugin already reports itself enabled for this
        // client.
        if (getMcsClient() != null && DevMcsStreamInfoPlugin.isEnabled(getMcsClient())) {
            DevMcsStreamInfoPlugin.setEnabled(getMcsClient(), true);
        }
        this.micController = new MicControlServiceImpl(this);
        this.serviceProvider.register(MicController.class, this.micController);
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
        if (getState() == IConfSession.ConfState.Ended && !ended) {
            DDLog.info(TAG, "conf has been destroyed");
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
        this.ended = true;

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
        ConfPushEventDispatcher.getInstance().removePushEventHandler(statusPushHandler);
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

    /**
     * Read at the start of every method in this class; while it holds nothing that
     * InstrumentAPI.support accepts, the method bodies run as written.
     */
    private static transient ISurgeon $surgeonFlag;
    public CreateConfRequest createRequest;
    public AntiFraudInfo antiFraudInfo;
    /**
     * True only while the join RPC is in flight; both callbacks clear it through setAppJoining.
     */
    public boolean appJoining;

    /**
     * Shuts audio off on every layer in turn: microphone capture, playback, then the device
     * controller when that API exists. The member list is notified last, so it sees audio already
     * stopped.
     */
    public final void disableAudio() {
        ISurgeon $surgeon = $surgeonFlag;
        if (InstrumentAPI.support($surgeon, "1928621063")) {
            $surgeon.surgeon$dispatch("1928621063", new Object[]{this});
            return;
        }
        DDLog.e(TAG, "disableAudio");
        mcsClient.setAudioRecordEnabled(false);
        mcsClient.muteAudioRender(true);
        AudioDeviceControllerService adcService = getAPI(AudioDeviceControllerService.class);
        if (adcService != null) {
            adcService.setAudioEnabled(false);
        }
        MemberListUtils.onAudioDisabled(this);
    }

    /**
     * Passing true installs a new forwarding logger on each call, and passing false removes any
     * logger with setLogger(null).
     */
    public final void setLogEnabled(boolean enabled) {
        ISurgeon $surgeon = $surgeonFlag;
        if (InstrumentAPI.support($surgeon, "-302336188")) {
            $surgeon.surgeon$dispatch("-302336188", new Object[]{this, Boolean.valueOf(enabled)});
        } else if (enabled) {
            // route SDK logs into the WebRTC log
            DDLog.setLogger(new DDLog.Logger() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void log(DDLog.Logger.LogLevel level, String tag, String message) {
                    ISurgeon $surgeon = $surgeonFlag;
                    if (!InstrumentAPI.support($surgeon, "-107062483")) {
                        switch (level) {
                            case Debug:
                            case Info:
                                Logging.d("MoziLog", StringConcat.concat(tag, " : ", message));
                                return;
                            case Warning:
                                Logging.w("MoziLog", StringConcat.concat(tag, " : ", message));
                                return;
                            case Error:
                                Logging.e("MoziLog", StringConcat.concat(tag, " : ", message));
                                return;
                            default:
                                return;
                        }
                    } else {
                        $surgeon.surgeon$dispatch("-107062483", new Object[]{this, level, tag, message});
                    }
                }
            });
        } else {
            DDLog.setLogger(null);
        }
    }


    /**
     * Converts endCode into the code reported to callers, or null when there is none. For example,
     * 10005 gives 27, 16002 gives 26 and 10003 gives 28, while 23, 33, 34 and 35 pass through
     * unchanged. Every other value gives null, including 0 and the 10007 that a failed app join
     * stores.
     */
    public final Integer getErrorCode() {
        ISurgeon $surgeon = $surgeonFlag;
        if (InstrumentAPI.support($surgeon, "-1741528480")) {
            return (Integer) $surgeon.surgeon$dispatch("-1741528480", new Object[]{this});
        }
        int code = this.endCode;
        if (code == 10005) {
            return 27;
        }
        if (code == 16002) {
            return 26;
        }
        if (code == 23) {
            return Integer.valueOf(code);
        }
        if (code == 10003) {
            return 28;
        }
        if (code == 33) {
            return 33;
        }
        if (code == 34) {
            return 34;
        }
        return code == 35 ? 35 : null;
    }

    /**
     * Opening the camera always refreshes the video track. Closing refreshes it only when the
     * cause is Camera_MultiClient; a close for any other cause leaves the track as it is.
     */
    public final void onCameraStateChanged(boolean opening, ConfMember.StateCause cause) {
        ISurgeon $surgeon = $surgeonFlag;
        if (InstrumentAPI.support($surgeon, "-1034421881")) {
            $surgeon.surgeon$dispatch("-1034421881", new Object[]{this, Boolean.valueOf(opening), cause});
        } else if (opening) {
            updateVideoTrack(true);
        } else if (cause == ConfMember.StateCause.Camera_MultiClient) {
            updateVideoTrack(false);
        }
    }


    /**
     * Only invite-mode conferences can have an inviting member. The filter accepts any non-null
     * member that is not self, and only the one member getMember returns is tested for the
     * Inviting state, so other members do not change the result.
     */
    public final boolean hasInvitingMember() {
        ISurgeon $surgeon = $surgeonFlag;
        if (InstrumentAPI.support($surgeon, "1208633311")) {
            return ((Boolean) $surgeon.surgeon$dispatch("1208633311", new Object[]{this})).booleanValue();
        }
        if (!this.confInfo.isInviteMode()) {
            return false;
        }
        ConfMember member = getMember(new Filter<ConfMember>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public boolean filter(ConfMember member) {
                ISurgeon $surgeon = $surgeonFlag;
                if (!InstrumentAPI.support($surgeon, "-2055349494")) {
                    return (member == null || member.isSelf()) ? false : true;
                }
                return ((Boolean) $surgeon.surgeon$dispatch("-2055349494", new Object[]{this, member})).booleanValue();
            }
        });
        if (member == null || member.getAttendState() != ConfMember.AttendState.Inviting) {
            return false;
        }
        return true;
    }

    /**
     * The feature check overrides everything. Apart from it, auto-open needs a non-null biz
     * delegate that reports both camera enabled and camera default-open; with no delegate the
     * answer is false.
     */
    public final boolean isCameraAutoOpen() {
        ISurgeon $surgeon = $surgeonFlag;
        if (InstrumentAPI.support($surgeon, "395300193")) {
            return ((Boolean) $surgeon.surgeon$dispatch("395300193", new Object[]{this})).booleanValue();
        } else if (ConfFeatureChecker.isCameraDisabled(this)) {
            return false;
        } else {
            if (this.bizDelegate != null && this.bizDelegate.isCameraEnabled() && this.bizDelegate.isCameraDefaultOpen()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void accept(AcceptOptions request, DDCallback callback) {
        ISurgeon $surgeon = $surgeonFlag;
        if (InstrumentAPI.support($surgeon, "1055764125")) {
            $surgeon.surgeon$dispatch("1055764125", new Object[]{this, request, callback});
            return;
        }
        this.logger.log("accept");
        DDLog.e(TAG, "accept:" + getConfId());
        ConfTracker.getInstance().onAccept(this, request);
        if (!isState(IConfSession.ConfState.Incoming)) {
            DDLog.warn(TAG, "accept conf in illegal conf state:" + getState());
            CallbackDispatcher.notifyFail(callback, ConfError.stateError("illegal conf state " + getState()));
            return;
        }
        if (request != null) {
            updatePreset(request.getPreset());
        }
        joinInternal(callback);
    }

    /**
     * Builds the join model from the session, the requests and the media publisher, marks the join
     * as started, then sends the join RPC. The success handler finishes session setup and
     * activates the heartbeat; the failure handler records the error and end code, and ends the session with it.
     */
    public final void joinConf(final DDCallback callback) {
        ISurgeon $surgeon = $surgeonFlag;
        if (InstrumentAPI.support($surgeon, "707486531")) {
            $surgeon.surgeon$dispatch("707486531", new Object[]{this, callback});
            return;
        }
        DDLog.e(TAG, "app join conf: " + getConfId());
        // This stat record is closed by exactly one of the two RPC callbacks, as a success or as a
        // failure.
        final StatRecord statRecord = StatisticManager.getInstance().start(this, "app_join");
        final MoziJoinConfModel joinModel = new MoziJoinConfModel();
        joinModel.conferenceId = getConfId();
        joinModel.participantId = getSessionId();
        if (FeatureSwitches.isRequestIdEnabled(this)) {
            joinModel.requestId = RpcHelper.generateRequestId();
        }
        // No join request means the join is pushed to the assistant by default.
        joinModel.pushToAssistant = this.joinConfRequest == null || this.joinConfRequest.isPushToAssistant();
        if (!(this.joinConfRequest == null || this.joinConfRequest.getSource() == null)) {
            if (joinModel.attributes == null) {
                joinModel.attributes = new HashMap<>(1);
            }
            joinModel.attributes.put("source", this.joinConfRequest.getSource().getServerSource());
        }
        // The map must exist before the line below writes "enable_multi_device_join" without a
        // check, even when there is no join request.
        if (joinModel.attributes == null) {
            joinModel.attributes = new HashMap<>();
        }
        if (!(this.joinConfRequest == null || this.joinConfRequest.getAttributes() == null)) {
            if (joinModel.attributes == null) {
                joinModel.attributes = new HashMap<>();
            }
            // putAll runs after the source entry, so a "source" key in the request's attributes
            // replaces the server source set above.
            joinModel.attributes.putAll(this.joinConfRequest.getAttributes());
        }
        boolean multiClientJoin = this.joinConfRequest != null && this.joinConfRequest.getMultiClientJoin();
        DDLog.e(TAG, "app join conf: multiClientJoin=" + multiClientJoin);
        joinModel.multiDeviceJoin = multiClientJoin;
        // This attribute is always "1"; whether the join really is multi-device is carried
        // separately in multiDeviceJoin.
        joinModel.attributes.put("enable_multi_device_join", "1");
        AccountService accountSvc = (AccountService) BeanContext.findBean(AccountService.class);
        if (accountSvc != null) {
            joinModel.avatarMediaId = accountSvc.getAvatarMediaId();
        }

        this.micController.decorateJoinModel(joinModel);
        // cameraStatus is 1 when the preset blocks the camera and 2 otherwise.
        joinModel.cameraStatus = isCameraBlocked(this.preset) ? 1 : 2;
        joinModel.limitJoinUserNum = 30;
        // In one-PC mode the camera and mic use separate publication ids, one per track type of
        // the "camera" publication; otherwise one publication id is sent as both.
        if (this.mcsClient.isOnePC()) {
            joinModel.cameraStreamId = this.mcsClient.getPublisher().getPublicationId("camera", TrackType.Video);
            joinModel.micStreamId = this.mcsClient.getPublisher().getPublicationId("camera", TrackType.Audio);
        } else {
            String pubId = this.mcsClient.getPublisher().getPublicationId("camera");
            joinModel.micStreamId = pubId;
            joinModel.cameraStreamId = pubId;
        }
        // The nick is sent only when the gray switch is on. It comes from the join request when
        // one exists and confInfo allows nick edits, otherwise from createRequest; with neither,
        // it stays unset. originalNick is added only when the English-nick switch is also on.
        if (getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_CHANGE_NICK_PRE_CONF)) {
            if (this.joinConfRequest == null || !getConfInfo().nickEditable) {
                if (this.createRequest != null) {
                    joinModel.nick = this.createRequest.getCallerNick();
                    if (getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ENGLISH_NICK)) {
                        joinModel.originalNick = this.createRequest.getDefaultCallerNick();
                    }
                }
            } else {
                joinModel.nick = this.joinConfRequest.getNick();
                if (getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ENGLISH_NICK)) {
                    joinModel.originalNick = this.joinConfRequest.getDefaultNick();
                }
            }
        }
        ConfTracker.getInstance().onAppJoinStart(this, this.joinConfRequest);
        // The join is marked started and appJoining set before the RPC, so both callbacks find
        // this state already in place.
        this.joinCoordinator.startJoin();
        this.joinCoordinator.markJoinStarted();
        this.appJoining = true;
        this.confRpcService.joinConf(joinModel, new LoadCallback<JoinConfResultModel>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onLoadSuccess(JoinConfResultModel model) {
                ISurgeon $surgeon = $surgeonFlag;
                if (!InstrumentAPI.support($surgeon, "-1073633725")) {
                    DDLog.e(MoziConfSession.TAG, "app join conf success " + MoziConfSession.this.getConfId());
                    MoziConfSession.setAppJoining(MoziConfSession.this, false);
                    MoziConfSession.setAppJoined(MoziConfSession.this, true);
                    StatisticManager.getInstance().success(statRecord);
                    if (model.liveUuid != null) {
                        MoziConfSession.peekConfInfo(MoziConfSession.this).setLiveUuid(model.liveUuid);
                    }
                    MoziConfInfoModel moziConfInfoModel = model.confInfoModel;
                    // Function data is loaded first because the group switch is read from it;
                    // enableFunctionDetail counts as true only when the model's Boolean is present
                    // and true.
                    if (MoziConfSession.meetingGroupOf(MoziConfSession.this) != null) {
                        ConfBusinessService service = (ConfBusinessService) MoziConfSession.peekConferenceService(MoziConfSession.this).getService(ConfBusinessService.class);
                        service.initBizFunctionData(model.functions, (moziConfInfoModel == null || moziConfInfoModel.enableFunctionDetail == null || !moziConfInfoModel.enableFunctionDetail.booleanValue()) ? false : true);
                        MoziConfSession.meetingGroupToEnable(MoziConfSession.this).setServerEnable(service.isFunctionEnabled("enable_meeting_group"));
                        if (MoziConfSession.meetingGroupToCheck(MoziConfSession.this).isServerEnable()) {
                            // group_id is added to mcsClient statistics only for a non-empty group
                            // id, though the group info itself is stored even when the group is
                            // null.
                            if (!(model.group == null || TextUtils.isEmpty(model.group.groupId))) {
                                MoziConfSession.mcsClientOf(MoziConfSession.this).addStatisticInfo("group_id", model.group.groupId);
                            }
                            MoziConfSession.meetingGroupToSetInfo(MoziConfSession.this).setGroupInfo(model.group, model.groupStatusSeqNum, null);
                            MoziConfSession.meetingGroupToTarget(MoziConfSession.this).setTargetGroupId(model.targetGroupId);
                            if (model.groupStatusSeqNum != null) {
                                MoziConfSession.meetingGroupToVersion(MoziConfSession.this).setLocalPushVersion(IntConverter.toInt(model.groupStatusSeqNum));
                            }
                            DDLog.e(MoziConfSession.TAG, "joinGroupId:" + (model.group == null ? "null" : model.group.groupId));
                        } else {
                            DDLog.e(MoziConfSession.TAG, "enable_meeting_group false");
                        }
                    }
                    // User settings and the info sync must land before onReady and before the biz
                    // delegate is rebuilt, because both depend on the synced conf info.
                    MoziConfSession.peekConfInfo(MoziConfSession.this).setUserSettings(model.userSettings);
                    MoziConfSession.this.syncConfInfo(moziConfInfoModel);
                    MoziConfSession.peekConferenceService(MoziConfSession.this).onReady();
                    // A multi-device join takes its own path. Otherwise, when self joined with
                    // PSTN audio input, capture, playback and phone audio are all turned off so
                    // only the phone line carries audio.
                    if (joinModel.multiDeviceJoin) {
                        MoziConfSession.onMultiDeviceJoined(MoziConfSession.this);
                    } else if (MoziConfSession.this.getSelf().getAudioInputState() == AudioInputState.Pstn) {
                        MoziConfSession.mcsClientOf(MoziConfSession.this).setAudioRecordEnabled(false);
                        MoziConfSession.mcsClientOf(MoziConfSession.this).muteAudioRender(true);
                        ((PhoneStateService) MoziConfSession.this.getAPI(PhoneStateService.class)).setPhoneAudioEnabled(false);
                    }
                    // When no meeting group exists after the sync, the function data is loaded
                    // here instead, so sessions that skipped the group block still get it.
                    if (MoziConfSession.meetingGroupAfterSync(MoziConfSession.this) == null) {
                        ConfBusinessService service2 = (ConfBusinessService) MoziConfSession.peekConferenceService(MoziConfSession.this).getService(ConfBusinessService.class);
                        service2.initBizFunctionData(model.functions, (moziConfInfoModel == null || moziConfInfoModel.enableFunctionDetail == null || !moziConfInfoModel.enableFunctionDetail.booleanValue()) ? false : true);
                    }
                    MoziConfSession.getStatsHolder(MoziConfSession.this).onAppJoinSuccess();
                    ConfTracker.getInstance().onAppJoinSuccess(MoziConfSession.this);
                    MoziConfSession.onAppJoinSynced(MoziConfSession.this);
                    MoziConfSession moziConfSession = MoziConfSession.this;
                    // The delegate is rebuilt from the freshly synced biz and conf types,
                    // replacing any earlier one that connectMcs might have used.
                    MoziConfSession.setBizDelegate(moziConfSession, BizTypeFactory.create(MoziConfSession.peekConfInfo(moziConfSession).getBizType(), MoziConfSession.peekConfInfo(MoziConfSession.this).getConfType(), MoziConfSession.this.getEngineType(), MoziConfSession.this.getSessionConfig()));
                    // If the conference ended while the RPC was out, the callback fails here; the
                    // state is not changed, nothing is published and the heartbeat is left
                    // inactive.
                    if (MoziConfSession.isConfEnded(MoziConfSession.this)) {
                        CallbackDispatcher.notifyFail(callback, ConfError.endedError("conf has been ended"));
                        return;
                    }
                    if (MoziConfSession.this.isLargeConf()) {
                        MoziConfSession.this.getAPI(ConfModeService.class).applyMode(false, ConfModeService.DEFAULT_MODE);
                    }
                    LanguageService languageService = (LanguageService) MoziConfSession.this.getAPI(LanguageService.class);
                    if (languageService != null) {
                        languageService.processLanguage();
                    }
                    MoziConfSession.showJoinAlert(MoziConfSession.this, model.alertType, model.alertTitle, model.alertMessage);
                    // Self is marked Active first; the session moves to Calling only when isActive
                    // allows it.
                    MoziConfSession.this.getSelf().setAttendState(ConfMember.AttendState.Active);
                    if (MoziConfSession.isActive(MoziConfSession.this)) {
                        MoziConfSession.this.changeState(IConfSession.ConfState.Calling);
                    }
                    MoziConfSession.onJoinResult(MoziConfSession.this, false, model);
                    if (MoziConfSession.getPreset(MoziConfSession.this).isDefaultPublishEnabled()) {
                        MoziConfSession.publishDefault(MoziConfSession.this);
                    }
                    MoziConfSession.onAppJoinCompleted(MoziConfSession.this);
                    // The push version is set only when the server sent a sequence number, while
                    // the period and keep-alive always come from the model. Activation comes last,
                    // so the heartbeat starts with all three values in place.
                    if (model.statusSeqNum != null) {
                        MoziConfSession.peekHeartBeat(MoziConfSession.this).setLocalPushVersion(IntConverter.toInt(model.statusSeqNum));
                    }
                    MoziConfSession.peekHeartBeat(MoziConfSession.this).setHeartBeatPeriod(IntConverter.toInt(model.heartBeatPeriodMillis));
                    MoziConfSession.peekHeartBeat(MoziConfSession.this).setHeartBeatKeepAliveTime(IntConverter.toInt(model.heartbeatTimeoutMillis));
                    MoziConfSession.peekHeartBeat(MoziConfSession.this).setActivated(true);
                    CallbackDispatcher.notifySuccess(callback, null);
                    return;
                }
                $surgeon.surgeon$dispatch("-1073633725", new Object[]{this, model});
            }

            @Override
            public void onException(String code, String message, Throwable cause) {
                ISurgeon $surgeon = $surgeonFlag;
                if (!InstrumentAPI.support($surgeon, "-1415244557")) {
                    ConfError error = ConfError.of(code, message);
                    error.setMessage(message);
                    MoziConfSession.setJoinError(MoziConfSession.this, error);
                    DDLog.warn(MoziConfSession.TAG, StringConcat.concat("app join conf failed: ", MoziConfSession.this.getConfId(), ConfError.describe(error)));
                    MoziConfSession.setAppJoining(MoziConfSession.this, false);
                    StatisticManager.getInstance().fail(statRecord, error);
                    MoziConfSession.getStatsHolder(MoziConfSession.this).onAppJoinFail(error);
                    ConfTracker.getInstance().onAppJoinFail(MoziConfSession.this, error);
                    MoziConfSession.updateEndCode(MoziConfSession.this, 10007);
                    MoziConfSession.exitWithCode(MoziConfSession.this, 10007);
                    CallbackDispatcher.notifyFail(callback, error);
                    return;
                }
                $surgeon.surgeon$dispatch("-1415244557", new Object[]{this, code, message, cause});
            }
        });
    }


    /**
     * Fails at once when the session has already ended; otherwise it tells the join coordinator
     * and connects mcsClient. The token must be an McsJoinToken, or the cast throws
     * ClassCastException before any connect.
     */
    public final void connectMcs(JoinToken joinToken, final DDCallback callback) {
        ISurgeon $surgeon = $surgeonFlag;
        if (InstrumentAPI.support($surgeon, "-595937859")) {
            $surgeon.surgeon$dispatch("-595937859", new Object[]{this, joinToken, callback});
            return;
        }
        DDLog.e(TAG, "mcs join conf " + getConfInfo().getMcsRoomId());
        if (getState() == IConfSession.ConfState.Ended) {
            CallbackDispatcher.notifyFail(callback, ConfError.stateError("conf has been destroyed  before join mcs with token"));
            return;
        }
        this.joinCoordinator.onMcsConnecting();
        if (FeatureSwitches.isRoomIdStatEnabled()) {
            this.mcsClient.addStatisticInfo("room_id", getConfId());
        }
        this.mcsClient.connect((McsJoinToken) joinToken, new DDCallback() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onFail(ConfError error) {
                ISurgeon $surgeon = $surgeonFlag;
                if (!InstrumentAPI.support($surgeon, "-222937367")) {
                    DDLog.e(MoziConfSession.TAG, "mcs join conf failed," + ConfError.describe(error));
                    MoziConfSession.getStatsHolder(MoziConfSession.this).onMcsFailed(error);
                    CallbackDispatcher.notifyFail(callback, error);
                    ConfTracker.getInstance().onMcsJoinFail(MoziConfSession.this, error);
                    return;
                }
                $surgeon.surgeon$dispatch("-222937367", new Object[]{this, error});
            }

            @Override
            public void onSuccess(Object o) {
                ISurgeon $surgeon = $surgeonFlag;
                if (!InstrumentAPI.support($surgeon, "1172781394")) {
                    DDLog.e(MoziConfSession.TAG, "mcs join conf success, self pid : " + MoziConfSession.mcsClientOf(MoziConfSession.this).getSelfPid() + " roomID:" + MoziConfSession.mcsClientOf(MoziConfSession.this).getRoomId());
                    MoziConfSession.this.getSelf().setSessionId(MoziConfSession.mcsClientOf(MoziConfSession.this).getSelfPid());
                    MoziConfSession.getStatsHolder(MoziConfSession.this).onMcsConnected();
                    if (MoziConfSession.isConfEnded(MoziConfSession.this)) {
                        CallbackDispatcher.notifyFail(callback, ConfError.endedError("conf has been ended"));
                        return;
                    }
                    if (MoziConfSession.connectorOf(MoziConfSession.this) != null) {
                        MoziConfSession.connectorOf(MoziConfSession.this).attach(MoziConfSession.mcsClientOf(MoziConfSession.this));
                    }
                    if (MoziConfSession.bizDelegateOf(MoziConfSession.this) != null) {
                        if (MoziConfSession.bizDelegateOf(MoziConfSession.this).isPreSubscribe() && !MoziConfSession.mcsClientOf(MoziConfSession.this).hasMultiClient()) {
                            MoziConfSession.preSubscribe(MoziConfSession.this);
                        } else if (MoziConfSession.bizDelegateOf(MoziConfSession.this).isPreAudioPlay(MoziConfSession.this.getCause() == IConfSession.ConfCause.Call)) {
                            MoziConfSession.this.enableAudioPlay(true);
                        }
                        if ((!MoziConfSession.bizDelegateOf(MoziConfSession.this).isPrePublish() || MoziConfSession.mcsClientOf(MoziConfSession.this).hasMultiClient() || !MoziConfSession.getPreset(MoziConfSession.this).isDefaultPublishEnabled()) ? false : true) {
                            MoziConfSession.publishDefault(MoziConfSession.this);
                        }
                    }
                    CallbackDispatcher.notifySuccess(callback, null);
                    return;
                }
                $surgeon.surgeon$dispatch("1172781394", new Object[]{this, o});
            }
        });
    }
    public boolean sessionFlag;
    public ServiceProvider serviceProvider;
    /**
     * Access info cached after the first successful getAccessInfo RPC, so later connectMcs calls
     * connect without another RPC; getConfConfig reads its config only when it is a
     * ConfigSessionState.
     */
    public ConfSessionState accessInfo;

    /**
     * Starts an outgoing call: creates the conference from createRequest and then joins it, or
     * joins directly when antiFraudInfo already carries a create result. It throws if no create
     * request was set, and it defaults an Unknown cause to Call so the session is labelled as an
     * outgoing call.
     */
    public final void makeCall(final DDCallback dDCallback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "472749073")) {
            surgeon.surgeon$dispatch("472749073", new Object[]{this, dDCallback});
            return;
        }
        if (this.createRequest == null) {
            throw new IllegalStateException("No create request.PrepareCall should be called before makeCall");
        }
        if (getCause() == IConfSession.ConfCause.Unknown) {
            setCause(IConfSession.ConfCause.Call);
        }
        // a conference already created by the anti-fraud flow is joined directly
        if (this.antiFraudInfo == null || this.antiFraudInfo.getCreateResult() == null) {
            ConfFeatureChecker.onMakeCall(this);
            createConf(this.createRequest, new DDCallback() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onSuccess(Object obj) {
                    ISurgeon surgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon2, "98848030")) {
                        surgeon2.surgeon$dispatch("98848030", new Object[]{this, obj});
                    } else if (MoziConfSession.this.getState() == IConfSession.ConfState.Ended) {
                        MoziConfSession.stopSessionFor(MoziConfSession.this);
                        CallbackDispatcher.notifyFail(dDCallback, ConfError.stateError("conf has been ended"));
                    } else {
                        MoziConfSession.this.joinInternal(dDCallback);
                    }
                }

                @Override
                public void onFail(ConfError confError) {
                    ISurgeon surgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon2, "-1209553227")) {
                        surgeon2.surgeon$dispatch("-1209553227", new Object[]{this, confError});
                        return;
                    }
                    // Failure handling splits on the anti-fraud case: with ENABLE_ANTI_FRAUD on
                    // and error code 50533 the session only moves to CreateFailed without leaving;
                    // any other failure ends the session.
                    DDLog.e("MoziConfSession", "make call failed, " + ConfError.describe(confError));
                    if (!MoziConfSession.this.getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ANTI_FRAUD) || IntConverter.toInt(confError.getCode()) != 50533) {
                        // Maps the server error string to a leave code, for example "55001" to
                        // 10011, "55003" to 10013, "66001" to 10012 and "50413" to 50413; any
                        // other string, such as "40000", falls through to 10001.
                        int leaveCode = "55001".equals(confError.getCodeString()) ? 10011 : "55003".equals(confError.getCodeString()) ? 10013 : "66001".equals(confError.getCodeString()) ? 10012 : String.valueOf(50413).equals(confError.getCodeString()) ? 50413 : 10001;
                        // The error is stored before leave() so the end state carries the server's
                        // reason.
                        MoziConfSession.setEndError(MoziConfSession.this, confError);
                        MoziConfSession.this.leave(leaveCode);
                        CallbackDispatcher.notifyFail(dDCallback, confError);
                        return;
                    }
                    MoziConfSession.this.setState(IConfSession.ConfState.CreateFailed);
                    CallbackDispatcher.notifyFail(dDCallback, confError);
                }
            });
        } else {
            // A fresh trace id is set because this path skips createConf, which otherwise sets it.
            this.confInfo.setTraceId(IdGenerator.newTraceId());
            joinInternal(dDCallback);
        }
    }

    /**
     * Connects the media client for the current conference, reporting the result only through the
     * callback. Checks run in order: an ended session or empty conf id fails, an already connected
     * client succeeds at once, cached access info is reused, and only otherwise is access info
     * fetched by RPC.
     */
    public final void connectMcs(final DDCallback dDCallback) {
        String str;
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1942425866")) {
            surgeon.surgeon$dispatch("1942425866", new Object[]{this, dDCallback});
            return;
        }
        DDLog.e("MoziConfSession", StringUtils4.concat("connect:", this.confInfo.getConfId()));
        if (getState() == IConfSession.ConfState.Ended) {
            CallbackDispatcher.notifyFail(dDCallback, ConfError.stateError("conf has been destroyed  before join mcs"));
        } else if (StringUtils4.isEmpty(this.confInfo.getConfId())) {
            CallbackDispatcher.notifyFail(dDCallback, ConfError.stateError("no conf id"));
        } else if (this.mcsClient.isConnected()) {
            DDLog.e("MoziConfSession", "already connected:" + this.confInfo.getConfId());
            CallbackDispatcher.notifySuccess(dDCallback, null);
        } else if (this.accessInfo != null) {
            connectWithAccessInfo(this.accessInfo, dDCallback);
        } else {
            ConfTracker.getInstance().onGetAccessInfoStart(this);
            this.joinCoordinator.onAccessInfoStart();
            // The password from ConfFeatureChecker wins; the join request's password is used only
            // when that one is empty.
            String password = ConfFeatureChecker.getPassword(this);
            if (StringUtils4.isEmpty(password) && this.joinConfRequest != null) {
                password = this.joinConfRequest.getPassword();
            }
            // The media SDK version is sent to the server only when the OPT_REPORT_SDK_VERSION
            // gray key is on; otherwise null is passed.
            if (getSessionConfig().getProperty(SessionConfig.GrayKey.OPT_REPORT_SDK_VERSION)) {
                str = this.mcsClient.getSdkVersion();
            } else {
                str = null;
            }
            this.confRpcService.getAccessInfo(getConfId(), null, password, str, new DDCallback<ConfSessionState>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onSuccess(ConfSessionState confSessionState) {
                    ISurgeon surgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon2, "-928130250")) {
                        surgeon2.surgeon$dispatch("-928130250", new Object[]{this, confSessionState});
                        return;
                    }
                    // A successful RPC with no body is treated as a server failure and counted in
                    // stats like any other failure.
                    if (confSessionState == null) {
                        MoziConfSession.getStatsHolder(MoziConfSession.this).onAccessInfoFail(ConfError.serverError("no access info"));
                        CallbackDispatcher.notifyFail(dDCallback, ConfError.serverError("no access info"));
                    } else {
                        // The access info is cached before initAccess so a retry through
                        // connectMcs can skip the RPC.
                        MoziConfSession.setAccessInfo(MoziConfSession.this, confSessionState);
                        MoziConfSession.getStatsHolder(MoziConfSession.this).onAccessInfoSuccess();
                        ConfTracker.getInstance().onGetAccessInfoSuccess(MoziConfSession.this);
                        MoziConfSession.initAccess(MoziConfSession.this, confSessionState, dDCallback);
                    }
                }

                @Override
                public void onFail(ConfError confError) {
                    ISurgeon surgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon2, "1312281273")) {
                        surgeon2.surgeon$dispatch("1312281273", new Object[]{this, confError});
                        return;
                    }
                    MoziConfSession.getStatsHolder(MoziConfSession.this).onAccessInfoFail(confError);
                    ConfTracker.getInstance().onGetAccessInfoFail(MoziConfSession.this, confError);
                    CallbackDispatcher.notifyFail(dDCallback, confError);
                }
            });
        }
    }

    /**
     * Ends this participant's part in the conference. A session already Ended returns at once, so
     * repeated calls do nothing. Otherwise the code and reason are kept, the server may be told,
     * and destroy() always runs.
     */
    public final void leaveConf(LeaveRequest leaveRequest) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1212859542")) {
            surgeon.surgeon$dispatch("-1212859542", new Object[]{this, leaveRequest});
            return;
        }
        DDLog.e("MoziConfSession", "leave " + leaveRequest.code + ", " + getConfId());
        if (getState() == IConfSession.ConfState.Ended) {
            return;
        }
        int code = leaveRequest.code;
        this.endCode = code;
        this.endedReason = leaveRequest.reason;
        // the server is only told about the leave for a live conference and a non-local end code
        boolean notifyServer = true;
        if (TextUtils.isEmpty(getConfId())
                || getState() != IConfSession.ConfState.Running && getState() != IConfSession.ConfState.Calling
                || this.endCode == 65200 || this.endCode == 10002 || this.endCode == 10006) {
            notifyServer = false;
        }
        // The tracker is told whether a server leave was sent, before any RPC starts.
        ConfTracker.getInstance().onLeave(this, code, notifyServer);
        if (notifyServer) {
            MoziLeaveConfModel moziLeaveConfModel = new MoziLeaveConfModel();
            moziLeaveConfModel.conferenceId = getConfId();
            moziLeaveConfModel.participantId = getSessionId();
            // The session's error code is sent as the sub-status.
            moziLeaveConfModel.subStatus = getErrorCode();
            // Leave code 10016 marks the leave as caused by another device.
            if (10016 == code) {
                moziLeaveConfModel.multiDeviceLeave = Boolean.TRUE;
            }
            // Codes 10015 and 65613 explicitly send hangUpPhone as false; other codes leave the
            // field unset.
            if (code == 10015 || code == 65613) {
                moziLeaveConfModel.hangUpPhone = Boolean.FALSE;
            }
            // When a new host is named, only its uid and device id are sent.
            if (leaveRequest.assignedHost != null) {
                UserDeviceDTO userDeviceDTO = new UserDeviceDTO();
                userDeviceDTO.uid = leaveRequest.assignedHost.getUid();
                userDeviceDTO.deviceId = leaveRequest.assignedHost.getDeviceId();
                moziLeaveConfModel.assignedHost = userDeviceDTO;
            }
            final StatRecord record = StatisticManager.getInstance().start(this, "app_leave");
            this.confRpcService.leaveConf(moziLeaveConfModel, new RequestCallback<MoziLeaveConfResultModel>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(MoziLeaveConfResultModel moziLeaveConfResultModel) {
                    ISurgeon surgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon2, "-1983748741")) {
                        surgeon2.surgeon$dispatch("-1983748741", new Object[]{this, moziLeaveConfResultModel});
                        return;
                    }
                    StatisticManager.getInstance().success(record);
                    DDLog.e("MoziConfSession", "leave rpc success " + MoziConfSession.this.getConfId());
                    // After the server confirms the leave, the release path runs; on an RPC error
                    // the cleanup path runs instead.
                    MoziConfSession.runRelease(MoziConfSession.this);
                }

                @Override
                public void onException(String errorCode, String errorReason, Throwable th) {
                    ISurgeon surgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon2, "-991803755")) {
                        surgeon2.surgeon$dispatch("-991803755", new Object[]{this, errorCode, errorReason, th});
                        return;
                    }
                    ConfError confError = ConfError.fromRpc(errorCode, errorReason);
                    StatisticManager.getInstance().fail(record, confError);
                    DDLog.e("MoziConfSession", StringUtils4.concat("leave rpc fail ", MoziConfSession.this.getConfId(), " ,", ConfError.describe(confError)));
                    MoziConfSession.runCleanup(MoziConfSession.this);
                }
            });
        }
        // destroy() runs right after the RPC is sent, without waiting for its reply.
        destroy();
        // finishLeave runs here only when no server leave was sent, because in the other case the
        // RPC callbacks take over finishing.
        if (!notifyServer) {
            finishLeave();
        }
    }

    @Override
    public void collectStats(Map<String, String> stats, Map<String, Double> values) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-338224064")) {
            surgeon.surgeon$dispatch("-338224064", new Object[]{this, stats, values});
            return;
        }
        super.collectStats(stats, values);
        this.serviceProvider.collectStats(stats, values);
        if (this.mcsClient != null) {
            this.mcsClient.collectStats(stats, values);
        }
        if (stats != null) {
            stats.put("network_interface", String.valueOf(this.networkEnv));
        }
    }

    @Override
    public void createConf(CreateConfRequest createConfRequest, final DDCallback dDCallback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1508672055")) {
            surgeon.surgeon$dispatch("-1508672055", new Object[]{this, createConfRequest, dDCallback});
        } else if (createConfRequest == null) {
            CallbackDispatcher.notifyFail(dDCallback, ConfError.paramError("no request"));
        } else {
            if (getCause() == IConfSession.ConfCause.Unknown) {
                setCause(IConfSession.ConfCause.Call);
            }
            DDLog.e("MoziConfSession", "create conf " + createConfRequest.toString());
            ConfTracker.getInstance().onCreateConfStart(this, createConfRequest);
            setState(IConfSession.ConfState.Creating);
            this.confInfo.setTraceId(IdGenerator.newTraceId());
            // Members are marked Inviting unless the ENABLE_SKIP_INVITE_CALLEE_250925 gray key is
            // on and the request does not send invites.
            if (!getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_SKIP_INVITE_CALLEE_250925) || createConfRequest.isSendInvite()) {
                for (ConfMember confMember : this.memberManager.getMembers()) {
                    if (confMember != null) {
                        confMember.setAttendState(ConfMember.AttendState.Inviting);
                    }
                }
            }
            final StatRecord record = StatisticManager.getInstance().start(this, "app_create");
            this.confRpcService.createConf(createConfRequest, new DDCallback<CreateConfResultObject>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onSuccess(CreateConfResultObject createConfResultObject) {
                    ISurgeon surgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon2, "-1525281678")) {
                        surgeon2.surgeon$dispatch("-1525281678", new Object[]{this, createConfResultObject});
                        return;
                    }
                    // A response counts as success only when it has a non-empty roomId; a null
                    // result or empty roomId is reported as "invalid server response".
                    if (createConfResultObject != null && !StringUtils4.isEmpty(createConfResultObject.roomId)) {
                        // With anti-fraud on, the create result is kept so a later makeCall can
                        // join without creating again.
                        if (MoziConfSession.this.getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ANTI_FRAUD)) {
                            MoziConfSession.setMediaHandle(MoziConfSession.this, new AntiFraudInfo(createConfResultObject));
                        }
                        DDLog.e("MoziConfSession", "create conf rpc success, " + createConfResultObject.roomId);
                        record.setConfId(createConfResultObject.roomId);
                        StatisticManager.getInstance().success(record);
                        // The conference is marked large only when the server's protocol version
                        // equals ProtocolVersions.LARGE_CONF.
                        MoziConfSession.this.setLargeConf(ProtocolVersions.LARGE_CONF.equals(createConfResultObject.protocolVersion));
                        MoziConfSession.this.onCreateConfResult(createConfResultObject);
                        ConfTracker.getInstance().onCreateConfSuccess(MoziConfSession.this, MoziConfSession.getCreateConfRequest(MoziConfSession.this));
                        CallbackDispatcher.notifySuccess(dDCallback, createConfResultObject);
                        return;
                    }
                    StatisticManager.getInstance().fail(record, ConfError.serverError("invalid server response"));
                    CallbackDispatcher.notifyFail(dDCallback, ConfError.serverError("invalid server response"));
                }

                @Override
                public void onFail(ConfError confError) {
                    ISurgeon surgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon2, "-579094602")) {
                        surgeon2.surgeon$dispatch("-579094602", new Object[]{this, confError});
                        return;
                    }
                    DDLog.warn("MoziConfSession", StringUtils4.concat("create conf failed, " + ConfError.describe(confError)));
                    // With anti-fraud on, the failure code and reason are kept as well.
                    if (MoziConfSession.this.getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ANTI_FRAUD)) {
                        MoziConfSession.setMediaHandle(MoziConfSession.this, new AntiFraudInfo(confError.getCode(), confError.getReason()));
                    }
                    StatisticManager.getInstance().fail(record, confError);
                    ConfTracker.getInstance().onCreateConfFail(MoziConfSession.this, MoziConfSession.getCreateConfRequest(MoziConfSession.this), confError);
                    CallbackDispatcher.notifyFail(dDCallback, confError);
                }
            });
        }
    }

    @Override
    public void destroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-809195493")) {
            surgeon.surgeon$dispatch("-809195493", new Object[]{this});
            return;
        }
        this.logger.trace("destroy");
        super.destroy();
        if (getState() == IConfSession.ConfState.Ended) {
            return;
        }
        releaseSession();
    }

    @Override
    public IAudioDeviceCtl getAudioDeviceCtl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-944002003")) {
            return (IAudioDeviceCtl) surgeon.surgeon$dispatch("-944002003", new Object[]{this});
        }
        McsClientInterface mcsClient2 = getMcsClient();
        if (mcsClient2 == null) {
            return null;
        }
        return mcsClient2.getAudioDeviceCtl();
    }

    @Override
    public IAudioProcessCtl getAudioProcessCtl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1736521327")) {
            return (IAudioProcessCtl) surgeon.surgeon$dispatch("-1736521327", new Object[]{this});
        }
        McsClientInterface mcsClient2 = getMcsClient();
        if (mcsClient2 == null) {
            return null;
        }
        return mcsClient2.getAudioProcessingCtl();
    }

    @Override
    public String getConfConfig() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1183007847")) {
            return (String) surgeon.surgeon$dispatch("1183007847", new Object[]{this});
        } else if (this.accessInfo instanceof ConfigSessionState) {
            return ((ConfigSessionState) this.accessInfo).config;
        } else {
            return "";
        }
    }

    @Override
    public MoziConfInfoConfigModel getConfInfoConfig() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "301720232")) {
            return (MoziConfInfoConfigModel) surgeon.surgeon$dispatch("301720232", new Object[]{this});
        } else if (this.confInfo == null) {
            return null;
        } else {
            return this.confInfo.getConfigModel();
        }
    }

    @Override
    public String getLogDirPath() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-971089073")) {
            return (String) surgeon.surgeon$dispatch("-971089073", new Object[]{this});
        } else if (getMcsClient() != null) {
            return getMcsClient().getLogDirPath();
        } else {
            return null;
        }
    }

    @Override
    public ConfMember getMember(Filter<ConfMember> filter) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "258464294")) {
            return (ConfMember) surgeon.surgeon$dispatch("258464294", new Object[]{this, filter});
        }
        return this.memberManager.findMember(filter);
    }

    @Override
    public ConfMember getPublisher(String streamId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-339291288")) {
            return (ConfMember) surgeon.surgeon$dispatch("-339291288", new Object[]{this, streamId});
        }
        RtcStream stream = this.mcsClient.getStream(streamId);
        if (stream == null) {
            return null;
        }
        return getMemberByPid(stream.getOrigin());
    }

    /**
     * Joins the media connection, calling back at once when already connected. Otherwise every
     * caller's callback is queued, and only the first caller starts connectMcs; its result is
     * fanned out to all queued callbacks.
     */
    public void joinMcs(final DDCallback dDCallback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1220604089")) {
            surgeon.surgeon$dispatch("-1220604089", new Object[]{this, dDCallback});
        } else if (this.mcsClient.isConnected()) {
            CallbackDispatcher.notifySuccess(dDCallback, null);
        } else {
            if (dDCallback != null) {
                this.callbacks.add(dDCallback);
            }
            // only one connection attempt runs; every queued callback gets its result
            if (this.cameraPublishFlag) {
                DDLog.e("MoziConfSession", "already joining mcs, add to callback list");
                return;
            }
            this.cameraPublishFlag = true;
            connectMcs(new DDCallback<Object>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onSuccess(Object obj) {
                    ISurgeon surgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon2, "2137751841")) {
                        surgeon2.surgeon$dispatch("2137751841", new Object[]{this, obj});
                        return;
                    }
                    DDLog.e("MoziConfSession", "joinMcsInternal success");
                    // setJoinPending(false) is called before the callbacks run, so a callback that
                    // calls joinMcs again does not just join a finished attempt's queue.
                    MoziConfSession.setJoinPending(MoziConfSession.this, false);
                    for (DDCallback dDCallback : (List<DDCallback>) MoziConfSession.callbacksOf(MoziConfSession.this)) {
                        CallbackDispatcher.notifySuccess(dDCallback, null);
                    }
                    MoziConfSession.callbacksOf(MoziConfSession.this).clear();
                }

                @Override
                public void onFail(ConfError confError) {
                    ISurgeon surgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon2, "681822648")) {
                        surgeon2.surgeon$dispatch("681822648", new Object[]{this, confError});
                        return;
                    }
                    DDLog.e("MoziConfSession", "joinMcsInternal failed: " + ConfError.describe(confError));
                    MoziConfSession.setJoinPending(MoziConfSession.this, false);
                    // Error 50401 ends the session with leave code 10007 before the waiting
                    // callbacks are failed.
                    if (confError != null && IntConverter.toInt(confError.getCode()) == 50401) {
                        MoziConfSession.setEndError(MoziConfSession.this, confError);
                        MoziConfSession.leaveWithCode(MoziConfSession.this, 10007);
                    }
                    for (DDCallback dDCallback : (List<DDCallback>) MoziConfSession.callbacksOf(MoziConfSession.this)) {
                        CallbackDispatcher.notifyFail(dDCallback, confError);
                    }
                    MoziConfSession.callbacksOf(MoziConfSession.this).clear();
                }
            });
        }
    }

    /**
     * Applies a mute-all command from flags to this participant's own mic, and only while Running;
     * in any other state it just logs. Only a flags value with its lowest bit set reaches
     * toggleMic, for example flags = 1 gives enable = false and calls toggleMic(false, ...), while flags = 0
     * does nothing.
     */
    public final void muteAll(int flags) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "27124758")) {
            surgeon.surgeon$dispatch("27124758", new Object[]{this, new Integer(flags)});
        } else if (getState() != IConfSession.ConfState.Running) {
            DDLog.info("MoziConfSession", "muteAll not running");
        } else {
            boolean delayUnmute = false;
            // the lowest bit of the flags requests muting
            boolean enable = (flags & 1) == 0;
            if (!enable) {
                // With MUTE_EXCLUDE_TRANSLATOR on, translators are exempt; otherwise hosts are
                // exempt. In both cases a participant that is not publishing is left alone.
                if (getSessionConfig().getProperty(SessionConfig.GrayKey.MUTE_EXCLUDE_TRANSLATOR)) {
                    if (!MemberListUtils.isSelfTranslator(this) && getSelf().getPublishState() != ConfMember.PublishState.NotPublish) {
                        // Inside this branch enable is always false, so the third MicToggleOptions
                        // argument equals isLargeConf().
                        if (isLargeConf() && !enable) {
                            delayUnmute = true;
                        }
                        toggleMic(enable, new MicToggleOptions(ConfMember.StateCause.Mic_MuteAll, false, delayUnmute));
                    }
                } else if (!getSelf().isHost(true) && getSelf().getPublishState() != ConfMember.PublishState.NotPublish) {
                    // Same rule as the translator branch: the third option is true exactly for
                    // large conferences.
                    if (isLargeConf() && !enable) {
                        delayUnmute = true;
                    }
                    toggleMic(enable, new MicToggleOptions(ConfMember.StateCause.Mic_MuteAll, false, delayUnmute));
                }
            }
        }
    }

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


    /**
     * Any change with a null member is ignored. An Attend change refreshes the participant record
     * and remote state, and a Left member is reported to mcsClient. SessionId and
     * MultiClientInfo changes re-read the participant by session id. The join coordinator always
     * hears the change last, after these local updates.
     */
    @Override
    public void onMemberStateChange(ConfMember.StateChangeEvent memberState) {
        if (memberState == null || memberState.getMember() == null) {
            return;
        }

        if (memberState.getStateType() == ConfMember.StateType.Attend) {
            if (memberState.getMember().getAttendState() == ConfMember.AttendState.Active) {
                // Only a member that is now Active is looked up in mcsClient by its session id.
                updateRemoteParticipant(mcsClient.getParticipant(memberState.getMember().getSessionId()));
            }

            refreshRemoteState();

            // A departure is passed to mcsClient as a one-element list; a blank session id is
            // skipped because nothing could be matched.
            if (memberState.getMember() != null &&
                    memberState.getMember().getAttendState() == ConfMember.AttendState.Left) {
                String sessionId = memberState.getMember().getSessionId();
                if (!StringUtils4.isBlank(sessionId)) {
                    mcsClient.notifyParticipantLeft(Collections.singletonList(sessionId));
                }
            }
        }

        // While the call is still Calling, another member turning Active triggers
        // checkSwitchRunning. The member changing is never self here.
        if (getState() == IConfSession.ConfState.Calling
                && memberState.getStateType() == ConfMember.StateType.Attend
                && memberState.getMember() != getSelf()
                && memberState.getMember().getAttendState() == ConfMember.AttendState.Active) {
            checkSwitchRunning();
        } else if (memberState.getStateType() == ConfMember.StateType.SessionId) {
            if (!TextUtils.isEmpty(memberState.getMember().getSessionId())) {
                updateRemoteParticipant(mcsClient.getParticipant(memberState.getMember().getSessionId()));
            }
        } else if (memberState.getStateType() == ConfMember.StateType.MultiClientInfo) {
            if (!TextUtils.isEmpty(memberState.getMember().getSessionId())) {
                updateRemoteParticipant(mcsClient.getParticipant(memberState.getMember().getSessionId()));
            }
        }
        joinCoordinator.onMemberChanged(memberState);
    }

    /**
     * The connector is optional; both join and leave refresh the participant record so that its
     * state reflects the event.
     */
    @Override
    public void onParticipantJoin(MoziParticipant participant) {
        if (null != connector) {
            connector.notifyJoin(participant);
        }
        updateRemoteParticipant(participant);
    }

    @Override
    public void onParticipantLeave(MoziParticipant participant) {
        if (null != connector) {
            connector.notifyLeave(participant);
        }
        updateRemoteParticipant(participant);
    }

    /**
     * Subscribes to the picture-in-picture stream as fluid, High resolution, with ack set and
     * enabled false. Both callbacks are empty, so neither success nor failure changes any state
     * here.
     */
    @Override
    public void onPipVideoStreamSubscribeEvent(f videoStreamEvent) {
        logError("onPipVideoStreamSubscribeEvent");
        SubscribeOptions options = new SubscribeOptions();
        options.enabled = false;
        options.videoParams.setType("fluid");
        options.videoParams.setResolution(ResolutionLevel.High);
        options.ack = true;
        PipVideoSource source = new PipVideoSource(videoStreamEvent);
        getMcsClient().getSubscriber().subscribe(source, options, new DDCallback() {
            @Override
            public void onFail(ConfError error) {
            }

            @Override
            public void onSuccess(Object object) {
            }
        });
    }

    /**
     * The SDK version is sent with the access request only when the OPT_REPORT_SDK_VERSION gray
     * key is set; otherwise null is passed.
     */
    @Override
    public void onServerRejoin(String confId, String[] participants) {
        String sdkVersion = getSessionConfig().getProperty(SessionConfig.GrayKey.OPT_REPORT_SDK_VERSION)
                ? mcsClient.getSdkVersion() : null;
        confRpcService.getAccessInfo(getConfId(),
                getSelf().getAgent().participantId,
                ConfFeatureChecker.buildAccessParams(this),
                sdkVersion,
                new DDCallback<ConfSessionState>() {
                    @Override
                    public void onSuccess(ConfSessionState state) {
                        // The session may have ended while the request was pending, so the
                        // response is dropped rather than applied to an ended session.
                        if (MoziConfSession.this.getState() == IConfSession.ConfState.Ended) {
                            DDLog.e(TAG, "onServerRejoin getAccessInfo success conf ended");
                            return;
                        }
                        DDLog.e(TAG, "onServerRejoin getAccessInfo success");
                        // Access info is applied before rejoining, so the session state is current
                        // even when no token follows.
                        MoziConfSession.applyAccessInfoOf(MoziConfSession.this, state);
                        // Only a TokenAccessInfo leads to rejoinServer; any other state is applied
                        // and nothing more happens.
                        if (state instanceof TokenAccessInfo) {
                            String token = ((TokenAccessInfo) state).accessToken;
                            DDLog.e(TAG, "onServerRejoin token=" + token);
                            mcsClientOf(MoziConfSession.this).rejoinServer(token, new DDCallback() {
                                @Override
                                public void onFail(ConfError error) {
                                    DDLog.e(TAG, "rejoinServer failure " + ConfError.getMessage(error));
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    DDLog.e(TAG, "rejoinServer success");
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(ConfError error) {
                        DDLog.e(TAG, "onServerRejoin getAccessInfo failure " + ConfError.getMessage(error));
                    }
                });
    }

    /**
     * A null stream is ignored. The stream is tracked and stored in streamManager before its
     * origin is looked up, so it is recorded even when the sending participant is not yet known.
     */
    @Override
    public void onStreamAdded(MoziRemoteStream stream) {
        if (null == stream) {
            return;
        }
        ConfTracker.getInstance().trackStreamAdded(this, stream.getVideoType(), stream.getOrigin());

        ConfStream s = new ConfStream(stream.getStreamId(), stream.getVideoType(), stream.getOrigin());
        streamManager.add(s);

        RtcParticipant participant = mcsClient.getParticipant(stream.getOrigin());
        logError("onStreamAdded " + stream.getStreamId() + " origin=" + stream.getOrigin()
                + " uid=" + (participant != null ? participant.getUid() : "null")
                + " videoType=" + stream.getVideoType());

        if (participant != null) {
            updateRemoteParticipant(participant);
        } else {
            // A screen share from an unknown participant in a large conference: look the sender up
            if ("screen-cast".equals(stream.getVideoType()) && isLargeConf(false)) {
                queryParticipantInfo(stream.getOrigin());
            }
        }
    }

    /**
     * The stream is removed by id whether or not its origin participant is still known. The
     * participant record is refreshed only when the lookup succeeds.
     */
    @Override
    public void onStreamRemoved(MoziRemoteStream stream) {
        if (null == stream) {
            return;
        }
        streamManager.remove(stream.getStreamId());
        RtcParticipant participant = mcsClient.getParticipant(stream.getOrigin());
        logError("onStreamRemoved " + stream.getStreamId() + " origin=" + stream.getOrigin()
                + " uid=" + (participant != null ? participant.getUid() : "null"));
        if (participant != null) {
            updateRemoteParticipant(participant);
        }
    }


    /**
     * A null result is ignored. Otherwise the anti-fraud info, room id, raw result, access info,
     * business data, live uuid and input stream URL are all taken from the same result object.
     */
    @Override
    public void onCreateConfResult(CreateConfResultObject ret) {
        if (null == ret) return;
        antiFraudInfo = new AntiFraudInfo(ret);
        confInfo.setRoomId(ret.roomId);
        confInfo.setCreateConfResult(ret);
        applyAccessInfo(ret.accessInfo);
        getConfBusinessService().syncConfBusinessData(ret);
        confInfo.setLiveUuid(ret.liveUuid);
        confInfo.setInputStreamUrl(ret.inputStreamUrl);
    }


    /**
     * Has two modes. With updateTime 0, say old 2 (binary 10) and flag 3 (binary 11): the low bits
     * differ, so muteAll(3) runs and listeners get (2, 3). With a timestamp, say stored time 100
     * and update 90: flag is still stored and listeners are told if it changed, but muteAll is
     * skipped and the time stays 100.
     */
    public final void setConfMediaFlag2(int flag, long updateTime) {
        if (!appJoined) {
            DDLog.info(TAG, "setConfMediaFlagInner before app Join, return");
            return;
        }
        int old = confInfo.getConfMediaFlag();
        if (updateTime > 0) {
            // Timestamped update: only a newer one than the last applied triggers muteAll
            DDLog.e(TAG, "setConfMediaFlagInner:" + updateTime + " lastTime:" + confInfo.getConfMediaFlagTime());
            // The flag is stored even for a stale timestamp; the timestamp check gates only
            // muteAll and the stored time.
            confInfo.setConfMediaFlag(flag);
            DDLog.info(TAG, "setConfMediaFlag:" + flag + " oldFrag:" + old);
            if (updateTime > confInfo.getConfMediaFlagTime()) {
                confInfo.setConfMediaFlagTime(updateTime);
                muteAll(flag);
            }
            if (old != flag) {
                for (IConfSession.MediaStateListener item : mediaStateListeners) {
                    if (null != item) {
                        item.onConfMediaFlagChange(old, flag);
                    }
                }
            }

        } else {
            confInfo.setConfMediaFlag(flag);
            DDLog.info(TAG, "setConfMediaFlag:" + flag + " oldFrag:" + old);
            // Only a change of the lowest bit triggers muteAll
            if ((old & 0x01) != (flag & 0x01)) {
                muteAll(flag);
            }
            if (old != flag) {
                for (IConfSession.MediaStateListener item : mediaStateListeners) {
                    if (null != item) {
                        item.onConfMediaFlagChange(old, flag);
                    }
                }
            }
        }
    }

    /**
     * Only the first non-null request is accepted; a null request, or any request after the first,
     * changes nothing.
     */
    @Override
    public void prepareCall(CreateConfRequest req) {
        logger.record("prepareCall");

        DDLog.e(TAG, "prepare call");
        if (null != req && null == createRequest) {
            createRequest = req;

            // When audio recording is disabled, the OPT_VOIP_MINUTES_251211 gray key chooses
            // between starting external audio capture and turning recording off in mcsClient.
            if (req.disableAudioRecord) {
                if (mcsClient.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_VOIP_MINUTES_251211)) {
                    mcsClient.getAudioController().startExternalAudioCapture();
                } else {
                    mcsClient.setAudioRecordEnabled(false);
                }
            }

            confInfo.setConfTitle(req.getConfTitle());
            confInfo.setBizType(req.getBizType());
            confInfo.setExtInfo(req.getExtInfo());
            // orgId is kept as a string on the request and converted with IntConverter.parseLong
            // when copied into confInfo.
            if (createRequest.orgId != null) {
                confInfo.setOrgId(IntConverter.parseLong(createRequest.orgId));
            }
            updatePreset(req.getPreset());

            // Callees become members only for group calls that are not in join mode; single chats
            // and joins add no members.
            if (!confInfo.isSingleChat() && !confInfo.isJoinMode()) {
                for (String s : req.getCalleeList()) {
                    ConfMember md = new ConfMember.Builder(this)
                            .uid(s)
                            .build();
                    memberManager.addMember(md);
                }
            }
            // The self role is set only on the path where a request is accepted.
            getSelf().setRole(3);
        }
    }

    /**
     * The first call decides the mode. When it is true, the old heartbeat is deactivated before
     * the new one replaces it, so the two never run together. The IS_LARGE_CONF property is
     * written for both true and false. largeConfFlag is assigned last, after the setup is done.
     */
    public void setLargeConf(boolean isLargeConf) {
        DebugAssert.check();
        if (null != largeConfFlag) {
            DebugAssert.assertTrue(largeConfFlag.equals(isLargeConf), "mIsLargeConf can't change!");
        } else {
            if (isLargeConf) {
                heartBeat.setActivated(false);
                heartBeat = new LargeConfHeartBeat(this);
                confStatusReporter.register(LargeConfMarker.class, new LargeConfMarker());
                // When the OPT_LARGE_CONF_MUTE_SIGNAL gray key is on, toggling the mic in a large
                // conference sends no signal.
                if (mcsClient.getConfig().getProperty(OwtSessionConfig.GrayKey.OPT_LARGE_CONF_MUTE_SIGNAL)) {
                    mediaControl.setSendSignalWhenToggleMic(false);
                }
            }
            McsClientInterface client = getMcsClient();
            if (null != client) {
                client.getConfig().setProperty(OwtSessionConfig.GrayKey.IS_LARGE_CONF, isLargeConf);
            }
            DDLog.e(TAG, "setIsLargeConf:" + isLargeConf);
            largeConfFlag = isLargeConf;
        }
    }

    /**
     * An empty session id is dropped; any other id is queued on queryParticipantController instead
     * of being queried at once.
     */
    @Override
    public void queryParticipantInfo(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        queryParticipantController.submit(sessionId);
    }

    /**
     * Builds a layout with one full-screen rectangular region with id "1" that holds this client's
     * own stream, and applies it to the MCU stream.
     */
    public final void updateLayout() {
        SetLayoutModel model = new SetLayoutModel();
        model.conferenceId = getConfId();
        RtcStream mcuStream = mcsClient.getMcuStream();
        if (mcuStream != null) {
            model.streamId = mcuStream.getStreamId();
        }

        if (cameraRestricted) {
            if (!TextUtils.isEmpty(mcsClient.getSelfVideoStreamId())) {
                LayoutConfigSetter.Stream.Region.Area fullArea =
                        LayoutConfigSetter.Stream.Region.Area.buildFullScreenArea();
                LayoutConfigSetter.Stream.Region region = new LayoutConfigSetter.Stream.Region.Builder()
                        .id("1")
                        .hasbox(false)
                        .shape(LayoutConfigSetter.Stream.Region.Shape.RECT)
                        .area(fullArea)
                        .build();
                model.layoutConfig = LayoutConfigSetter.of(new LayoutConfigSetter.Stream(
                        mcsClient.getSelfVideoStreamId(), region))
                        .buildLayoutJSON();
            }
        } else {
            if (mcsClient.getSelfStream() != null) {
                LayoutConfigSetter.Stream.Region.Area fullArea =
                        LayoutConfigSetter.Stream.Region.Area.buildFullScreenArea();
                LayoutConfigSetter.Stream.Region region = new LayoutConfigSetter.Stream.Region.Builder()
                        .id("1")
                        .hasbox(false)
                        .shape(LayoutConfigSetter.Stream.Region.Shape.RECT)
                        .area(fullArea)
                        .build();
                model.layoutConfig = LayoutConfigSetter.of(new LayoutConfigSetter.Stream(
                        mcsClient.getSelfStream().getStreamId(), region))
                        .buildLayoutJSON();
            }
        }

        // Nothing is sent if the conference id, the MCU stream or the chosen own stream is
        // missing, because any of those leaves a field empty.
        if (TextUtils.isEmpty(model.conferenceId) ||
                TextUtils.isEmpty(model.streamId) ||
                TextUtils.isEmpty(model.layoutConfig)) {
            DDLog.e(TAG, "setLayout failed: illegal args");
            return;
        }
        // The result is only logged; a failed setLayout is not retried.
        confRpcService.setLayout(model, new RequestCallback<CommonResultModel>() {
            @Override
            public void onLoadSuccess(CommonResultModel model) {
                DDLog.e(TAG, "setLayout success");
            }

            @Override
            public void onException(String code, String message, Throwable e) {
                DDLog.e(TAG, "setLayout failed: " + ConfError.format(code, message));
            }
        });
    }

    /**
     * A null command is ignored. Otherwise the command bus dispatches it together with this
     * session so that handlers can act on it.
     */
    @Override
    public void receiveCommand(ConfCommand cmd) {
        if (null == cmd) return;
        DDLog.e(TAG, "receive command " + cmd.getType().name() + " from " + cmd.getSender());
        commandBus.dispatch(this, cmd);
    }

    /**
     * A member who is already Active leaves normally. Otherwise the failed join is reported to the
     * server with the reason's sub-status when a reason is given, and the session is destroyed.
     */
    @Override
    public void reject(RejectReason reason) {
        logger.record("reject");
        DDLog.e(TAG, "reject " + getConfId() + RejectReason.describe(reason));
        ConfTracker.getInstance().trackReject(this, reason);

        if (getSelf().getAttendState() == ConfMember.AttendState.Active) {
            this.leave();
        } else {
            MoziJoinConfFailModel model = new MoziJoinConfFailModel();
            model.conferenceId = getConfId();
            model.participantId = getSessionId();
            if (null != reason) {
                model.subStatus = reason.getSubStatus();
            }
            confRpcService.joinConfFail(model, new RequestCallback<MoziJoinConfFailResultModel>() {
                @Override
                public void onLoadSuccess(MoziJoinConfFailResultModel model) {
                    DDLog.e(TAG, "reject success");
                }

                @Override
                public void onException(String code, String message, Throwable e) {
                    DDLog.warn(TAG, "reject failed " + ConfError.format(code, message));
                }
            });

            // endCode is set before destroy runs; destroy does not wait for the joinConfFail
            // callback.
            endCode = ConfFeatureChecker.toEndCode(reason);

            destroy();
        }
    }
    /**
     * Camera state held for restoreSaveStatus, which reads it once and then clears it.
     */
    public MediaStatusRequest savedCameraState;

    @Override
    public void reportSelfStatus(Integer... statusTypes) {
        reportSelfStatus(new SelfStatus(null, statusTypes));
    }

    @Override
    public void restoreSaveStatus() {
        // The saved state is read and cleared together, so it is applied at most once; this
        // dereferences it without a check, so a state must have been saved first.
        MediaStatusRequest mediaStatusRequest = this.savedCameraState;
        this.savedCameraState = null;
        // The saved camera state is only reapplied when no later camera operation has happened,
        // that is, when its operation id still equals the current one in media control.
        if (mediaStatusRequest.getOperationId() == mediaControl.getCameraOprationId()) {
            toggleCamera(mediaStatusRequest.isCameraOpen());
        }
    }

    @Override
    public void sendCommand(ConfCommand conditionCommand, DDCallback callback) {
        ControlService controlService = getAPI(ControlService.class);
        // If no control service is registered, the callback fails with a ConfError instead of the
        // command being dropped without notice.
        if (null == controlService) {
            CallbackDispatcher.dispatchFailure(callback, ConfError.create("no control service"));
            return;
        }
        controlService.sendCommand(conditionCommand, callback);
    }

    @Override
    public void setCellularStrategy(CellularStrategy cellularStrategy) {
        logger.trace("setCellularStrategy");
        mcsClient.setCellularStrategy(cellularStrategy);
    }

    @Override
    public void setConfInfoConfig(MoziConfInfoConfigModel moziConfInfoConfigModel) {
        // A null model is ignored, so an earlier config stays in place.
        if (confInfo != null && moziConfInfoConfigModel != null) {
            confInfo.setConfigModel(moziConfInfoConfigModel);
        }
    }

    @Override
    public void setConfMediaFlag(int mediaFlag) {
        // Passes 0 as the modify time, the same value syncConfInfo uses when the server sends no
        // media-status timestamp.
        applyConfMediaFlag(mediaFlag, 0L);
    }

    @Override
    public void switchBizType(String bizType) {
        // The old type is captured before it is overwritten so that listeners receive both old and
        // new values; the delegate is rebuilt for the new type before they are notified.
        String oldType = confInfo.getBizType();
        confInfo.setBizType(bizType);
        //重新build biz
        bizDelegate = BizTypeFactory.create(getConfType(), bizType, getEngineType(), getSessionConfig());
        for (IConfSession.ConfChangeListener listener : confChangeListeners) {
            if (listener != null) {
                listener.onBizTypeChange(oldType, bizType);
            }
        }
    }

    @Override
    public void switchCamera(boolean frontFacing) {
        logger.trace("switchCamera");
        DDLog.e("MoziConfSession", "switchCamera: " + frontFacing);
        ConfTracker.getInstance().onSwitchCamera(this, frontFacing);
        // Both outcomes go to the tracker as media-client event codes; on failure the error fields
        // go in a map, which stays null when the error itself is null.
        mediaControl.switchCamera(frontFacing, new DDCallback<Void>() {
            @Override
            public void onFail(ConfError error) {
                DDLog.e("MoziConfSession", "switch camera failed: " + ConfError.describe(error));
                Map<String, String> map = null;
                if (null != error) {
                    map = new HashMap<String, String>(3);
                    map.put("errorCode", error.getErrorCode());
                    map.put("errorMsg", error.getErrorMessage());
                    map.put("errorTips", error.getErrorTips());
                }
                ConfTracker.getInstance().onMcsEvent(MoziConfSession.this, McsCode.kMcsSwitchCameraFail.getCode(), map);
            }

            @Override
            public void onSuccess(Void object) {
                ConfTracker.getInstance().onMcsEvent(MoziConfSession.this, McsCode.kMcsSwitchCameraSuccess.getCode(), null);
            }
        });
    }

    @Override
    public void syncConfInfo(MoziConfInfoModel moziConfInfoModel, boolean fullList) {
        //已经结束了，要判空，要过滤脏数据
        if (moziConfInfoModel == null || getState() == IConfSession.ConfState.Ended) {
            return;
        }
        // For large-conference snapshots, one with an older lastModifyTime than the local info is
        // dropped before anything else is touched.
        if (confInfo != null && MemberListUtils.isLargeConfModel(moziConfInfoModel)) {
            if (moziConfInfoModel.lastModifyTime != null && moziConfInfoModel.lastModifyTime < confInfo.getLastModifyTime()) {
                DDLog.debug("MoziConfSession", "syncConfInfo newLastModifyTime:" + moziConfInfoModel.lastModifyTime + " getLastModifyTime:" + confInfo.getLastModifyTime());
                return;
            }
        }
        // General staleness check: a positive timestamp older than the local one is skipped, for
        // example local 200 and incoming 150; equal timestamps and non-positive values pass
        // through.
        long lastModifyTime = IntConverter.toLong(moziConfInfoModel.lastModifyTime);
        if (lastModifyTime > 0 && lastModifyTime < confInfo.getLastModifyTime()) {
            DDLog.debug("MoziConfSession", "skip syncConfInfo, new LastModifyTime:" + lastModifyTime + " local LastModifyTime:" + confInfo.getLastModifyTime());
            return;
        }
        // The large-conference flag is set before the converter runs, so isLargeConf gives the new
        // answer during the update.
        setLargeConf(MemberListUtils.isLargeConfModel(moziConfInfoModel));
        ConfInfoConverter.update(moziConfInfoModel, confInfo, this);
        if (null != meetingGroupService) {
            meetingGroupService.setGroupConfig(moziConfInfoModel.meetingGroupConfigModel);
        }
        // The gray key only changes the order: when it is on, the remote extension is updated
        // before the media flag is applied; when it is off, after.
        if (getSessionConfig().getProperty(SessionConfig.GrayKey.MUTE_EXCLUDE_TRANSLATOR)) {
            if (null != getRemoteExtension()) {
                getRemoteExtension().update(MapUtils.toMap(moziConfInfoModel.extInfo));
            }
            if (moziConfInfoModel.mediaStatus != null) {
                // Conference media flags are applied only with no group service or while in the
                // main group, so a sub-group's own status is not overwritten.
                if (null == meetingGroupService || meetingGroupService.isMainGroup()) {
                    applyConfMediaFlag(moziConfInfoModel.mediaStatus, moziConfInfoModel.mediaStatusLastModifyTime == null ? 0 : moziConfInfoModel.mediaStatusLastModifyTime);
                }
            }
        } else {
            if (moziConfInfoModel.mediaStatus != null) {
                if (null == meetingGroupService || meetingGroupService.isMainGroup()) {
                    applyConfMediaFlag(moziConfInfoModel.mediaStatus, moziConfInfoModel.mediaStatusLastModifyTime == null ? 0 : moziConfInfoModel.mediaStatusLastModifyTime);
                }
            }
            if (null != getRemoteExtension()) {
                getRemoteExtension().update(MapUtils.toMap(moziConfInfoModel.extInfo));
            }
        }
        // Licenses and members are updated after the conference fields, and the status reporter is
        // refreshed last so that it sees the merged state.
        ConfFeatureChecker.updateLicenses(this, moziConfInfoModel.licenseMap);
        syncMembers(moziConfInfoModel.userList, fullList);
        confStatusReporter.refresh();
    }

    public final void showJoinAlertMessage(Integer changeMsgType, String title, String message) {
        // A null type or empty message is ignored, and only type 1 is handled.
        if (changeMsgType == null || TextUtils.isEmpty(message)) {
            return;
        }
        DDLog.e("MoziConfSession", "showJoinAlertMessage: type = " + changeMsgType + "; title=" + title + " message=" + message);
        if (changeMsgType == 1) {
            // With the gray key off, the bare message is stored; with it on, a JSON object with
            // alert_message, plus alert_title when a title is present, goes under the same
            // local-extension key.
            if (!getSessionConfig().getProperty(SessionConfig.GrayKey.IS_JOIN_ALERT_DIALOG_V2)) {
                getLocalExtension().put("k_local_ext_join_alert_message", message);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject();
                    if (!TextUtils.isEmpty(title)) {
                        jsonObject.put("alert_title", title);
                    }
                    jsonObject.put("alert_message", message);
                    getLocalExtension().put("k_local_ext_join_alert_message", jsonObject.toString());
                } catch (JSONException e) {
                    DDLog.error("MoziConfSession", "showJoinAlertMessage", e);
                }
            }
        }
    }

    @Override
    public void terminate() {
        // Picks between two termination codes depending on whether any member is still being
        // invited.
        if (hasInvitingMember()) {
            terminate(15487);
        } else {
            terminate(10004);
        }
    }

    @Override
    public void toggleCamera(boolean enabled) {
        toggleCamera(enabled, ConfMember.StateCause.Unknown);
    }

    @Override
    public void toggleMemberVideo(Filter<ConfMember> filter, final boolean isOpen, final String source, final ConfMember.StateCause stateCause) {
        // The wrapper always excludes null members and self; a null caller filter therefore
        // selects every remote member.
        List<ConfMember> memberList = getMemberList(new Filter<ConfMember>() {
            @Override
            public boolean filter(ConfMember member) {
                if (null != member && !member.isSelf() && (filter == null || filter.filter(member))) {
                    return true;
                }
                return false;
            }
        });
        if (CollectionUtils.isEmpty(memberList)) {
            return;
        }
        for (final ConfMember member : memberList) {
            if (null != member) {
                DDLog.e("MoziConfSession", StringUtils.concat("toggleMemberVideo, member: " + member.getUid() + ", isOpen: ", String.valueOf(isOpen), "cause: ", stateCause == null ? null : stateCause.name()));
                member.setVideoOpen(isOpen, source, stateCause);
            }
        }
    }

    @Override
    public void toggleMic(boolean enabled, MicToggleSource fromType) {
        logger.trace("toggleMic");
        micController.toggleMic(enabled, fromType);
    }

    //userList==null, 认为没有成员变更
    public final void syncMembers(List<MoziConfUserModel> userList, boolean fullList) {
        // A null or empty list means no member change, so the dispatch and finished notifications
        // are skipped as well.
        if (CollectionUtils.isEmpty(userList)) {
            return;
        }
        McsClientInterface mcsClient = getMcsClient();
        // Order matters: listeners are told a sync is starting, members are updated, each remote
        // participant is handled against the updated member list, then the finished notification
        // is sent.
        dispatchSyncConfInfo();
        memberManager.updateMembers(userList, null, fullList, null);
        mcsClient.visitRemoteParticipants(new Visitor<MoziParticipant>() {
            @Override
            public boolean visit(MoziParticipant moziParticipant) {
                MoziConfSession.handleParticipant(MoziConfSession.this, moziParticipant);
                return false;
            }
        });
        onSyncConfInfoFinished();
    }

    @Override
    public boolean updateSubStatus(ConfMember.AttendState attendState, int subStatus) {
        ConfMember localMember = getSelf();
        // Only the sub-status changes; the attend state must already equal the given one,
        // otherwise nothing is reported. Status types 5 and 6 are then reported. The method always
        // returns false.
        if (localMember != null && localMember.getAttendState() == attendState) {
            localMember.setAttendState(attendState, subStatus, null);
            reportSelfStatus(Integer.valueOf(5), Integer.valueOf(6));
        }
        return false;
    }

    public final void updateRemoteParticipant(final RtcParticipant participant) {
        if (null == participant) {
            return;
        }
        // Updates before the app has joined are dropped; afterwards the member lookup and update
        // run as a posted task, not on the caller's thread.
        if (!appJoined) {
            return;
        }
        postTask(new Runnable() {
            @Override
            public void run() {
                MoziConfSession.onMemberUpdate(MoziConfSession.this, getMemberByPid(participant.getParticipantId()));
            }
        });

    }

    public final void updatePublishState(ConfMember moziMember) {
        // Null and self members are ignored; an inactive member is always marked as not
        // publishing, whatever its streams.
        if (null == moziMember || moziMember.isSelf()) {
            return;
        }
        if (moziMember.getAttendState() != ConfMember.AttendState.Active) {
            moziMember.setPublishInfo(new ConfMember.PublishInfo(ConfMember.PublishState.NotPublish, null));
            return;
        }
        List<MoziRemoteStream> moziRemoteStreams = StreamQuery.getRemoteStreams(getMcsClient(), moziMember);
        if (CollectionUtils.isEmpty(moziRemoteStreams)) {
            moziMember.setPublishInfo(new ConfMember.PublishInfo(ConfMember.PublishState.NotPublish, null));
            return;
        }
        HashSet<String> streamIds = new HashSet<String>();
        boolean isScreenPublished = false;
        boolean isCameraPublished = false;
        // Only screen-cast and camera streams add their ids to the set; streams of any other video
        // type leave it unchanged.
        for (MoziRemoteStream remoteStream : moziRemoteStreams) {
            if ("screen-cast".equals(remoteStream.getVideoType())) {
                isScreenPublished = true;
                streamIds.add(remoteStream.getStreamId());
            } else if ("camera".equals(remoteStream.getVideoType())) {
                isCameraPublished = true;
                streamIds.add(remoteStream.getStreamId());
            }
        }
        // Screen sharing takes priority over camera: one camera and one screen-cast stream give
        // ScreenPublished with both ids. Streams of other types only give AudioPublished with an
        // empty id set.
        if (isScreenPublished) {
            moziMember.setPublishInfo(new ConfMember.PublishInfo(ConfMember.PublishState.ScreenPublished, streamIds));
        } else if (isCameraPublished) {
            moziMember.setPublishInfo(new ConfMember.PublishInfo(ConfMember.PublishState.CameraPublish, streamIds));
        } else {
            moziMember.setPublishInfo(new ConfMember.PublishInfo(ConfMember.PublishState.AudioPublished, streamIds));
        }
        // Reached only when the member has streams, so a member with no publish state never moves
        // a one-to-one call forward.
        refreshRemoteState();
    }

    public final void saveErrorToLocalExtension(ConfError error) {
        // A null error leaves any earlier error keys in the local extension as they were.
        if (null == error) {
            return;
        }
        getLocalExtension().put("k_local_ext_error_code", error.getErrorCode());
        getLocalExtension().put("k_local_ext_error_message", error.getErrorMessage());
        getLocalExtension().put("k_local_ext_error_tips", error.getErrorTips());
    }

    public final void refreshRemoteState() {
        // Only for one-to-one calls that are not yet Running: an active remote member signals the
        // coordinator, and streams under its session id also signal that streams are ready.
        if (confInfo.isSingleCall() && getState() != IConfSession.ConfState.Running) {
            ConfMember remoteMember = getRemoteMember();
            if (null != remoteMember && remoteMember.getAttendState() == ConfMember.AttendState.Active) {
                joinCoordinator.onRemoteMemberActive();
                // the remote member already has a session with published streams
                boolean hasRemoteStreams = !StringUtils.isEmpty(remoteMember.getSessionId()) && !CollectionUtils.isEmpty(getMcsClient().getParticipantStreams(remoteMember.getSessionId()));
                if (hasRemoteStreams) {
                    joinCoordinator.onRemoteStreamsReady();
                }
            }
        }
    }

    @Override
    public ConfMember getMember(String pid) {
        // Looks up by participant id, with null as the second argument to the member manager.
        return memberManager.getMember(pid, null);
    }

    @Override
    public List<ConfStream> getStreamList(UserAgent agent) {
        // A null agent gives null, not an empty list, so callers must check.
        return agent == null ? null : streamManager.getStreams(agent.participantId);
    }

    /**
     * Must Call After isLargeConf init
     */
    @Override
    public boolean isLargeConf(boolean membersIncreased) {
        // Returns false unless the conference is a group or live conference, large-conference
        // handling is not disabled, and the flag has been set; a null flag also gives false.
        boolean largeConfFlag1 = false;
        if (null != confInfo && (confInfo.isGroupConf() || confInfo.isLiveConf())
                && !MemberListUtils.isLargeConfDisabled(this)) {
            // In debug builds, a call for growing membership asserts that the flag was set first,
            // since a false answer there may only mean it was not yet set.
            if (membersIncreased && DebugFlags.isDebug()) {
                DebugAssert.check(largeConfFlag != null, "isLargeConf need Call After isLargeConf init");
            }
            if (null != largeConfFlag) {
                largeConfFlag1 = largeConfFlag;
            }
        }
        return largeConfFlag1;
    }

    @Override
    public void leave(int extra) {
        // Wraps the bare extra code in a LeaveRequest so all leave paths go through one overload.
        leave(new LeaveRequest(extra));
    }

    @Override
    public void reportSelfStatus(SelfStatus selfStatus) {
        // Reports with a null second argument to the two-argument overload.
        reportSelfStatus(selfStatus, null);
    }
    public boolean joinNotified;

    @Override
    public void setConfMediaFlag(int mask, long flag) {
        // Forwards mask and flag unchanged to setConfMediaFlag2.
        setConfMediaFlag2(mask, flag);
    }

    @Override
    public void toggleCamera(final boolean isOpen, final ConfMember.StateCause cause) {
        toggleCamera(isOpen, cause, null);
    }

    @Override
    public void leave(final int code, final String reason) {
        logger.log("leave");
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                dispatchLeave(MoziConfSession.this, new LeaveRequest(code, reason));
            }
        });
    }

    @Override
    public void reportSelfStatus(SelfStatus status, DDCallback<MoziUserStatusChangeResultModel> callback) {
        if (selfStatusReporter == null) {
            selfStatusReporter = new SelfStatusReporterImpl(this);
        }
        selfStatusReporter.reportSelfStatus(status, callback);
    }

    @Override
    public void toggleCamera(boolean isOpen, ConfMember.StateCause cause, DDCallback callback) {
        toggleCamera(new CameraToggleRequest(isOpen).withCause(cause), callback);
    }

    /**
     * The non-host check runs before the Ended check, so a non-host call turns into a leave even
     * after the conference has ended. Only a host, a force-close policy from bizDelegate, or code
     * 17449 leads to a real terminate.
     */
    @Override
    public void terminate(int code) {
        logger.log("terminate");
        DDLog.e("MoziConfSession", "terminate " + getConfId() + " code: " + code);
        // 不是房主且不是强制关闭，当做离开处理
        if (!getSelf().isHost() && !bizDelegate.isForceCloseConfWhenTerminate()
                && code != 17449) {
            leave(code);
            return;
        }
        // Guards against a second terminate once the state is Ended, so destroy and close never
        // run twice.
        if (getState() == IConfSession.ConfState.Ended) {
            DDLog.e("MoziConfSession", "conf has ended, duplicate terminate.");
            return;
        }
        endCode = code;
        destroy();
        if (code == 10014) { // 单次会议达到最大时长
            closeConf("user_arrive_max_duration");
        } else {
            stopSession();
        }
    }

    /**
     * Every camera toggle overload ends here. With the session config's gray property on, state
     * changes wait for the media result; without it, they are applied right away.
     */
    @Override
    public void toggleCamera(final CameraToggleRequest request, final DDCallback callback) {
        logger.log("toggleCamera");
        final boolean isOpen = request.isOpen;
        final ConfMember.StateCause cause = request.cause;
        DDLog.e("MoziConfSession", StringUtils4.concat("toggleCamera, isOpen: ", String.valueOf(isOpen), ", cause: ", cause == null ? null : cause.name(), ", reason:", request.reason));
        ConfTracker.get().recordCameraToggle(this, isOpen, cause);

        // Opening is refused while running if the conference forbids the camera, unless self is
        // host (by isHost(true)) or the cause is Camera_Host. For example, a non-host opening with
        // cause Self fails with 20001 when the gray property is on, and returns with no callback
        // call when it is off.
        if (isOpen && getState() == IConfSession.ConfState.Running && getConfInfo().isCameraForbidden() && !getSelf().isHost(true) &&
                cause != ConfMember.StateCause.Camera_Host) {
            if (getSessionConfig().getProperty(SessionConfig.GrayKey.FIX_MI_PAD_251211)) {
                CallbackDispatcher.fail(callback, ConfError.create(20001,
                        "Open camera failed, camera forbidden by conf setting"));
            }
            AppLog2.info("MoziConfSession", "Open camera ignored, camera forbidden");
            return;
        }
        // Unlike the forbidden check, there is no host exemption here: any open while running
        // under restriction marks the restriction and fails with 20002 under the gray property.
        if (isOpen && getState() == IConfSession.ConfState.Running && getConfInfo().isCameraRestricted()) {
            AppLog2.info("MoziConfSession", "conf is camera restrict now, so return");
            markCameraOpenRestrict();
            if (getSessionConfig().getProperty(SessionConfig.GrayKey.FIX_MI_PAD_251211)) {
                CallbackDispatcher.fail(callback, ConfError.create(20002,
                        "Open camera failed, camera forbidden by conf benefit"));
            }
            return;
        }

        // Everything below in this branch runs only in the media layer's success callback, so a
        // failed toggle leaves the preset, the self member and the server report untouched and
        // just forwards the error.
        if (getSessionConfig().getProperty(SessionConfig.GrayKey.FIX_MI_PAD_251211)) {
            mediaControl.toggleCamera(isOpen, new DDCallback() {
                @Override
                public void onSuccess(Object data) {
                    DDLog.e("MoziConfSession", "toggleCamera success, " + String.valueOf(request));
                    // The preset changes only for Self-caused toggles made before it has been
                    // applied, so host- or system-caused toggles never alter it.
                    if (cause == ConfMember.StateCause.Self &&
                            !getPreset(MoziConfSession.this).isApplied()) {
                        getPreset(MoziConfSession.this).setCameraOpen(isOpen);
                    }
                    // The self member takes the actual state from isCameraOpen() rather than the
                    // requested value.
                    getSelf().setCameraOpen(isCameraOpen(), cause);
                    // 告知服务端自己状态，当前状态不同时才上报
                    boolean needSync = !request.notifyState && request.cause != ConfMember.StateCause.LocalOnly;
                    // A report is needed only if the request is not notify-only, the cause is not
                    // LocalOnly, and the requested state differs from the server state, where
                    // status 2 counts as open. For example, opening while the server status is
                    // already 2 skips the report.
                    needSync = isOpen != (getSelf().getServerCameraStatus() == 2) && needSync;
                    if (isActiveState(MoziConfSession.this) && needSync) {
                        if (!isOpen) {
                            // Closing sends status 8 with no callback, so its outcome is neither
                            // checked nor timestamped.
                            reportSelfStatus(Integer.valueOf(8));
                        } else {
                            // The timestamp is taken before the asynchronous report, so replies
                            // that arrive out of order can be ranked by when their request
                            // started.
                            final long time = SystemClock.elapsedRealtime();
                            int flag = 0;
                            if (cause == ConfMember.StateCause.Camera_Host) {
                                flag = SelfStatus.FLAG_CAMERA_HOST;
                            }
                            SelfStatus status = new SelfStatus(null,
                                    new Integer[]{Integer.valueOf(8)})
                                    .withFlag(flag);
                            reportSelfStatus(status, new DDCallback<MoziUserStatusChangeResultModel>() {
                                @Override
                                public void onSuccess(MoziUserStatusChangeResultModel result) {
                                    // Drops a reply whose request began before the last accepted
                                    // report. For example, if a report started at 500 ms was
                                    // already accepted and one started at 400 ms answers later,
                                    // the older reply is ignored and the mark stays at 500.
                                    if (time < getLastCameraReportTime(MoziConfSession.this)) {
                                        AppLog2.info("MoziConfSession", "toggle camera reportSelfStatus time is : " + time
                                                + " lastCameraReportTime is : " + getLastCameraReportTime(MoziConfSession.this));
                                        return;
                                    } else {
                                        setLastCameraReportTime(MoziConfSession.this, time);
                                    }
                                    if (result == null) {
                                        AppLog2.info("MoziConfSession", "toggle camera reportSelfStatus resultModel == null");
                                        return;
                                    }
                                    AppLog2.info("MoziConfSession", "toggle camera reportSelfStatus cameraOpenLimit result is: " +
                                            result.cameraOpenLimited);
                                    // When the server limits camera opening, the camera is closed
                                    // with cause LocalOnly, which by the needSync rule sends no
                                    // further report and so avoids a report loop.
                                    if (IntConverter.toBoolean(result.cameraOpenLimited)) {
                                        onCameraOpenLimited(MoziConfSession.this);
                                        if (isCameraOpen()) {
                                            toggleCamera(false, ConfMember.StateCause.LocalOnly);
                                        }
                                    }
                                }

                                @Override
                                public void onFail(ConfError error) {
                                    AppLog2.info("MoziConfSession", "toggle camera reportSelfStatus onException ," + ConfError.describe(error));
                                }
                            });
                        }
                    }
                    // Notify-only requests skip applying the state change and muting; they only
                    // update the self member and complete the callback.
                    if (!request.notifyState) {
                        applyStateChange(MoziConfSession.this, isOpen, cause);
                        // SDK内部mute
                        PublishService publishService = getPublishService();
                        // The video track is muted only while the camera stream is being
                        // published, and it is muted exactly when the camera is being closed.
                        if (publishService.isPublishing("camera", TrackType.Video)) {
                            publishService.mute("camera", MediaConstraints.TrackKind.VIDEO,
                                    !isOpen, null);
                        }
                    }
                    // Success is reported to the caller only after the state updates and the mute
                    // have been issued.
                    CallbackDispatcher.success(callback, null);
                }

                @Override
                public void onFail(ConfError error) {
                    DDLog.e("MoziConfSession", "toggleCamera failed, " + error + ", " + String.valueOf(request));
                    CallbackDispatcher.fail(callback, error);
                }
            });
            return;
        }
        // Without the gray property, the caller's callback goes straight to mediaControl, and the
        // preset, self member and server report are updated right after the media toggle starts,
        // without waiting for its result.
        if (cause == ConfMember.StateCause.Self &&
                preset != null && !preset.isApplied()) {
            if (preset.isCameraOpen() != isOpen) {
                preset.setCameraOpen(isOpen);
            }
        }
        mediaControl.toggleCamera(isOpen, callback);
        getSelf().setCameraOpen(isCameraOpen(), cause);
        // 告知服务端自己状态，当前状态不同时才上报
        boolean needSync = !request.notifyState && request.cause != ConfMember.StateCause.LocalOnly;
        needSync = isOpen != (getSelf().getServerCameraStatus() == 2) && needSync;
        // Same sync rule as the gated path, but activity is checked with isInActiveState(), and
        // the change is applied through onCameraStateChanged instead of applyStateChange.
        if (isInActiveState() && needSync) {
            if (!isOpen) {
                reportSelfStatus(Integer.valueOf(8));
            } else {
                final long time = SystemClock.elapsedRealtime();
                int flag = 0;
                if (cause == ConfMember.StateCause.Camera_Host) {
                    flag = SelfStatus.FLAG_CAMERA_HOST;
                }
                SelfStatus status = new SelfStatus(null,
                        new Integer[]{Integer.valueOf(8)})
                        .withFlag(flag);
                reportSelfStatus(status, new DDCallback<MoziUserStatusChangeResultModel>() {
                    @Override
                    public void onSuccess(MoziUserStatusChangeResultModel result) {
                        if (time < getLastCameraReportTime(MoziConfSession.this)) {
                            AppLog2.info("MoziConfSession", "toggle camera reportSelfStatus time is : " + time
                                    + " lastCameraReportTime is : " + getLastCameraReportTime(MoziConfSession.this));
                            return;
                        } else {
                            setLastCameraReportTime(MoziConfSession.this, time);
                        }
                        if (result == null) {
                            AppLog2.info("MoziConfSession", "toggle camera reportSelfStatus resultModel == null");
                            return;
                        }
                        AppLog2.info("MoziConfSession", "toggle camera reportSelfStatus cameraOpenLimit result is: " +
                                result.cameraOpenLimited);
                        if (IntConverter.toBoolean(result.cameraOpenLimited)) {
                            onCameraOpenLimited(MoziConfSession.this);
                            if (isCameraOpen()) {
                                toggleCamera(false, ConfMember.StateCause.LocalOnly);
                            }
                        }
                    }

                    @Override
                    public void onFail(ConfError error) {
                        AppLog2.info("MoziConfSession", "toggle camera reportSelfStatus onException ," + ConfError.describe(error));
                    }
                });
            }
        }
        if (!request.notifyState) {
            onCameraStateChanged(isOpen, cause);
            // SDK内部mute
            PublishService publishService = getPublishService();
            if (publishService.isPublishing("camera", TrackType.Video)) {
                publishService.mute("camera", MediaConstraints.TrackKind.VIDEO,
                        !isOpen, null);
            }
        }
    }

    @Override
    public void leave(final LeaveRequest request) {
        logger.log("leave");
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                dispatchLeave(MoziConfSession.this, request);
            }
        });
    }


    @Override
    public void switchCamera(final SwitchCameraRequest request) {
        logger.log("switchCamera");
        DDLog.e("MoziConfSession", "switchCamera: " + request);
        ConfTracker.get().recordSwitchCameraFacing(this,
                request.getFacing() == 1);
        mediaControl.switchCamera(request, new DDCallback() {
            @Override
            public void onFail(ConfError error) {
                DDLog.e("MoziConfSession", "switch camera failed: " + ConfError.describe(error));
                // The payload stays null when the error is null, so the failure event is still
                // recorded, just without details.
                Map<String, String> playLoad = null;
                if (error != null) {
                    playLoad = new HashMap<>(3);
                    playLoad.put("errorCode", error.getCode());
                    playLoad.put("errorMsg", error.getMsg());
                    playLoad.put("errorTips", error.getTips());
                }
                ConfTracker.get().recordEvent(MoziConfSession.this,
                        McsCode.kMcsSwitchCameraFail.getCode(), playLoad);
            }

            @Override
            public void onSuccess(Object data) {
                ConfTracker.get().recordEvent(MoziConfSession.this,
                        McsCode.kMcsSwitchCameraSuccess.getCode(), null);
            }
        });
    }

    @Override
    public void switchCamera() {
        // Asks for the opposite of the current facing: if the front camera is active, false is
        // passed.
        switchCamera(!mediaControl.isFacingFront());
    }


    @Override
    public void syncConfInfo(final MoziConfInfoModel confInfo) {
        // Passes true for every state except Init, so only a session that has not started yet
        // treats the sync as its first one.
        syncConfInfo(confInfo, getState() != IConfSession.ConfState.Init);
    }

    // Static accessors used by the session's inner callbacks.
    public static void invokeNotifyJoined(MoziConfSession session) {
        session.notifyJoined();
    }

    public static void invokeHandleErrorCode(MoziConfSession session, int code) {
        session.handleErrorCode(code);
    }

    public static void invokeNotifyLeft(MoziConfSession session) {
        session.notifyLeft();
    }

    public static AntiFraudInfo getAntiFraudInfo(MoziConfSession session) {
        return session.antiFraudInfo;
    }

    public static void invokeHandleJoinError(MoziConfSession session, ConfError error) {
        session.handleJoinError(error);
    }

    public static void invokeHandleSessionEvent(MoziConfSession session, SessionEvent event) {
        session.handleSessionEvent(event);
    }

    public static void invokeHandleConnectError(MoziConfSession session, ConfError error) {
        session.handleConnectError(error);
    }

    public static void invokeStartPublish(MoziConfSession session) {
        session.startPublish();
    }

    /**
     * Returns the stored value so the assignment can be used inside an expression.
     */
    public static boolean setAppJoined(MoziConfSession session, boolean appJoined) {
        session.appJoined = appJoined;
        return appJoined;
    }

    public static boolean setJoinNotified(MoziConfSession session, boolean joinNotified) {
        session.joinNotified = joinNotified;
        return joinNotified;
    }

    /**
     * Gives callers read access to the current conference info held by this session.
     */
    public static ConfInfo readConfInfo(MoziConfSession session) {
        return session.confInfo;
    }

    /**
     * Returns the same meetingGroupService field as the other MeetingGroupService helpers in this
     * class.
     */
    public static MeetingGroupService getMeetingGroupService(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static ServiceProvider getConfStatusReporter(MoziConfSession session) {
        return session.confStatusReporter;
    }

    public static MeetingGroupService readMeetingGroupService(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static MeetingGroupService fetchMeetingGroupService(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static MeetingGroupService loadMeetingGroupService(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static MeetingGroupService obtainMeetingGroupService(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static MeetingGroupService meetingGroupServiceOf(MoziConfSession session) {
        return session.meetingGroupService;
    }

    /**
     * Stores the controller as joinCoordinator and returns it.
     */
    public static ConfController setJoinCoordinator(MoziConfSession session, ConfController controller) {
        session.joinCoordinator = controller;
        return controller;
    }

    public static void invokeSyncMembers(MoziConfSession session) {
        session.syncMembers();
    }

    public static MeetingGroupService accessMeetingGroupService(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static void invokeStopPublish(MoziConfSession session) {
        // Forwards to stopPublish on the given session; the session must not be null.
        session.stopPublish();
    }
    /**
     * Key under which markCameraOpenRestrict stores its timestamp in the local extension map.
     */
    transient private static final String K_LOCAL_EXT_OPEN_CAMERA_RESTRICT_MESSAGE
            = "k_local_ext_open_camera_restrict_message";

    /**
     * Writes msg at error level under TAG, unless the handler takes the call.
     */
    public static void logError(String msg) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "522998970")) {
            surgeon.surgeon$dispatch("522998970", new Object[]{msg});
            return;
        }
        DDLog.e(TAG, msg);
    }

    /**
     * Starts joinConf and relays its single outcome to whatever joinCallback holds at that moment.
     * The callback passes no result object of its own.
     */
    public final void setupCallback() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-356791607")) {
            surgeon.surgeon$dispatch("-356791607", new Object[]{this});
            return;
        }
        joinConf(new DDCallback() {
            // This field belongs to the anonymous callback and hides the session's $surgeonFlag,
            // so onFail and onSuccess are redirected independently of the session's methods.
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onFail(ConfError error) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-104694288")) {
                    surgeon.surgeon$dispatch("-104694288", new Object[]{this, error});
                    return;
                }
                // Clearing joinCallback after notifying means a later failure or success is
                // dropped. If joinCallback is null when the outcome arrives, nobody is told.
                if (joinCallback != null) {
                    CallbackDispatcher.notifyFail(joinCallback, error);
                    joinCallback = null;
                }
            }

            @Override
            public void onSuccess(Object result) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1228055207")) {
                    surgeon.surgeon$dispatch("-1228055207", new Object[]{this, result});
                    return;
                }
                if (joinCallback != null) {
                    // The join result is discarded; the listener receives null on success.
                    CallbackDispatcher.notifySuccess(joinCallback, null);
                    joinCallback = null;
                }
            }
        });
    }

    public final void stopSession() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "725855129")) {
            surgeon.surgeon$dispatch("725855129", new Object[]{this});
            return;
        }
        // Passing null means the caller gets no notice when the close finishes.
        closeConf(null);
    }

    public IHeartBeat getHeartBeat() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "426027965")) {
            return (IHeartBeat) surgeon.surgeon$dispatch("426027965", new Object[]{this});
        }
        return heartBeat;
    }

    public final boolean isReady() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1361475687")) {
            return (Boolean) surgeon.surgeon$dispatch("-1361475687", new Object[]{this});
        }
        // Readiness follows the appJoined flag alone, not getState.
        return appJoined;
    }

    public final boolean isInActiveState() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-937108826")) {
            return (Boolean) surgeon.surgeon$dispatch("-937108826", new Object[]{this});
        }
        // Only Joining, Calling and Running count as active; every other state yields false.
        return getState() == IConfSession.ConfState.Running
                || getState() == IConfSession.ConfState.Calling
                || getState() == IConfSession.ConfState.Joining;
    }

    // False only when the camera opens automatically and the preset does not keep it closed.
    public final boolean isCameraBlocked(ConfPreset confPreset) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1333587901")) {
            return (Boolean) surgeon.surgeon$dispatch("-1333587901", new Object[]{this, confPreset});
        }
        // Example: auto-open true with a null preset gives !(true && true) = false, so not
        // blocked. Auto-open true with a preset whose isCameraOpen is false gives true. Auto-open
        // false gives true whatever the preset.
        return !(isCameraAutoOpen() && (confPreset == null || confPreset.isCameraOpen()));
    }

    @Override
    public void activeAudioRecord(boolean isActive) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1357406336")) {
            surgeon.surgeon$dispatch("-1357406336", new Object[]{this, isActive});
            return;
        }
        // Forwarded directly to the MCS client; nothing is recorded in this session.
        mcsClient.activeAudioRecord(isActive);
    }

    @Override
    public void addBatchMemberListener(IConfSession.BatchMemberListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1424430622")) {
            surgeon.surgeon$dispatch("-1424430622", new Object[]{this, listener});
            return;
        }
        // Batch, per-member and sync-info listeners are all held by memberManager, so they share
        // its lifetime rather than this object's.
        memberManager.addBatchMemberListener(listener);
    }

    @Override
    public void addMemberListener(IConfSession.MemberListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "371035440")) {
            surgeon.surgeon$dispatch("371035440", new Object[]{this, listener});
            return;
        }
        memberManager.addMemberListener(listener);
    }

    @Override
    public void addSyncConfInfoListener(IConfSession.SyncConfInfoListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1990168842")) {
            surgeon.surgeon$dispatch("1990168842", new Object[]{this, listener});
            return;
        }
        memberManager.addSyncConfInfoListener(listener);
    }

    @Override
    public void enableAudioPlay(boolean isEnable) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "920440198")) {
            surgeon.surgeon$dispatch("920440198", new Object[]{this, isEnable});
            return;
        }
        // Forwarded to the MCS client without any state check.
        mcsClient.enableAudioPlay(isEnable);
    }

    @Override
    @Deprecated
    public void enablePublish(boolean isEnable) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1674173653")) {
            surgeon.surgeon$dispatch("-1674173653", new Object[]{this, isEnable});
            return;
        }
        // Only true has an effect, by granting audio record permission; false makes no call, so
        // nothing is revoked.
        if (isEnable) {
            grantAudioRecordPermission();
        }
    }

    public final void markCameraOpenRestrict() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1243519277")) {
            surgeon.surgeon$dispatch("-1243519277", new Object[]{this});
            return;
        }
        // Stores the current elapsedRealtime, in milliseconds since boot, as a string. That clock
        // keeps counting through sleep and ignores wall-clock changes, and each call overwrites
        // the previous value under the same key.
        getLocalExtension().put(K_LOCAL_EXT_OPEN_CAMERA_RESTRICT_MESSAGE, String.valueOf(SystemClock.elapsedRealtime()));
    }

    @Override
    public <T> T getAPI(Class<T> clazz) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-707102620")) {
            return (T) surgeon.surgeon$dispatch("-707102620", new Object[]{this, clazz});
        }
        // The cast to T is unchecked because of erasure. If the provider returns an object of
        // another type, the ClassCastException appears at the caller's assignment, not here.
        return (T) serviceProvider.getService(clazz);
    }

    @Override
    public ConfSessionState getAccessInfo() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-857255751")) {
            return (ConfSessionState) surgeon.surgeon$dispatch("-857255751", new Object[]{this});
        }
        return accessInfo;
    }

    @Override
    public ConfMember getCaller() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2066470787")) {
            return (ConfMember) surgeon.surgeon$dispatch("2066470787", new Object[]{this});
        }
        // Caller and inviter are held by memberManager, not by the session.
        return memberManager.getCaller();
    }

    @Override
    public CaptureService getCaptureService() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1876158996")) {
            return (CaptureService) surgeon.surgeon$dispatch("1876158996", new Object[]{this});
        }
        // getCaptureService, getConfBusinessService and getConfLockService all go through getAPI,
        // so each call passes two handler checks: its own and getAPI's.
        return getAPI(CaptureService.class);
    }

    @Override
    public CellularStrategy getCellularStrategy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1318089497")) {
            return (CellularStrategy) surgeon.surgeon$dispatch("1318089497", new Object[]{this});
        }
        // Taken live from mcsClient each call rather than cached.
        return mcsClient.getCellularStrategy();
    }

    @Override
    public ClientConfig getClientConfig() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1479588899")) {
            return (ClientConfig) surgeon.surgeon$dispatch("-1479588899", new Object[]{this});
        }
        // Unwraps the clientConfig field from the object mcsClient returns, so that object must be
        // non-null.
        return mcsClient.getClientConfig().clientConfig;
    }

    @Override
    public ConfBizDelegate getConfBizDelegate() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1077808794")) {
            return (ConfBizDelegate) surgeon.surgeon$dispatch("1077808794", new Object[]{this});
        }
        return bizDelegate;
    }

    @Override
    public ConfBusinessService getConfBusinessService() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1788411944")) {
            return (ConfBusinessService) surgeon.surgeon$dispatch("-1788411944", new Object[]{this});
        }
        return getAPI(ConfBusinessService.class);
    }

    @Override
    public List<IConfSession.ConfChangeListener> getConfChangeListeners() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1642334023")) {
            return (List<IConfSession.ConfChangeListener>) surgeon.surgeon$dispatch("1642334023", new Object[]{this});
        }
        // Returns the inherited list itself, not a copy, so changes made by the caller affect the
        // session.
        return confChangeListeners;
    }

    @Override
    public String getConfId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-959339328")) {
            return (String) surgeon.surgeon$dispatch("-959339328", new Object[]{this});
        }
        return confInfo.getConfId();
    }

    @Override
    public ConfInfo getConfInfo() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1913910552")) {
            return (ConfInfo) surgeon.surgeon$dispatch("-1913910552", new Object[]{this});
        }
        return confInfo;
    }

    @Override
    public ConfLockService getConfLockService() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "144104696")) {
            return (ConfLockService) surgeon.surgeon$dispatch("144104696", new Object[]{this});
        }
        return getAPI(ConfLockService.class);
    }

    @Override
    public ConfPreset getConfPreset() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "611873862")) {
            return (ConfPreset) surgeon.surgeon$dispatch("611873862", new Object[]{this});
        }
        return preset;
    }

    @Override
    @NonNull
    public IConfRpcService getConfRpcService() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1384946825")) {
            return (IConfRpcService) surgeon.surgeon$dispatch("1384946825", new Object[]{this});
        }
        return confRpcService;
    }

    @Override
    public ConfType getConfType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1564785360")) {
            return (ConfType) surgeon.surgeon$dispatch("1564785360", new Object[]{this});
        }
        // Derived from confInfo on each call, so replacing confInfo changes the reported type.
        return confInfo.getConfType();
    }

    @Override
    public CreateConfResultObject getCreateConfResult() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1701190418")) {
            return (CreateConfResultObject) surgeon.surgeon$dispatch("1701190418", new Object[]{this});
        }
        // Returns the stored antiFraudInfo object as-is.
        return antiFraudInfo;
    }

    @Override
    public int getEndedCode() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1507666391")) {
            return (Integer) surgeon.surgeon$dispatch("1507666391", new Object[]{this});
        }
        return endCode;
    }

    @Override
    public String getEndedReason() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1295535853")) {
            return (String) surgeon.surgeon$dispatch("-1295535853", new Object[]{this});
        }
        return endedReason;
    }

    @Override
    public EngineType getEngineType() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-471693249")) {
            return (EngineType) surgeon.surgeon$dispatch("-471693249", new Object[]{this});
        }
        // Always Mcs unless the handler supplies another value.
        return EngineType.Mcs;
    }

    @Override
    public ConfMember getInviter() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2048984143")) {
            return (ConfMember) surgeon.surgeon$dispatch("-2048984143", new Object[]{this});
        }
        return memberManager.getInviter();
    }

    @Override
    public Integer getLocalAudioVolume() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1873175245")) {
            return (Integer) surgeon.surgeon$dispatch("1873175245", new Object[]{this});
        }
        // Read from mediaControl on each call; the session keeps no volume of its own.
        return mediaControl.getLocalAudioVolume();
    }

    @Override
    public McsClientInterface getMcsClient() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-445244508")) {
            return (McsClientInterface) surgeon.surgeon$dispatch("-445244508", new Object[]{this});
        }
        return mcsClient;
    }

    @NonNull
    @Override
    public MediaControl getMediaControl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1850216974")) {
            return (MediaControl) surgeon.surgeon$dispatch("1850216974", new Object[]{this});
        }
        return mediaControl;
    }

    @Override
    public ConfMember getMemberByPid(String pid) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1644941418")) {
            return (ConfMember) surgeon.surgeon$dispatch("1644941418", new Object[]{this, pid});
        }
        // A pid lookup handled entirely by memberManager; what an unknown pid returns is up to it.
        return memberManager.getMemberByPid(pid);
    }

    @Override
    public List<ConfMember> getMemberList(Filter<ConfMember> filter) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1276234290")) {
            return (List<ConfMember>) surgeon.surgeon$dispatch("-1276234290", new Object[]{this, filter});
        }
        // The filter is passed straight through; selection happens inside memberManager.
        return memberManager.getMemberList(filter);
    }

    @Override
    public MicStatus getMicStatus() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2037689026")) {
            return (MicStatus) surgeon.surgeon$dispatch("-2037689026", new Object[]{this});
        }
        // Mic state is owned by micController; the session holds no copy.
        return micController.getMicStatus();
    }

    @Override
    public NetworkQuality getNetworkQuality() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "167252906")) {
            return (NetworkQuality) surgeon.surgeon$dispatch("167252906", new Object[]{this});
        }
        // Reports the stored networkQuality, which is Unknown until assigned.
        return networkQuality;
    }

    @Override
    public NetworkType getNetworkType() {
        return networkType;
    }

    @Override
    @Nullable
    public OwtSessionConfig getOwtSessionConfig() {
        // Reads the config through getMcsClient() rather than the mcsClient field, and the result
        // may be null as annotated.
        return getMcsClient().getConfig();
    }

    @Override
    public PublishService getPublishService() {
        // Returns whatever implementation getAPI holds for PublishService; the render, screencast
        // and subscribe getters work the same way with their own classes.
        return getAPI(PublishService.class);
    }

    @Override
    public ConfMember getRemoteMember() {
        return memberManager.getRemoteMember();
    }

    @Override
    public RenderService getRenderService() {
        return getAPI(RenderService.class);
    }

    @Override
    public String getRoomId() {
        return mcsClient.getRoomId();
    }

    @Override
    public ScreencastService getScreencastService() {
        return getAPI(ScreencastService.class);
    }

    @Override
    public ConfMember getSelf() {
        return memberManager.getSelf();
    }

    @Override
    public String getSessionId() {
        // The session id is the client's self pid, not a separately generated value.
        return mcsClient.getSelfPid();
    }

    @NonNull
    @Override
    public ConfMemberManager getSessionMembers() {
        return memberManager;
    }

    @NonNull
    @Override
    public ConfController getSessionRecord() {
        // The @NonNull promise holds only once joinCoordinator has been assigned.
        return joinCoordinator;
    }

    @Override
    public ConfStream getStream(String streamId) {
        return streamManager.getStream(streamId);
    }

    @Override
    public SubscribeService getSubscribeService() {
        return getAPI(SubscribeService.class);
    }

    public final void onSyncConfInfoFinished() {
        // The notification is queued, so the member manager hears of it asynchronously. The
        // manager is looked up again inside the task and checked for null, because it may not be
        // set when the task runs.
        this.postTask(new Runnable() {
            @Override
            public void run() {
                if (MoziConfSession.memberManagerOf(MoziConfSession.this) != null) {
                    MoziConfSession.memberManagerOf(MoziConfSession.this).onSyncConfInfoFinished();
                    DDLog.e(TAG, "onSyncConferenceInfoFinish");
                }
            }
        });
    }

    public final void dispatchSyncConfInfo() {
        // Uses the same deferred, null-guarded dispatch as onSyncConfInfoFinished, but without
        // logging.
        this.postTask(new Runnable() {
            @Override
            public void run() {
                if (MoziConfSession.memberManagerOf(MoziConfSession.this) != null) {
                    MoziConfSession.memberManagerOf(MoziConfSession.this).dispatchSyncConfInfo();
                }
            }
        });
    }

    @Override
    public boolean isCameraOpen() {
        return mediaControl.isCameraOpen();
    }

    @Override
    public boolean isMicOpen() {
        return micController.isMicOpen();
    }

    @Override
    public boolean isP2P() {
        // Always false, so this session never reports itself as peer-to-peer.
        return false;
    }

    /**
     * Turns the camera track off by calling publishCamera(false); it has no separate track state.
     */
    public final void disableTrack() {
        publishCamera(false);
    }

    @Override
    public void muteAudioRender(boolean enable) {
        mcsClient.muteAudioRender(enable);
    }

    public final void postTask(Runnable runnable) {
        // All posted work goes through BackgroundExecutor.post, so the order in which tasks run
        // depends on that executor.
        BackgroundExecutor.post(runnable);
    }

    /**
     * Member removals are received as a MemberListener but ignored here.
     */
    @Override
    public void onMemberRemove(ConfMember member) {
    }

    @Override
    public void onSignalDisconnected(final int code) {
        // The work runs off the caller's thread in a fixed order: first the disconnect event is
        // reported, then listeners are notified, and finally the session leaves.
        BackgroundExecutor.post(new Runnable() {
            @Override
            public void run() {
                StatisticManager.getInstance().reportEvent(ConfEngine.getInstance().getReportContext(), "mcs_disconnect");
                // The result of membersOf is cast to a list of SessionEventListener, and null
                // entries are skipped.
                for (IConfSession.SessionEventListener listener : (List<IConfSession.SessionEventListener>) MoziConfSession.membersOf(MoziConfSession.this)) {
                    if (listener != null) {
                        listener.onServerDisconnected();
                    }
                }
                // Map the MCS disconnect code to the leave reason code
                if (code == McsCode.kMcsReloginFailed.getCode()) {
                    MoziConfSession.this.leave(65611);
                } else if (code == McsCode.kMcsSignalOnDrop.getCode()) {
                    MoziConfSession.this.leave(65610);
                } else if (code == McsCode.kMcsSocketIoDisconnected.getCode()) {
                    MoziConfSession.this.leave(65612);
                } else if (code == McsCode.kMcsRemoteProcessDisconnected.getCode()) {
                    MoziConfSession.this.leave(65621);
                } else if (code == McsCode.kMcsRemoteProcessDeadRequest.getCode()) {
                    MoziConfSession.this.leave(65622);
                } else {
                    MoziConfSession.this.leave(65601);
                }
            }
        });
    }

    /**
     * Heartbeat alive and timeout callbacks are accepted and ignored.
     */
    @Override
    public void onSignalHeartbeatAlive() {
    }

    @Override
    public void onSignalHeartbeatTimeout() {
    }

    @Override
    public void playTone(int toneIndex, boolean playback) {
        // The playback flag is not forwarded; only the tone index reaches the client.
        mcsClient.triggerPlayTone(toneIndex);
    }

    @Override
    public void registerCommandReceiver(CommandReceiver commandReceiver) {
        // A null receiver is dropped here instead of being passed to the command bus;
        // unregisterCommandReceiver does the same.
        if (commandReceiver != null) {
            commandBus.registerReceiver(commandReceiver);
        }
    }

    @Override
    public void removeBatchMemberListener(IConfSession.BatchMemberListener batchMemberListener) {
        // Listener removal is handled by memberManager, which owns the member, batch and sync
        // listener lists.
        memberManager.removeBatchMemberListener(batchMemberListener);
    }

    @Override
    public void removeMemberListener(IConfSession.MemberListener memberListener) {
        memberManager.removeMemberListener(memberListener);
    }

    @Override
    public void removeSyncConfInfoListener(IConfSession.SyncConfInfoListener syncConfInfoListener) {
        memberManager.removeSyncConfInfoListener(syncConfInfoListener);
    }

    /**
     * A null preset keeps the previous one, which keeps preset non-null.
     */
    public final void updatePreset(ConfPreset confPreset) {
        if (confPreset != null) {
            this.preset = confPreset;
        }
    }

    @Override
    public void saveMediaStatus(MediaStatusRequest mediaStatusRequest) {
        if (mediaStatusRequest != null) {
            this.savedCameraState = mediaStatusRequest;
        }
    }

    @Override
    public void setAudioRecordEnabled(boolean enable) {
        mcsClient.setAudioRecordEnabled(enable);
    }

    @Override
    public void setCameraOrientation(int orientation) {
        // Orientation handling lives entirely in mediaControl; this method only forwards the
        // value.
        mediaControl.setCameraOrientation(orientation);
    }

    @Override
    public void setConfRpcService(@NonNull IConfRpcService confRpcService) {
        this.confRpcService = confRpcService;
    }

    @Override
    public void startPreview(IConfRender confRender, DDCallback callback) {
    }

    @Override
    public void unregisterCommandReceiver(CommandReceiver commandReceiver) {
        if (commandReceiver != null) {
            commandBus.unregisterReceiver(commandReceiver);
        }
    }

    @Override
    public void updateVideoTrack(boolean publish) {
        // Forwards unchanged to updateVideoTrack2.
        updateVideoTrack2(publish);
    }

    // Field accessors the session's callbacks call.
    public MeetingGroupService meetingGroupService;
    public long lastCameraReportTime;

    public static McsClientInterface mcsClientOf(MoziConfSession session) {
        return session.mcsClient;
    }

    public static ConfBizDelegate bizDelegateOf(MoziConfSession session) {
        return session.bizDelegate;
    }

    public static void setBizDelegate(MoziConfSession session, ConfBizDelegate delegate) {
        session.bizDelegate = delegate;
    }

    public static IHeartBeat peekHeartBeat(MoziConfSession session) {
        return session.heartBeat;
    }

    public static ConfInfo peekConfInfo(MoziConfSession session) {
        return session.confInfo;
    }

    public static ConfMemberManager memberManagerOf(MoziConfSession session) {
        return session.memberManager;
    }

    public static List<DDCallback> callbacksOf(MoziConfSession session) {
        return session.callbacks;
    }

    public static SessionConnector connectorOf(MoziConfSession session) {
        return session.connector;
    }

    public static ConfPreset getPreset(MoziConfSession session) {
        return session.preset;
    }

    /** The create request prepareCall kept. */
    public static CreateConfRequest getCreateConfRequest(MoziConfSession session) {
        return session.createRequest;
    }

    public static void setAppJoining(MoziConfSession session, boolean appJoining) {
        session.appJoining = appJoining;
    }

    /** Marks whether a media join is under way (the flag joinMcs checks before starting one). */
    public static void setJoinPending(MoziConfSession session, boolean pending) {
        session.cameraPublishFlag = pending;
    }

    public static void setAccessInfo(MoziConfSession session, ConfSessionState accessInfo) {
        session.accessInfo = accessInfo;
    }

    public static void setNetworkType(MoziConfSession session, NetworkType networkType) {
        session.networkType = networkType;
    }

    public static void setNetworkQuality(MoziConfSession session, NetworkQuality networkQuality) {
        session.networkQuality = networkQuality;
    }

    public static void setNetworkEnv(MoziConfSession session, NetworkEnv networkEnv) {
        session.networkEnv = networkEnv;
    }

    public static boolean isConfEnded(MoziConfSession session) {
        return session.ended;
    }

    public static void updateEndCode(MoziConfSession session, int endCode) {
        session.endCode = endCode;
    }

    /** Keeps the anti-fraud outcome of the create (what makeCall reads). */
    public static void setMediaHandle(MoziConfSession session, AntiFraudInfo info) {
        session.antiFraudInfo = info;
    }

    public static ServiceProvider peekConferenceService(MoziConfSession session) {
        return session.serviceProvider;
    }

    public static MeetingGroupService meetingGroupOf(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static MeetingGroupService meetingGroupToEnable(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static MeetingGroupService meetingGroupToCheck(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static MeetingGroupService meetingGroupToSetInfo(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static MeetingGroupService meetingGroupToTarget(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static MeetingGroupService meetingGroupToVersion(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static MeetingGroupService meetingGroupAfterSync(MoziConfSession session) {
        return session.meetingGroupService;
    }

    public static long getLastCameraReportTime(MoziConfSession session) {
        return session.lastCameraReportTime;
    }

    public static void setLastCameraReportTime(MoziConfSession session, long time) {
        session.lastCameraReportTime = time;
    }

    /** The camera's new state takes effect (the gated path's step; as onCameraStateChanged). */
    public static void applyStateChange(MoziConfSession session, boolean open, ConfMember.StateCause cause) {
        session.onCameraStateChanged(open, cause);
    }

    /** The server limits opening the camera: the limit is marked for the screens. */
    public static void onCameraOpenLimited(MoziConfSession session) {
        session.markCameraOpenRestrict();
    }

    public static boolean isActiveState(MoziConfSession session) {
        return session.isInActiveState();
    }

    // The join, leave and close steps the session's callbacks call by these names.
    public final SessionStatsHolder statsHolder = new SessionStatsHolder();

    public static SessionStatsHolder getStatsHolder(MoziConfSession session) {
        return session.statsHolder;
    }

    /** Keeps the error for the screens (the local extension's error keys). */
    public static void recordError(MoziConfSession session, ConfError error) {
        session.saveErrorToLocalExtension(error);
    }

    public static void setJoinError(MoziConfSession session, ConfError error) {
        session.saveErrorToLocalExtension(error);
    }

    public static void setEndError(MoziConfSession session, ConfError error) {
        session.saveErrorToLocalExtension(error);
    }

    public static void exitWithCode(MoziConfSession session, int code) {
        session.leave(code);
    }

    public static void leaveWithCode(MoziConfSession session, int code) {
        session.leave(code);
    }

    public static void stopSessionFor(MoziConfSession session) {
        session.stopSession();
    }

    /** The media room is joined: what waits for it (camera publish, audio subscribe) starts. */
    public static void onMcsJoined(MoziConfSession session) {
        session.startAfterStreamReady();
    }

    /** One join step is done: the app join goes ahead once its conditions hold. */
    public static void tryFinishJoin(MoziConfSession session) {
        session.checkJoinApp();
    }

    /** The audio is subscribed: the session moves to Running once its conditions hold. */
    public static void notifyJoinCallback(MoziConfSession session) {
        session.checkSwitchRunning();
    }

    public static void notifyJoinFail(MoziConfSession session, ConfError error) {
        session.notifyJoinFailed(error);
    }

    public static void onJoinResult(MoziConfSession session, boolean result, JoinConfResultModel model) {
        session.onJoinConfResult(result, model);
    }

    /** The app join is done: the session moves to Running once its conditions hold. */
    public static void onAppJoinCompleted(MoziConfSession session) {
        session.checkSwitchRunning();
    }

    /** The app join's conference info is in: the live push starts when the conference has one. */
    public static void onAppJoinSynced(MoziConfSession session) {
        startLivePushIfNeeded(session);
    }

    public static void startLivePushIfNeeded(MoziConfSession session) {
        if (!TextUtils.isEmpty(session.confInfo.getRtmpUrl())) {
            session.startLivePush();
        }
    }

    public static void onLivePushStarted(MoziConfSession session) {
        DDLog.e(TAG, "live push started " + session.getConfId());
    }

    /** Joined from another device too: this one's audio goes off, so only one device carries it. */
    public static void onMultiDeviceJoined(MoziConfSession session) {
        session.disableAudio();
    }

    public static void publishDefault(MoziConfSession session) {
        session.publishCamera(true);
    }

    public static void preSubscribe(MoziConfSession session) {
        session.subscribeAudioStream();
    }

    /** Whether self is still joining (the app join may move it to Calling). */
    public static boolean isActive(MoziConfSession session) {
        return session.getState() == IConfSession.ConfState.Joining;
    }

    /** Whether the screen share keeps the member's publish state (a multi-device join keeps it). */
    public static boolean isKeepAlive(MoziConfSession session) {
        return session.mcsClient.hasMultiClient();
    }

    public static void onMemberUpdate(MoziConfSession session, ConfMember member) {
        session.updatePublishState(member);
    }

    public static void handleParticipant(MoziConfSession session, MoziParticipant participant) {
        session.updateRemoteParticipant(participant);
    }

    public static List<IConfSession.SessionEventListener> membersOf(MoziConfSession session) {
        return session.getSessionEventListeners();
    }

    public static List<IConfSession.SessionEventListener> inheritedMembersOf(MoziConfSession session) {
        return session.getSessionEventListeners();
    }

    public static void onSyncConfInfoStart(MoziConfSession session) {
        session.memberManager.dispatchSyncConfInfo();
    }

    public static void onSyncConfInfoFinish(MoziConfSession session) {
        session.memberManager.onSyncConfInfoFinished();
    }

    public static void showJoinAlert(MoziConfSession session, Integer type, String title, String message) {
        session.showJoinAlertMessage(type, title, message);
    }

    /** The access info is in: it is applied and the media room is joined with it. */
    public static void initAccess(MoziConfSession session, ConfSessionState state, DDCallback callback) {
        session.connectWithAccessInfo(state, callback);
    }

    public static void applyAccessInfoOf(MoziConfSession session, ConfSessionState state) {
        session.applyAccessInfo(state);
    }

    /** The leave was told to the server (or failed to be): the leave is finished. */
    public static void runRelease(MoziConfSession session) {
        session.finishLeave();
    }

    public static void runCleanup(MoziConfSession session) {
        session.finishLeave();
    }

    /** The close was told to the server (or failed to be): the leave is finished. */
    public static void runInit(MoziConfSession session) {
        session.finishLeave();
    }

    public static void runReset(MoziConfSession session) {
        session.finishLeave();
    }

    public static void dispatchLeave(MoziConfSession session, LeaveRequest request) {
        session.leaveConf(request);
    }

    public final void applyAccessInfo(ConfSessionState state) {
        if (state != null) {
            this.accessInfo = state;
        }
    }

    /** Joins the media room with the access info's token, in the room the server gave (the conference id when none). */
    public final void connectWithAccessInfo(ConfSessionState state, DDCallback callback) {
        applyAccessInfo(state);
        String roomId = TextUtils.isEmpty(confInfo.getMcsRoomId()) ? getConfId() : confInfo.getMcsRoomId();
        connectMcs(new McsJoinToken(roomId, state.token, state.config), callback);
    }

    public final void applyConfMediaFlag(int flag, long updateTime) {
        setConfMediaFlag2(flag, updateTime);
    }

    public final void applyConfMediaFlag(Integer flag, long updateTime) {
        setConfMediaFlag2(flag == null ? 0 : flag, updateTime);
    }

    public final void updateVideoTrack2(boolean publish) {
        updateVideoTrackInternal(publish);
    }

    public final void releaseSession() {
        destroyInternal();
    }

    /** The leave is over: the session's listeners hear it left. */
    public final void finishLeave() {
        notifyLeft();
    }

    public final void syncMembers() {
        MoziConfInfoModel model = confInfo.getConfInfoModel();
        if (model != null) {
            syncMembers(model.userList, true);
        }
    }

    public final void setPreferAudioType(AudioType audioType) {
        AudioDeviceManager.getInstance().setAudioType(audioType);
    }

    /** As logError. */
    public static void logErrorMessage(String msg) {
        logError(msg);
    }
}
