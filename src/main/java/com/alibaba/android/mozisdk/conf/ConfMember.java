package com.alibaba.android.mozisdk.conf;

import com.alibaba.android.mozisdk.framework.extension.ValueExtension;

/**
 * One member of a conference as the conference engine keeps it; each member is added by the part whose
 * callers need it.
 */
public class ConfMember {
    private final ValueExtension remoteExtension = new ValueExtension();

    /** The values the server keeps for this member (other members and the host write them). */
    public ValueExtension getRemoteExtension() {
        return remoteExtension;
    }

    protected int role;

    /** The member's role number in the conference, as the server names it. */
    public int getRole() {
        return role;
    }

    /** Takes the member's new role; the state listeners are told when it changes. */
    public void setRole(int role) {
        if (this.role != role) {
            this.role = role;
            notifyStateChange(StateType.Role);
        }
    }

    protected boolean host;

    /** Whether this member hosts the conference: role 3, which the caller takes when it calls (MoziConfSession.prepareCall). */
    public boolean isHost() {
        return host || role == 3;
    }

    /** Why a member's mic or camera changed. */
    public enum StateCause {
        Mic_Host,
        // pre-join
        Unknown,
        Self,
        Mic_MuteAll,
        Mic_BizConfig,
        Mic_JoinAuto,
        Mic_OpenLimit,
        Mic_OpenLimit_ForReason,
        // session
        Camera_Host,
        Camera_MultiClient,
        Forbidden,
        LocalOnly,
        Other
    }

    protected boolean creator;

    /** Whether this member created the conference. */
    public boolean isCreator() {
        return creator;
    }

    // permissions
    private final UserAgent agent = new UserAgent();
    private final java.util.Map<String, unnamed.PermissionInfo> permissions = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.List<PermissionChangeListener> permissionListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Who this member is. */
    public UserAgent getAgent() {
        return agent;
    }

    /** The member's user id. */
    public String getUid() {
        return agent.userId;
    }

    /** The member's permission of the key; null when the member holds none of it. */
    public unnamed.PermissionInfo getPermissionInfo(String permissionKey) {
        return permissionKey == null ? null : permissions.get(permissionKey);
    }

    /** Sets the member's permission of the key (null: removes it) and tells the listeners of the change. */
    public void putPermissionInfo(String permissionKey, unnamed.PermissionInfo info) {
        unnamed.PermissionInfo old = info == null ? permissions.remove(permissionKey) : permissions.put(permissionKey, info);
        for (PermissionChangeListener listener : permissionListeners) {
            listener.onPermissionChange(permissionKey, old, info);
        }
    }

    public void addPermissionListener(PermissionChangeListener listener) {
        if (listener != null) {
            permissionListeners.add(listener);
        }
    }

    /** Told when one of the member's permissions changes. */
    public interface PermissionChangeListener {
        void onPermissionChange(String permissionKey, unnamed.PermissionInfo oldPermission, unnamed.PermissionInfo newPermission);
    }

    /** What of a member changed. */
    public enum StateType {
        Role,
        Attend,
        SessionId,
        MultiClientInfo,
        // create page
        Camera,
        Mic
    }

    /** A change of one member's state. */
    public static class StateChangeEvent {
        private final ConfMember member;
        private final StateType stateType;

        public StateChangeEvent(ConfMember member, StateType stateType) {
            this.member = member;
            this.stateType = stateType;
        }

        public ConfMember getMember() {
            return member;
        }

        public StateType getStateType() {
            return stateType;
        }

        // create page
        /** As getStateType. */
        public StateType getType() {
            return stateType;
        }
    }

    private final java.util.Map<String, Object> localExtension = new java.util.concurrent.ConcurrentHashMap<>();
    protected boolean confPstnUser;
    protected boolean externalUser;

    /** Values this device keeps for the member (e.g. its resolved profile); never sent. */
    public java.util.Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    /** Whether the member joined by phone (PSTN) rather than with the app. */
    public boolean isConfPstnUser() {
        return confPstnUser;
    }

    /** Whether the member is from outside the user's organisations. */
    public boolean isExternalUser() {
        return externalUser;
    }

    // mic
    protected int serverMicStatus;
    protected boolean micOpen;
    protected StateCause micCause;
    protected AttendState attendState = AttendState.Active;

    /** The mic state the server last recorded for this member: 2 open, 1 closed, 0 not told. */
    public int getServerMicStatus() {
        return serverMicStatus;
    }

    public boolean isMicOpen() {
        return micOpen;
    }

    public StateCause getMicCause() {
        return micCause;
    }

    /** Opens or closes the member's mic for the cause; the state listeners are told when it changes. */
    public void setMicOpen(boolean open, StateCause cause) {
        boolean changed = micOpen != open;
        micOpen = open;
        micCause = cause;
        if (changed) {
            notifyStateChange(StateType.Mic);
        }
    }

    /** Whether this member hosts the conference; withCoHost: a co-host counts as well (no co-hosts are kept here). */
    public boolean isHost(boolean withCoHost) {
        return isHost();
    }

    public AttendState getAttendState() {
        return attendState;
    }

    /** Where a member stands in the conference. */
    public enum AttendState {
        Active,
        Left,
        Inviting,
        // member list
        InviteFailed
    }

    // controls
    /** Whether this member is this device's own. */
    public boolean self;

    /** Takes the member's attend state; the state listeners are told when it changes. */
    public void setAttendState(AttendState attendState) {
        boolean changed = this.attendState != attendState;
        this.attendState = attendState;
        if (changed) {
            notifyStateChange(StateType.Attend);
        }
    }

    public boolean isSelf() {
        return self;
    }

