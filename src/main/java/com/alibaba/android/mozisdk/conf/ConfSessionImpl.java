/*
 * Holds the state every conference session shares whatever its media engine: the current stage in
 * a volatile field moved by setConfState, which logs the move and hands off to onStateChanged so
 * the stage listeners hear each real change once. Beside it sit the cause, the activated and
 * call-each marks, the server's create result, two value extensions and a string map of statistics
 * extras. Subclasses supply the conference info and the call steps. The base answers queries with
 * null, false or 0 and fails each callback-taking step with a "no conference" state error. A call
 * runs prepareCall before makeCall(callback), and the leave overloads all end in leave().
 */
package com.alibaba.android.mozisdk.conf;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.android.mcs.hook.McsHook;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.EngineType;
import com.alibaba.android.mozisdk.TrackType;
import com.alibaba.android.mozisdk.audio.AudioDeviceManager;
import com.alibaba.android.mozisdk.conf.AudioType;
import com.alibaba.android.mozisdk.conf.CameraToggleOption;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfMemberManager;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.CoreEventCenter;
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
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.statistic.StatisticManager;
import com.alibaba.android.mozisdk.tools.EventIntervalController;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import java.util.LinkedList;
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
import com.alibaba.android.mozisdk.mozi.session.MediaControl;

import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDLog;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What every conference session shares, whatever its media engine: the stage it is at and who is
 * told of each change, why it was made, its values beside the conference, the server's create
 * result, and the marks the engine sets on it (current, call-each).
 */
public abstract class ConfSessionImpl implements IConfSession {
    /**
     * Set once at construction and never replaced, so getSessionConfig returns the same object for
     * the session's whole life.
     */
    private final SessionConfig sessionConfig;
    /**
     * A random UUID drawn once per object, so two session objects can be told apart even when they
     * share a conference id.
     */
    private final String instanceUuid = UUID.randomUUID().toString();
    private final ValueExtension localExtension = new ValueExtension();
    private final ValueExtension remoteExtension = new ValueExtension();
    /**
     * A CopyOnWriteArrayList lets a listener add or remove listeners while onStateChanged
     * iterates, since each loop walks a snapshot of the list.
     */
    private final List<ConfStateListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile so a stage set on one thread is seen by readers on other threads; it starts at
     * Init, and setConfState never stores null.
     */
    private volatile ConfState state = ConfState.Init;
    /**
     * Starts at Unknown until setConfCause records a cause; setConfCause also accepts null.
     */
    private volatile ConfCause cause = ConfCause.Unknown;
    private volatile boolean activated;
    private volatile boolean callEach;
    /**
     * Stays null until setCreateResult is called; the base never fills it itself.
     */
    private CreateConfResultObject createResult;

    /**
     * Protected: only a subclass builds a session, and it must pass the configuration up.
     */
    protected ConfSessionImpl(SessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }

    @Override
    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    @Override
    public String getInstanceUuid() {
        return instanceUuid;
    }

    @Override
    public ConfState getState() {
        return state;
    }

    /** Moves the session to the stage and tells the listeners; a move to the stage it is at tells no one. */
    public void setConfState(ConfState newState) {
        // Read once, so the comparison, the logged old stage and the value handed to
        // onStateChanged are all the same.
        ConfState oldState = state;
        // Null and repeated stages stop here, so onStateChanged never sees the old stage equal to
        // the new one. For example, calling this with Init on a fresh session logs nothing and
        // tells no one.
        if (newState == null || oldState == newState) {
            return;
        }
        state = newState;
        // getConfId may return null before the conference info exists; string concatenation then
        // prints "null" in the log line.
        DDLog.info("ConfSessionImpl", "conf " + getConfId() + " state " + oldState + " -> " + newState);
        // Runs after the field is written, so a listener that calls getState inside its callback
        // already reads newState.
        onStateChanged(oldState, newState);
    }

    @Override
    public void addConfStateListener(ConfStateListener listener) {
        // There is no duplicate check, so a listener added twice is told twice for each change.
        if (listener != null) {
            stateListeners.add(listener);
        }
    }

    @Override
    public void removeConfStateListener(ConfStateListener listener) {
        stateListeners.remove(listener);
    }

    public ConfCause getCause() {
        return cause;
    }

    public void setConfCause(ConfCause cause) {
        this.cause = cause;
    }

