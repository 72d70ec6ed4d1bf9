/*
 * Keeps one conference's local state in step with server snapshots and media-client events, and
 * passes user actions (camera, mic, commands, leave, terminate) on to the media control, mic
 * controller and control service. The main path is syncConfInfo. It drops stale snapshots, sets
 * the large-conference flag, merges the model into confInfo, applies media flags and extensions,
 * then syncMembers updates the member manager and walks every remote participant. Publish state of
 * remote members comes from the media client's streams in updatePublishState, which then lets
 * refreshRemoteState move a one-to-one call forward. Shared mutable state is confInfo,
 * largeConfFlag, savedCameraState and appJoined.
 */
package com.alibaba.android.mozisdk.mozi.session;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfCommand;
import com.alibaba.android.mozisdk.conf.ConfInfo;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.ConfSessionImpl;
import com.alibaba.android.mozisdk.conf.ConfStream;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.MicController;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.conf.biz.ConfBizDelegate;
import com.alibaba.android.mozisdk.conf.ConfMemberManager;
import com.alibaba.android.mozisdk.conf.MicToggleSource;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.conf.service.ServiceProvider;
import com.alibaba.android.mozisdk.mozi.client.CellularStrategy;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;
import com.alibaba.android.mozisdk.mozi.client.MoziParticipant;
import com.alibaba.android.mozisdk.mozi.client.MoziRemoteStream;
import com.alibaba.android.mozisdk.mozi.client.RtcParticipant;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoConfigModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.Filter;
import com.alibaba.android.mozisdk.utils.Visitor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import owt.base.McsCode;

import unnamed.ConfInfoConverter;
import unnamed.CollectionUtils;
import unnamed.StreamManager;
import unnamed.ConfController;
import unnamed.MemberListUtils;
import unnamed.DebugAssert;
import unnamed.SessionLogger;
import unnamed.StreamQuery;
import unnamed.MediaStatusRequest;
import unnamed.ConfError;
import unnamed.DebugFlags;
import unnamed.BizTypeFactory;
import unnamed.MapUtils;
import unnamed.IntConverter;
import unnamed.ConfSessionState;
import unnamed.CallbackDispatcher;
import unnamed.SelfStatus;
import unnamed.ConfTracker;
import unnamed.LeaveRequest;
import unnamed.StringUtils;
import unnamed.ConfFeatureChecker;

public class MoziConfSession extends ConfSessionImpl implements McsClientInterface.McsClientObserver, IConfSession.MemberListener, McsClientInterface.PipStreamObserver {
    /**
     * 是大会还是小会
     */
    public volatile Boolean largeConfFlag;
    public String endedReason;
    public ConfSessionState accessInfo;
    /**
     * Camera state held for restoreSaveStatus, which reads it once and then clears it.
     */
    public MediaStatusRequest savedCameraState;
    /**
     * While false, updateRemoteParticipant ignores participant updates.
     */
    public boolean appJoined;
    public SessionLogger logger = new SessionLogger("MoziConfSession", true);
    @NonNull
    public ConfInfo confInfo;
    public ConfController joinCoordinator;
    public ConfMemberManager memberManager;
    public StreamManager streamManager;
    public ConfBizDelegate bizDelegate;
    public McsClientInterface mcsClient;
    public MediaControl mediaControl;
    public ServiceProvider confStatusReporter;
    public MicController micController;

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
    public void sendCommand(ConfCommand conditionCommand, DDCallback<Void> callback) {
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
                DDLog.m("MoziConfSession", "syncConfInfo newLastModifyTime:" + moziConfInfoModel.lastModifyTime + " getLastModifyTime:" + confInfo.getLastModifyTime());
                return;
            }
        }
        // General staleness check: a positive timestamp older than the local one is skipped, for
        // example local 200 and incoming 150; equal timestamps and non-positive values pass
        // through.
        long lastModifyTime = IntConverter.toLong(moziConfInfoModel.lastModifyTime);
        if (lastModifyTime > 0 && lastModifyTime < confInfo.getLastModifyTime()) {
            DDLog.m("MoziConfSession", "skip syncConfInfo, new LastModifyTime:" + lastModifyTime + " local LastModifyTime:" + confInfo.getLastModifyTime());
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
                    DDLog.c("MoziConfSession", "showJoinAlertMessage", e);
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
}
