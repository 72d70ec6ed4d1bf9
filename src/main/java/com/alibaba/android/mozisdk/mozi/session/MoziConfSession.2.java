/*
 * Runs one conference session on the Mozi media engine, covering the join handshake, the media
 * connection and audio, camera and logging control. The usual path is accept() from the Incoming
 * state, then joinInternal(), then joinConf(), whose RPC success handler rebuilds much of the
 * session: meeting group data, conference info, the biz delegate, the Calling state, the default
 * publish and the heartbeat. connectMcs() connects mcsClient with a join token and may
 * pre-subscribe or pre-publish before the app join completes. The methods share confInfo,
 * mcsClient, preset, joinCoordinator, heartBeat, bizDelegate and endCode, and both callbacks read
 * and write that state through static accessors on this class.
 */
package com.alibaba.android.mozisdk.mozi.session;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.TrackType;
import com.alibaba.android.mozisdk.bean.AccountService;
import com.alibaba.android.mozisdk.bean.BeanContext;
import com.alibaba.android.mozisdk.conf.AudioInputState;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfMemberManager;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MicController;
import com.alibaba.android.mozisdk.conf.NetworkType;
import com.alibaba.android.mozisdk.conf.biz.ConfBizDelegate;
import com.alibaba.android.mozisdk.conf.language.LanguageService;
import com.alibaba.android.mozisdk.conf.service.ConfBusinessService;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.conf.service.confrpc.model.JoinConfResultModel;
import com.alibaba.android.mozisdk.device.PhoneStateService;
import com.alibaba.android.mozisdk.mozi.audio.AudioDeviceControllerService;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziJoinConfModel;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.statistic.StatisticManager;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.Filter;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import java.util.HashMap;
import org.webrtc.mozi.Logging;
import unnamed.AcceptOptions;
import unnamed.AntiFraudInfo;
import unnamed.BizTypeFactory;
import unnamed.CallbackDispatcher;
import unnamed.ConfController;
import unnamed.ConfError;
import unnamed.ConfFeatureChecker;
import unnamed.ConfModeService;
import unnamed.ConfTracker;
import unnamed.FeatureSwitches;
import unnamed.IntConverter;
import unnamed.JoinToken;
import unnamed.LoadCallback;
import unnamed.McsClientBinder;
import unnamed.McsJoinToken;
import unnamed.MemberListUtils;
import unnamed.SessionLogger;
import unnamed.StatRecord;
import unnamed.StreamManager;
import unnamed.StringConcat;

/**
 * Acts as the session itself and also observes mcsClient events, member list changes and
 * picture-in-picture streams. Every method and anonymous callback starts with the same guard: when
 * InstrumentAPI.support accepts that method's key for the current $surgeonFlag, the receiver and
 * arguments go to surgeon$dispatch and the body is skipped.
 */
public class MoziConfSession extends ConfSessionImpl implements McsClientInterface.McsClientObserver, IConfSession.MemberListener, McsClientInterface.PipStreamObserver {
    private static final String TAG = "MoziConfSession";

    /**
     * Read at the start of every method in this class; while it holds nothing that
     * InstrumentAPI.support accepts, the method bodies run as written.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Must stay non-null: hasInvitingMember, joinConf's nick choice and connectMcs's log line read
     * it with no null check.
     */
    @NonNull
    public ConfInfo confInfo;

    /**
     * Media client; joinConf reads publication ids from its publisher before the RPC is sent, and
     * connectMcs connects it with the join token.
     */
    public McsClientInterface mcsClient;
    /**
     * May be null; it is attached to mcsClient only after a successful MCS connect, and the attach
     * is skipped when it is null.
     */
    public McsClientBinder connector;
    public MicController micController;
    public ConfMemberManager memberManager;
    public IHeartBeat heartBeat;
    public IConfRpcService confRpcService;
    public CreateConfRequest createRequest;
    /**
     * Optional in joinConf: when null, pushToAssistant defaults to true, no source or extra
     * attributes are sent, multiClientJoin is false and the nick comes from createRequest.
     */
    public JoinConfRequest joinConfRequest;
    public final boolean autoJoinEnabled;
    @NonNull
    public ConfPreset preset = new ConfPreset();
    public NetworkType networkType = NetworkType.Unknown;
    /**
     * Told about join progress in order: startJoin and markJoinStarted before the join RPC, and
     * onMcsConnecting before the media connect.
     */
    public ConfController joinCoordinator;
    public StreamManager streamManager;
    /**
     * Null until it is assigned; isCameraAutoOpen and connectMcs treat null as "no camera default,
     * no pre-subscribe, no pre-publish", and a successful join replaces it with a delegate built
     * from the synced conference info.
     */
    public ConfBizDelegate bizDelegate;
    public long connectStartTime;
    public AntiFraudInfo antiFraudInfo;
    public SessionLogger logger = new SessionLogger(TAG, true);
    public volatile Boolean largeConfFlag;
    /**
     * True only while the join RPC is in flight; both callbacks clear it through setAppJoining.
     */
    public boolean appJoining;
    /**
     * Raw end code that getErrorCode maps to a public code; a failed app join sets it to 10007.
     */
    public int endCode;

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
     * activates the heartbeat; the failure handler records the error and end code.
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
        AccountService accountSvc = (AccountService) BeanContext.a(AccountService.class);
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
                            String str = MoziConfSession.TAG;
                            StringBuilder sb = new StringBuilder();
                            sb.append("joinGroupId:");
                            sb.append(model.group == null ? "null" : model.group.groupId);
                            DDLog.e(str, sb.toString());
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
}