    /** As setConfCause. */
    public void setCause(ConfCause cause) {
        setConfCause(cause);
    }

    @Override
    public boolean isActivated() {
        return activated;
    }

    @Override
    public void setActivated(boolean activated) {
        // A plain volatile write: unlike the stage, a change here tells no listener.
        this.activated = activated;
    }

    @Override
    public boolean isCallEach() {
        return callEach;
    }

    public void setCallEach(boolean callEach) {
        this.callEach = callEach;
    }

    public CreateConfResultObject getCreateResult() {
        return createResult;
    }

    public void setCreateResult(CreateConfResultObject createResult) {
        this.createResult = createResult;
    }

    @Override
    public ValueExtension getLocalExtension() {
        return localExtension;
    }

    @Override
    public ValueExtension getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public String getConfId() {
        // The id is derived from the conference info the subclass returns, and is null while that
        // info is null.
        ConfInfo info = getConfInfo();
        return info == null ? null : info.getConferenceId();
    }

    /** Takes the create request the call is made from (before makeCall). */
    public abstract void prepareCall(CreateConfRequest request);

    /** Joins the media channel ahead of the user's answer (an incoming conference): the engine is ready for it. */
    public void joinChannel() {
        // The base onEngineReady is empty, so joinChannel has an effect only where a subclass
        // overrides onEngineReady.
        onEngineReady();
    }

    // session: the stage, listener and step calls every session shares; a session without
    // a conference (the base) answers with nothing and fails what needs a conference.
    protected final List<IConfSession.ConfChangeListener> confChangeListeners = new CopyOnWriteArrayList<>();
    /**
     * Kept for subclasses to use; no method of the base walks this list.
     */
    protected final List<IConfSession.MediaStateListener> mediaStateListeners = new CopyOnWriteArrayList<>();
    private final List<IConfSession.SessionEventListener> sessionEventListeners = new CopyOnWriteArrayList<>();
    /**
     * One event center is created per session object, together with the session.
     */
    private final CoreEventCenter eventCenter = new CoreEventCenter();
    /**
     * A ConcurrentHashMap rejects null keys and values, which is why putExtra drops nulls before
     * storing.
     */
    private final java.util.Map<String, String> extras = new java.util.concurrent.ConcurrentHashMap<>();
    private volatile boolean joinIntercepted;

    /** As setConfState. */
    public void setState(ConfState newState) {
        setConfState(newState);
    }

    /** As setConfState. */
    public void changeState(ConfState newState) {
        setConfState(newState);
    }

    /** Whether the session is at the stage. */
    public boolean checkState(ConfState expected) {
        // This is an identity comparison of enum values. Because the field starts at Init and
        // setConfState rejects null, checkState(null) returns false.
        return getState() == expected;
    }

    /** As checkState. */
    public boolean isState(ConfState expected) {
        return checkState(expected);
    }

    public CoreEventCenter getEventCenter() {
        return eventCenter;
    }

    @Override
    public void addSessionEventListener(SessionEventListener listener) {
        if (listener != null) {
            sessionEventListeners.add(listener);
        }
    }

    /**
     * Returns the live list, not a copy, so any add or remove the caller makes changes the
     * session's own listeners.
     */
    public List<IConfSession.SessionEventListener> getSessionEventListeners() {
        return sessionEventListeners;
    }

    /** Keeps a value of the session's statistics. */
    public void putExtra(String key, String value) {
        // Dropping nulls keeps the ConcurrentHashMap from throwing a NullPointerException. A later
        // put with the same key replaces the earlier value.
        if (key != null && value != null) {
            extras.put(key, value);
        }
    }

    /** Keeps the media client's A/B test figures among the statistics. */
    public void updateAbTestStats(String stats) {
        // A null stats string is dropped by putExtra, which leaves any earlier ab_test_stats value
        // in place.
        putExtra("ab_test_stats", stats);
    }

    /** Whether something asked to stop the session's joins (none does until set). */
    public boolean isJoinIntercepted() {
        return joinIntercepted;
    }

    /** The session joined: its listeners hear it as Running (the stage change tells them). */
    public void notifyJoined() {
        // Only logs the conference id here; this method moves no stage and tells no listener.
        DDLog.info("ConfSessionImpl", "joined " + getConfId());
    }

    /** The session left: it is Ended. */
    public void notifyLeft() {
        // The move to Ended goes through setConfState, so a second call once the session is
        // already Ended logs nothing and tells no one.
        setConfState(ConfState.Ended);
    }

