package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.conf.service.confrpc.IConfRpcService;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.mozi.client.McsClientInterface;

import owt.base.OwtSessionConfig;

/**
 * One conference as the conference engine runs it; each member is added by the part whose callers need it.
 */
public interface IConfSession {
    /** Whether this device's microphone is on in the conference. */
    boolean isMicOpen();

    /** Leaves the conference; the others stay in it. A session with no conference has nothing to leave. */
    default void leave() {
    }

    /** Ends the conference for every member (the host's call). A session with no conference has nothing to end. */
    default void terminate() {
    }

    /** The conference id; null until the conference is created. */
    default String getConfId() {
        return null;
    }

    /** The media room id; null until the media room is joined. */
    default String getRoomId() {
        return null;
    }

    /** The media client of the conference; null while no media client runs. */
    default McsClientInterface getMcsClient() {
        return null;
    }

    /** Values this device keeps beside the conference. */
    ValueExtension getLocalExtension();

    /** The media engine's switches for this conference; null while no media engine runs. */
    default OwtSessionConfig getOwtSessionConfig() {
        return null;
    }

    /** What the server told of the conference; null until it answered. */
    default ConfInfo getConfInfo() {
        return null;
    }

    /** The conference's RPC calls to the conference server; null while no conference runs. */
    default IConfRpcService getConfRpcService() {
        return null;
    }

    /** Where the conference stands; null while no conference runs. */
    default ConfState getState() {
        return null;
    }

    /** This device's own member; null until the conference has one. */
    default ConfMember getSelf() {
        return null;
    }

    /** The conference's service of the given type; null when the conference has none. */
    default <T> T getAPI(Class<T> api) {
        return null;
    }

    /** The conference's gray switches; null while no conference runs. */
    default com.alibaba.android.mozisdk.SessionConfig getSessionConfig() {
        return null;
    }

    /** Tells the listener of members joining, leaving and changing; a session with no conference has none to tell. */
    default void addMemberListener(MemberListener listener) {
    }

    /** Tells the listener of the member list after each update of it from the server, and stops telling it. */
    default void addBatchMemberListener(BatchMemberListener listener) {
    }

    default void removeBatchMemberListener(BatchMemberListener listener) {
    }

    /** The members the filter keeps (all with no filter); empty while no conference runs. */
    default java.util.List<ConfMember> getMemberList(com.alibaba.android.mozisdk.utils.Filter<ConfMember> filter) {
        return java.util.Collections.emptyList();
    }

    /** What the user chose before entering; null when nothing was chosen. */
    default ConfPreset getConfPreset() {
        return null;
    }

    /** This device's media; null while no media engine runs. */
    default com.alibaba.android.mozisdk.mozi.session.MediaControl getMediaControl() {
        return null;
    }

    /** This device's media states as the conference knows them; null while no conference runs. */
    default MediaStatus getMediaStatus() {
        return null;
    }

    /** Whether the conference is a large one (its members' states are not all pushed). */
    default boolean isLargeConf() {
        return false;
    }

    /** Reports this device's own states to the server; a session with no conference has nothing to report. */
    default void reportSelfStatus(unnamed.SelfStatus status, com.alibaba.android.mozisdk.utils.DDCallback<com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel> callback) {
    }

    /** What the conference's business decides for it; null when no business has a say. */
    default com.alibaba.android.mozisdk.conf.biz.ConfBizDelegate getConfBizDelegate() {
        return null;
    }

    /** The members the session keeps; null while no conference runs. */
    default ConfMemberManager getSessionMembers() {
        return null;
    }

    /** The record of the conference's steps (publish, mix); null while no conference runs. */
    default unnamed.ConfController getSessionRecord() {
        return null;
    }

    // teleconf plugin
    /** Whether this device's camera is open in the conference (its own member says so). */
    default boolean isCameraOpen() {
        ConfMember self = getSelf();
        return self != null && self.isCameraOpen();
    }