    /** The member's entry in the media room. */
    public String getSessionId() {
        return agent.participantId;
    }

    // member list
    /** A member's raised hand or stepped-away state. */
    public enum ChatState {
        STATE_NONE,
        STATE_HAND_UP,
        STATE_LEAVE
    }

    /** What a member sends: nothing, the camera, or a shared screen. */
    public enum PublishState {
        None,
        VideoPublished,
        ScreenPublished,
        // session
        NotPublish,
        AudioPublished,
        CameraPublish
    }

    /** Told of the member's state changes. */
    public interface StateChangeListener {
        void onStateChange(StateChangeEvent event);
    }

    private final java.util.List<StateChangeListener> stateListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private ChatState chatState = ChatState.STATE_NONE;
    private PublishState publishState = PublishState.None;
    private int subCode;
    private boolean cameraOpen;
    /** Whether this is the signed-in user on another of their devices. */
    public boolean selfOtherDevice;

    public void addStateChangeListener(StateChangeListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeStateChangeListener(StateChangeListener listener) {
        stateListeners.remove(listener);
    }

    /** Tells the listeners the member's state of this type changed. */
    public void notifyStateChange(StateType type) {
        StateChangeEvent event = new StateChangeEvent(this, type);
        for (StateChangeListener listener : stateListeners) {
            listener.onStateChange(event);
        }
    }

    public ChatState getChatState() {
        return chatState;
    }

    public void setChatState(ChatState chatState) {
        this.chatState = chatState == null ? ChatState.STATE_NONE : chatState;
    }

    public PublishState getPublishState() {
        return publishState;
    }

    public void setPublishState(PublishState publishState) {
        this.publishState = publishState == null ? PublishState.None : publishState;
    }

    /** The server's detail of the member's state (e.g. 1 with InviteFailed: the invite was turned down). */
    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public boolean isCameraOpen() {
        return cameraOpen;
    }

    public void setCameraOpen(boolean cameraOpen) {
        boolean changed = this.cameraOpen != cameraOpen;
        this.cameraOpen = cameraOpen;
        if (changed) {
            notifyStateChange(StateType.Camera);
        }
    }

    public boolean isSelfOtherDevice() {
        return selfOtherDevice;
    }

    /** Whether the member joined from a SIP room system. */
    public boolean isSipUser() {
        return getAgent().isSipUser();
    }

    // teleconf plugin
    /** Third-party apps' data kept on this member (appId, key, custom data). */
    public final java.util.List<unnamed.ThirdPartyAppUserSetting> thirdPartyAppSettings = new java.util.concurrent.CopyOnWriteArrayList<>();

    public java.util.List<unnamed.ThirdPartyAppUserSetting> getThirdPartyAppSettings() {
        return thirdPartyAppSettings;
    }

    // engine
    /** The ring (a ringtone choice) this member shows the other side of a peer-to-peer call; null for the default. */
    public String ringAttachment;

    public void setRingAttachment(String ringAttachment) {
        this.ringAttachment = ringAttachment;
    }

    // session
    /** Where the member's voice comes in; the device's mic until the server tells otherwise. */
    public AudioInputState audioInputState = AudioInputState.Mic;
    /** The camera state the server last knew of the member: 2 open, 1 closed, 0 unknown. */
    public int serverCameraStatus;
    public StateCause cameraCause;
    /** The member's streams now published and their ids; null while none. */
    public PublishInfo publishInfo;

    public AudioInputState getAudioInputState() {
        return audioInputState;
    }

    public String getDeviceId() {
        return agent.deviceId;
    }

    public int getServerCameraStatus() {
        return serverCameraStatus;
    }

    /** Opens or closes the member's camera for the cause; the state listeners are told when it changes. */
    public void setCameraOpen(boolean cameraOpen, StateCause cause) {
        this.cameraCause = cause;
        setCameraOpen(cameraOpen);
    }

    /** The host opens or closes another member's video (source: who asked). */
    public void setVideoOpen(boolean open, String source, StateCause cause) {
        setCameraOpen(open, cause);
    }

    /** Takes the attend state with the server's sub-status (reason: why, for the log). */
    public void setAttendState(AttendState attendState, int subStatus, String reason) {
        setSubCode(subStatus);
        setAttendState(attendState);
    }

    public void setPublishInfo(PublishInfo publishInfo) {
        this.publishInfo = publishInfo;
        setPublishState(publishInfo == null ? PublishState.NotPublish : publishInfo.state);
    }

    /** What a member publishes and the ids of those streams. */
    public static class PublishInfo {
        public final PublishState state;
        public final java.util.Set<String> streamIds;

        public PublishInfo(PublishState state, java.util.Set<String> streamIds) {
            this.state = state;
            this.streamIds = streamIds;
        }
    }

    /** Builds a member of a session. */
    public static class Builder {
        private final ConfMember member = new ConfMember();

        public Builder(com.alibaba.android.mozisdk.conf.IConfSession session) {
        }

        public Builder uid(String uid) {
            member.agent.userId = uid;
            return this;
        }

        public ConfMember build() {
            return member;
        }
    }

    /** The stream id the member publishes under (with its publish state). */
    public String publicationId;

    public void setPublishState(PublishState publishState, String publicationId) {
        this.publicationId = publicationId;
        setPublishState(publishState);
    }

    /** Takes the member's entry in the media room (the state listeners are told when it changes). */
    public void setSessionId(String sessionId) {
        if (sessionId == null ? agent.participantId != null : !sessionId.equals(agent.participantId)) {
            agent.participantId = sessionId;
            notifyStateChange(StateType.SessionId);
        } else {
            agent.participantId = sessionId;
        }
    }
}
