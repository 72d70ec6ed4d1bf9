/*
 * Drives one conference session from creating or joining a room through connecting the media
 * client to leaving it, and extends ConfSessionImpl with the RPC and media-client steps. makeCall
 * creates the conference through createConf and then joins, while joinMcs and connectMcs fetch
 * access info once, cache it in accessInfo and connect mcsClient. Callers waiting on a connection
 * are queued in callbacks so that only one connection attempt runs at a time. leaveConf records
 * endCode and endedReason, tells the server when the conference was live, then calls destroy().
 * Every method first consults the shared $surgeonFlag hook and hands the whole call to
 * surgeon$dispatch when InstrumentAPI reports support for its key.
 */
package com.alibaba.android.mozisdk.mozi.session;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.ISelfStatusReporter;
import com.alibaba.android.mozisdk.conf.ConfMemberManager;
import com.alibaba.android.mozisdk.conf.MicToggleOptions;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject;
import com.alibaba.android.mozisdk.conf.service.ServiceProvider;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.RtcStream;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziLeaveConfResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.UserDeviceDTO;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.statistic.StatisticManager;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.Filter;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import owt.base.NetworkEnv;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioProcessCtl;
import unnamed.AntiFraudInfo;
import unnamed.ConfController;
import unnamed.ConfigSessionState;
import unnamed.IdGenerator;
import unnamed.MemberListUtils;
import unnamed.ProtocolVersions;
import unnamed.SessionLogger;
import unnamed.ConfError;
import unnamed.StatRecord;
import unnamed.ConfSessionState;
import unnamed.CallbackDispatcher;
import unnamed.CommandBus;
import unnamed.ConfTracker;
import unnamed.LeaveRequest;
import unnamed.StringUtils4;
import unnamed.ConfFeatureChecker;

public class MoziConfSession extends ConfSessionImpl implements McsClientInterface.McsClientObserver, IConfSession.MemberListener, McsClientInterface.PipStreamObserver {
    /**
     * Hook checked at the start of every method here; when InstrumentAPI.support accepts it for a
     * method's key, that method's body is skipped entirely.
     */
    private static transient ISurgeon $surgeonFlag;
    public final boolean autoJoinEnabled;

    /**
     * Reporter of this participant's own status; nothing shown here reads or sets it.
     */
    public ISelfStatusReporter selfStatusReporter;
    /**
     * Set to true by joinMcs when it starts a connection, and checked so that later joinMcs calls
     * only queue their callback instead of connecting again.
     */
    public boolean cameraPublishFlag;
    public boolean sessionFlag;
    /**
     * Last leave code passed to leaveConf, also used there to decide whether the server must be
     * told about the leave.
     */
    public int endCode;
    public String endedReason;
    /**
     * Must be set before makeCall, which throws IllegalStateException when it is null.
     */
    public CreateConfRequest createRequest;
    /**
     * Used by connectMcs as the fallback source of the conference password.
     */
    public JoinConfRequest joinConfRequest;
    /**
     * When it already holds a create result, makeCall skips createConf and goes straight to
     * joining.
     */
    public AntiFraudInfo antiFraudInfo;
    /**
     * Starts as Unknown and is written into the stats map under "network_interface" by
     * collectStats.
     */
    public NetworkEnv networkEnv = NetworkEnv.Unknown;
    @NonNull
    public ConfInfo confInfo;
    public IConfRpcService confRpcService;
    public ServiceProvider serviceProvider;
    /**
     * Access info cached after the first successful getAccessInfo RPC, so later connectMcs calls
     * connect without another RPC; getConfConfig reads its config only when it is a
     * ConfigSessionState.
     */
    public ConfSessionState accessInfo;
    public CommandBus commandBus;
    public ConfController joinCoordinator;
    /**
     * Media connection client, dereferenced without a null check by connectMcs, joinMcs and
     * getPublisher.
     */
    public McsClientInterface mcsClient;
    public ConfMemberManager memberManager;
    /**
     * Callbacks of joinMcs calls waiting on the single running connection attempt; emptied after
     * each success or failure.
     */
    public List<DDCallback> callbacks = new LinkedList<>();