    /** The conference's camera capture; null when it has none. */
    default com.alibaba.android.mozisdk.conf.service.CaptureService getCaptureService() {
        return getAPI(com.alibaba.android.mozisdk.conf.service.CaptureService.class);
    }

    /** Keeps the media state to bring back later (e.g. the camera a call closed). */
    default void saveMediaStatus(unnamed.MediaStatusRequest request) {
        unnamed.MediaStatusRequest.save(this, request);
    }

    /** Brings back the media state kept last: reopens the camera if it was open; once. */
    default void restoreSaveStatus() {
        unnamed.MediaStatusRequest saved = unnamed.MediaStatusRequest.take(this);
        if (saved != null && saved.isCameraOpen()) {
            toggleCamera(true);
        }
    }

    /** The conference's screen cast; null when it has none. */
    default com.alibaba.android.mozisdk.conf.service.ScreencastService getScreencastService() {
        return getAPI(com.alibaba.android.mozisdk.conf.service.ScreencastService.class);
    }

    /** Whether the conference is a large one; withPending: also while the server has yet to say (no such state kept here). */
    default boolean isLargeConf(boolean withPending) {
        return isLargeConf();
    }

    /** Tells the listener of the conference's stage changes; a session with no conference has none to tell. */
    default void addConfStateListener(ConfStateListener listener) {
    }

    // asr entry
    /** Stops telling the listener (as addConfStateListener, nothing is kept here). */
    default void removeConfStateListener(ConfStateListener listener) {
    }

    /** Told when the conference passes from one stage to another. */
    // flash minutes recording
    /** The values the server keeps for this conference. */
    default ValueExtension getRemoteExtension() {
        return null;
    }

    /** The local microphone volume; null while unknown. */
    default Integer getLocalAudioVolume() {
        return null;
    }

    default void toggleCamera(boolean open) {
    }

    // pre-join
    /** Turns the camera on or off for the given cause (as toggleCamera(open)). */
    default void toggleCamera(boolean open, ConfMember.StateCause cause) {
        toggleCamera(open);
    }

    /** Turns this device's microphone on or off; the self member follows. */
    default void toggleMic(boolean enabled, MicToggleSource fromType) {
    }

