/*
 * Ties one conference to a media client, member manager, RPC service and publishing layer, and
 * turns app calls such as leave, terminate, camera toggle and camera switch into work on those
 * collaborators. Leave requests are posted to a background executor and routed through
 * dispatchLeave, so they finish after the call returns. Terminate either becomes a leave for
 * non-hosts or destroys the session and then closes or stops it. Camera toggles pass forbidden and
 * restricted checks, change the local camera, copy the result onto the self member, report it to
 * the server only when local and server state differ, and mute the published camera track to
 * match.
 */
package com.alibaba.android.mozisdk.mozi.session;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.TrackType;
import com.alibaba.android.mozisdk.conf.CameraToggleRequest;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfMemberManager;
import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.ISelfStatusReporter;
import com.alibaba.android.mozisdk.conf.NetworkType;
import com.alibaba.android.mozisdk.conf.SelfStatusReporterImpl;
import com.alibaba.android.mozisdk.conf.biz.ConfBizDelegate;
import com.alibaba.android.mozisdk.conf.meetinggroup.MeetingGroupService;
import com.alibaba.android.mozisdk.conf.service.PublishService;
import com.alibaba.android.mozisdk.conf.service.ServiceProvider;
import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import java.util.HashMap;
import java.util.Map;

import owt.base.McsCode;
import owt.base.MediaConstraints;
import owt.base.NetworkEnv;
import unnamed.AntiFraudInfo;
import unnamed.AppLog2;
import unnamed.BackgroundExecutor;
import unnamed.CallbackDispatcher;
import unnamed.CommandBus;
import unnamed.Connector;
import unnamed.ConfController;
import unnamed.ConfError;
import unnamed.ConfTracker;
import unnamed.IntConverter;
import unnamed.LeaveRequest;
import unnamed.SelfStatus;
import unnamed.SessionEvent;
import unnamed.SessionLogger;
import unnamed.StreamManager;
import unnamed.SwitchCameraRequest;

/**
 * Also observes the media client, member changes and pip streams, so its callbacks are driven by
 * those sources as well as by direct app calls.
 */
public class MoziConfSession extends ConfSessionImpl implements McsClientInterface.McsClientObserver,
        IConfSession.MemberListener, McsClientInterface.PipStreamObserver {

    /**
     * Null until the first reportSelfStatus call, which creates it lazily and then reuses it for
     * every later report.
     */
    public ISelfStatusReporter selfStatusReporter;
    public CreateConfRequest createConfRequest;
    /**
     * Assigned through the static setJoinCoordinator helper, which returns the controller it
     * stores.
     */
    public ConfController joinCoordinator;
    /**
     * Holds the code passed to terminate; it is written just before destroy() runs, so it is
     * already set during teardown.
     */
    public int endCode;
    /**
     * Written through setAppJoined, which returns the value it stores so the call can sit inside
     * an expression.
     */
    public boolean appJoined;
    public boolean joinNotified;

    @NonNull
    public ConfPreset preset = new ConfPreset();
    public NetworkType networkType = NetworkType.Unknown;
    public NetworkEnv networkEnv = NetworkEnv.Unknown;
    public SessionLogger logger = new SessionLogger("MoziConfSession", true);
    public Context context;

    @NonNull
    public ConfInfo confInfo;

    public AntiFraudInfo antiFraudInfo;

    public ConfMemberManager memberManager;
    public Connector connector;
    public ConfBizDelegate bizDelegate;
    public McsClientInterface mcsClient;

    public IConfRpcService confRpcService;

    public CommandBus commandBus;
    public IHeartBeat heartBeat;
    public StreamManager streamManager;
    public MediaControl mediaControl;
    public ServiceProvider confStatusReporter;
    public boolean cameraRestricted;

    /**
     * Inputs for building a session: config and confInfo must be set, while preset and cause may
     * be null.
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
    public void makeCall(final DDCallback callback) {
        logger.log("makeCall");
        DDLog.e("MoziConfSession", "make call");
        makeCall2(new DDCallback() {
            @Override
            public void onFail(ConfError error) {
                DDLog.e("MoziConfSession", "make call failed, " + ConfError.describe(error));
                CallbackDispatcher.fail(callback, error);
            }

            @Override
            public void onSuccess(Object data) {
                DDLog.e("MoziConfSession", "make call success");
                CallbackDispatcher.success(callback, null);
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

}