    public void handleErrorCode(int code) {
        // Only logs the code together with the conference id; the stage and cause are left
        // unchanged.
        DDLog.warn("ConfSessionImpl", "conf " + getConfId() + " error code " + code);
    }

    public void handleJoinError(ConfError error) {
        // ConfError.describe renders the error for the warning line; nothing else in the session
        // changes.
        DDLog.warn("ConfSessionImpl", "conf " + getConfId() + " join error " + ConfError.describe(error));
    }

    public void handleConnectError(ConfError error) {
        DDLog.warn("ConfSessionImpl", "conf " + getConfId() + " connect error " + ConfError.describe(error));
    }

    /** Tells the session event listeners the server connection is lost (any other event is only logged). */
    public void handleSessionEvent(SessionEvent event) {
        // Only logs the event code. A null event is logged as null rather than read, so a null
        // argument does not throw here.
        DDLog.info("ConfSessionImpl", "conf " + getConfId() + " session event " + (event == null ? null : event.code));
    }

    /**
     * A no-op in the base, as are stopPublish and enablePublish below.
     */
    public void startPublish() {
    }

    public void stopPublish() {
    }

    public void enablePublish(boolean isEnable) {
    }

    /**
     * From here on, the base answers as a session without a conference: null for object getters,
     * false for the boolean ones and 0 for the int one.
     */
    public CellularStrategy getCellularStrategy() {
        return null;
    }

    public ClientConfig getClientConfig() {
        return null;
    }

    public ConfBusinessService getConfBusinessService() {
        return null;
    }

    public ConfLockService getConfLockService() {
        return null;
    }

    public ConfMember getInviter() {
        return null;
    }

    public ConfMember getMember(Filter<ConfMember> filter) {
        return null;
    }

    public ConfMember getMemberByPid(String pid) {
        return null;
    }

    public ConfMember getPublisher(String streamId) {
        return null;
    }

    public ConfMember getRemoteMember() {
        return null;
    }

    public ConfSessionState getAccessInfo() {
        return null;
    }

    public ConfStream getStream(String streamId) {
        return null;
    }

    public ConfType getConfType() {
        // Derived the same way as getConfId, so it is null until the conference info exists.
        ConfInfo info = getConfInfo();
        return info == null ? null : info.getConfType();
    }

    public CreateConfResultObject getCreateConfResult() {
        return null;
    }

    public EngineType getEngineType() {
        return null;
    }

    public IAudioDeviceCtl getAudioDeviceCtl() {
        return null;
    }

    public IAudioProcessCtl getAudioProcessCtl() {
        return null;
    }

    public List<ConfStream> getStreamList(ConfMember member) {
        return null;
    }

    public List<ConfStream> getStreamList(UserAgent agent) {
        return null;
    }

    /**
     * Returns the live protected list rather than a copy.
     */
    public List<IConfSession.ConfChangeListener> getConfChangeListeners() {
        return confChangeListeners;
    }

    public MicStatus getMicStatus() {
        return null;
    }

    public MoziConfInfoConfigModel getConfInfoConfig() {
        return null;
    }

    public NetworkQuality getNetworkQuality() {
        return null;
    }

    public NetworkType getNetworkType() {
        return null;
    }

    public PublishService getPublishService() {
        return null;
    }

    public RenderService getRenderService() {
        return null;
    }

    public String getConfConfig() {
        return null;
    }

    public String getEndedReason() {
        return null;
    }

    public String getLogDirPath() {
        return null;
    }

    public String getServerIp() {
        return null;
    }

    public SubscribeService getSubscribeService() {
        return null;
    }

    public boolean isP2P() {
        return false;
    }

    /**
     * The base records nothing and reports false, meaning no sub-status was taken.
     */
    public boolean updateSubStatus(ConfMember.AttendState attendState, int subStatus) {
        return false;
    }

    public int getEndedCode() {
        return 0;
    }

    public void accept(AcceptOptions request, DDCallback callback) {
        // The step fails at once with a state error rather than leaving the callback unanswered.
        // createConf, invite, joinInternal, startPreview and toggleCamera behave the same way in
        // the base.
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no conference"));
    }

    public void activeAudioRecord(boolean isActive) {
    }

    public void addBatchMemberListener(IConfSession.BatchMemberListener listener) {
    }