    /** Turns the camera on or off for the given cause and tells the callback (may be null). */
    default void toggleCamera(boolean open, ConfMember.StateCause cause, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        toggleCamera(open, cause);
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** Takes in what the server told of the conference (a null model changes nothing). */
    default void syncConfInfo(com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel model) {
        ConfInfo info = getConfInfo();
        if (info != null && model != null) {
            info.confInfoModel = model;
        }
    }

    // create page
    /** Whether the session's conference was created: a session made ahead (newBlankConf) is not until it is activated. */
    default boolean isActivated() {
        return getConfId() != null;
    }

    /** Leaves the conference and frees the session. */
    default void destroy() {
        leave();
    }

    default void addSessionEventListener(SessionEventListener listener) {
    }

    /** Told of the conference's quality events and of losing its server. */
    interface SessionEventListener {
        void onEvent(com.alibaba.android.mozisdk.statistic.Event event);

        void onServerDisconnected();
    }

    /** Why the session was made: the user calls (creates) it, joins it, or it rings in. */
    enum ConfCause {
        Call,
        Join,
        Incoming,
        // session: not yet told
        Unknown
    }

    interface ConfStateListener {
        void onStateChange(ConfState oldState, ConfState newState);
    }

    /** Told of the conference's members. */
    interface MemberListener {
        void onMemberStateChange(ConfMember.StateChangeEvent event);

        void onMemberAdd(ConfMember member);

        void onMemberRemove(ConfMember member);
    }

    /** The stages of a conference, in the order it passes them. */
    enum ConfState {
        Init,
        Calling,
        Incoming,
        Creating,
        CreateFailed,
        Joining,
        Running,
        Ended
    }

    // controls
    /** This device's entry in the media room; null until joined. */
    default String getSessionId() {
        return null;
    }

    /** The member with the user id; null when the conference has none. */
    default ConfMember getMember(String uid) {
        for (ConfMember member : getMemberList(null)) {
            if (uid != null && uid.equals(member.getUid())) {
                return member;
            }
        }
        return null;
    }

    /** Who called this device into the conference; null when it was not called. */
    default ConfMember getCaller() {
        return null;
    }

    /** Keeps the conference's media flags (bit 0: every member muted). */
    default void setConfMediaFlag(int flag) {
        ConfInfo info = getConfInfo();
        if (info != null) {
            info.mediaFlag = flag;
            info.muteAll = (flag & 1) != 0;
        }
    }

    /** Sends the command to the conference's members; a session with no conference fails it. */
    default void sendCommand(ConfCommand command, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        if (callback != null) {
            callback.onFail(unnamed.ConfError.stateError("no conf session"));
        }
    }

    /** Handles a command that reached this device; a session with no conference has none to handle. */
    default void receiveCommand(ConfCommand command) {
    }

    // settings menu
    /** Whether the conference has the paid function: the server marks it "true" under its key. */
    default boolean isBizFunctionEnabled(com.alibaba.android.teleconf.mozi.biz.purchase.ConfBizFunction function) {
        com.alibaba.android.mozisdk.framework.extension.ValueExtension remote = getRemoteExtension();
        return function != null && remote != null && "true".equals(remote.getString(function.getKey()));
    }

    // engine
    /** This session object's own id (one conference may be held by several sessions in turn); null when none. */
    default String getInstanceUuid() {
        return null;
    }

    /** Marks the session as the engine's current one; a session with no conference keeps no mark. */
    default void setActivated(boolean activated) {
    }

    /** Whether both sides of a peer-to-peer call dialled each other at once. */
    default boolean isCallEach() {
        return false;
    }

    /** Ends the conference for every member with the code (as terminate()). */
    default void terminate(int code) {
        terminate();
    }

    /** Leaves the conference with the code (as leave()). */
    default void leave(int code) {
        leave();
    }

    /** Turns down the conference that rang in (as leave()). */
    default void reject(unnamed.RejectReason reason) {
        leave();
    }

    /** Calls the conference's members in; a session with no conference fails it. */
    default void makeCall(com.alibaba.android.mozisdk.utils.DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no conf session"));
    }

    /** Joins the conference the request names; a session with no conference fails it. */
    default void join(com.alibaba.android.mozisdk.request.JoinConfRequest request, com.alibaba.android.mozisdk.utils.DDCallback callback) {
        unnamed.CallbackDispatcher.notifyFail(callback, unnamed.ConfError.stateError("no conf session"));
    }

    // session
    /** Told when the conference is locked or unlocked and when its business type changes. */
    interface ConfChangeListener {
        void onLockStatusChange(ConfInfo.LockStatus oldStatus, ConfInfo.LockStatus newStatus);

        void onBizTypeChange(String oldBizType, String newBizType);
    }

    /** Told when the conference's media flags (bit 0: everyone muted) change. */
    interface MediaStateListener {
        void onConfMediaFlagChange(int oldFlag, int newFlag);
    }

    /** Told when one of the host's control settings changes; override what is needed. */
    class ControlSettingListener {
        public void onControlSettingChanged(com.alibaba.android.mozisdk.conf.control.ControlType controlType,
                com.alibaba.android.mozisdk.conf.control.ControlSetting oldSetting,
                com.alibaba.android.mozisdk.conf.control.ControlSetting newSetting) {
        }
    }

    /** Told once per member-list update with the whole list. */
    interface BatchMemberListener {
        void onMembersUpdated(java.util.List<ConfMember> members);
    }

    /** Told when a sync of the conference's info starts and when it is done. */
    interface SyncConfInfoListener {
        void onSyncStart();

        void onSyncFinished();
    }
}