    public SessionLogger logger = new SessionLogger("MoziConfSession", true);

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
                    if (!MoziConfSession.this.getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ANTI_FRAUD) || confError.getCode() != 50533) {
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
        int i = leaveRequest.code;
        this.endCode = i;
        this.endedReason = leaveRequest.reason;
        // the server is only told about the leave for a live conference and a non-local end code
        boolean z = true;
        int i2;
        if (TextUtils.isEmpty(getConfId())
                || getState() != IConfSession.ConfState.Running && getState() != IConfSession.ConfState.Calling
                || (i2 = this.endCode) == 65200 || i2 == 10002 || i2 == 10006) {
            z = false;
        }
        // The tracker is told whether a server leave was sent, before any RPC starts.
        ConfTracker.getInstance().onLeave(this, i, z);
        if (z) {
            MoziLeaveConfModel moziLeaveConfModel = new MoziLeaveConfModel();
            moziLeaveConfModel.conferenceId = getConfId();
            moziLeaveConfModel.participantId = getSessionId();
            // The session's error code is sent as the sub-status.
            moziLeaveConfModel.subStatus = getErrorCode();
            // Leave code 10016 marks the leave as caused by another device.
            if (10016 == i) {
                moziLeaveConfModel.multiDeviceLeave = Boolean.TRUE;
            }
            // Codes 10015 and 65613 explicitly send hangUpPhone as false; other codes leave the
            // field unset.
            if (i == 10015 || i == 65613) {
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
                public void onException(String str, String str2, Throwable th) {
                    ISurgeon surgeon2 = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon2, "-991803755")) {
                        surgeon2.surgeon$dispatch("-991803755", new Object[]{this, str, str2, th});
                        return;
                    }
                    ConfError confError = ConfError.fromRpc(str, str2);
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
        if (!z) {
            finishLeave();
        }
    }

    @Override
    public void collectStats(Map<String, String> map, Map<String, Double> map2) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-338224064")) {
            surgeon.surgeon$dispatch("-338224064", new Object[]{this, map, map2});
            return;
        }
        super.collectStats(map, map2);
        this.serviceProvider.collectStats(map, map2);
        if (this.mcsClient != null) {
            this.mcsClient.collectStats(map, map2);
        }
        if (map != null) {
            map.put("network_interface", String.valueOf(this.networkEnv));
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
    public ConfMember getPublisher(String str) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-339291288")) {
            return (ConfMember) surgeon.surgeon$dispatch("-339291288", new Object[]{this, str});
        }
        RtcStream stream = this.mcsClient.getStream(str);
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
                    if (confError != null && confError.getCode() == 50401) {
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
     * toggleMic, for example i = 1 gives z2 = false and calls toggleMic(false, ...), while i = 0
     * does nothing.
     */
    public final void muteAll(int i) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "27124758")) {
            surgeon.surgeon$dispatch("27124758", new Object[]{this, new Integer(i)});
        } else if (getState() != IConfSession.ConfState.Running) {
            DDLog.info("MoziConfSession", "muteAll not running");
        } else {
            boolean z = false;
            // the lowest bit of the flags requests muting
            boolean z2 = (i & 1) == 0;
            if (!z2) {
                // With MUTE_EXCLUDE_TRANSLATOR on, translators are exempt; otherwise hosts are
                // exempt. In both cases a participant that is not publishing is left alone.
                if (getSessionConfig().getProperty(SessionConfig.GrayKey.MUTE_EXCLUDE_TRANSLATOR)) {
                    if (!MemberListUtils.isSelfTranslator(this) && getSelf().getPublishState() != ConfMember.PublishState.NotPublish) {
                        // Inside this branch z2 is always false, so the third MicToggleOptions
                        // argument equals isLargeConf().
                        if (isLargeConf() && !z2) {
                            z = true;
                        }
                        toggleMic(z2, new MicToggleOptions(ConfMember.StateCause.Mic_MuteAll, false, z));
                    }
                } else if (!getSelf().isHost(true) && getSelf().getPublishState() != ConfMember.PublishState.NotPublish) {
                    // Same rule as the translator branch: the third option is true exactly for
                    // large conferences.
                    if (isLargeConf() && !z2) {
                        z = true;
                    }
                    toggleMic(z2, new MicToggleOptions(ConfMember.StateCause.Mic_MuteAll, false, z));
                }
            }
        }
    }
}