    public void addSyncConfInfoListener(IConfSession.SyncConfInfoListener listener) {
    }

    public void collectStats(Map<String, String> map, Map<String, Double> map2) {
    }

    public void createConf(CreateConfRequest createConfRequest, DDCallback dDCallback) {
        unnamed.CallbackDispatcher.notifyFail(dDCallback, unnamed.ConfError.stateError("no conference"));
    }

    public void enableAudioPlay(boolean isEnable) {
    }

    public void grantAudioRecordPermission() {
    }

    public void invite(InviteRequest request, DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no conference"));
    }

    public void joinInternal(DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no conference"));
    }

    public void leave(LeaveRequest request) {
        // The request's code and reason are not read here; every leave overload ends in leave().
        leave();
    }

    public void leave(int code, String reason) {
        // Wraps the code and reason in a LeaveRequest, so both overloads share the single path
        // through leave(LeaveRequest) to leave().
        leave(new LeaveRequest(code, reason));
    }

    /** Takes the create request, then calls the members in. */
    public void makeCall(CreateConfRequest request, DDCallback callback) {
        // prepareCall has to run first, because it stores the create request that
        // makeCall(callback) then works from; a caller holding a request passes it once here
        // instead of making both calls.
        prepareCall(request);
        makeCall(callback);
    }

    public void muteAudioRender(boolean enable) {
    }

    public void onCreateConfResult(CreateConfResultObject ret) {
    }

    /**
     * An empty hook in the base; joinChannel is the one caller of it shown here.
     */
    public void onEngineReady() {
    }

    /** The stage changed: the stage listeners are told (a session adds its own steps before calling this). */
    public void onStateChanged(ConfState oldState, ConfState newState) {
        // Iterates a snapshot of the list, so a listener removed during this loop is still told of
        // this one change.
        for (ConfStateListener listener : stateListeners) {
            listener.onStateChange(oldState, newState);
        }
    }

    public void playTone(int toneIndex, boolean playback) {
    }

    public void queryParticipantInfo(String sessionId) {
    }

    public void registerCommandReceiver(CommandReceiver commandReceiver) {
    }

    public void removeBatchMemberListener(IConfSession.BatchMemberListener batchMemberListener) {
    }

    public void removeMemberListener(IConfSession.MemberListener memberListener) {
    }

    public void removeSyncConfInfoListener(IConfSession.SyncConfInfoListener syncConfInfoListener) {
    }

    public void reportSelfStatus(Integer... statusTypes) {
        // Builds a SelfStatus with null as its first argument and the given types. Called with no
        // arguments, the varargs array is empty rather than null.
        reportSelfStatus(new SelfStatus(null, statusTypes));
    }

    public void reportSelfStatus(SelfStatus selfStatus) {
        // Passes null as the second argument to the two-argument overload, where the actual
        // reporting happens.
        reportSelfStatus(selfStatus, null);
    }

    public void setAudioRecordEnabled(boolean enable) {
    }

    public void setCameraOrientation(int orientation) {
    }

    public void setCellularStrategy(CellularStrategy cellularStrategy) {
    }

    public void setConfInfoConfig(MoziConfInfoConfigModel moziConfInfoConfigModel) {
    }

    public void setConfMediaFlag(int mask, long flag) {
    }

    public void setConfRpcService(IConfRpcService confRpcService) {
    }

    public void startPreview(IConfRender confRender, DDCallback callback) {
        // Fails at once with the same "no conference" state error as accept, so a preview callback
        // always gets an answer.
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no conference"));
    }

    public void switchBizType(String bizType) {
    }

    public void switchCamera() {
    }

    public void switchCamera(boolean frontFacing) {
    }

    public void switchCamera(SwitchCameraRequest request) {
    }

    public void syncConfInfo(MoziConfInfoModel moziConfInfoModel, boolean fullList) {
    }

    public void toggleCamera(CameraToggleRequest request, DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no conference"));
    }

    /**
     * A no-op in the base: the filter is never applied and no member's video changes.
     */
    public void toggleMemberVideo(Filter<ConfMember> filter, boolean isOpen, String source, ConfMember.StateCause stateCause) {
    }

    public void toggleMic(boolean enabled, MicToggleSource fromType) {
    }

    public void unregisterCommandReceiver(CommandReceiver commandReceiver) {
    }

    public void updateVideoTrack(boolean publish) {
    }
}
