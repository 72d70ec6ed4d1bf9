package com.alibaba.android.mozisdk.conf;

/**
 * What the conference server told of one conference; each member is added by the part whose callers
 * need it.
 */
public class ConfInfo {
    private final String roomCode;

    public ConfInfo(String roomCode) {
        this.roomCode = roomCode;
    }

    /** The code others join the conference with; empty or null when the server gave none. */
    public String getRoomCode() {
        return roomCode;
    }

    /** The kind of conference; null when the server did not tell it. */
    public ConfType confType;

    public ConfType getConfType() {
        return confType;
    }

    public boolean isGroupConf() {
        return confType == ConfType.GroupConf;
    }

    public boolean isMultiPartyConf() {
        return confType == ConfType.MultiPartyConf;
    }

    public boolean isLiveConf() {
        return confType == ConfType.LiveConf;
    }

    /** The server's model of the conference; null until the server told it. */
    public com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel confInfoModel;

    /** What the org's plan grants for transcription in this conference; null when not told. */
    public Integer asrCommerceValue;

    public com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel getConfInfoModel() {
        return confInfoModel;
    }

    /** Whether the host muted everyone; whether members may then unmute themselves; whether the host grants the mic. */
    public boolean muteAll;
    public boolean enableSelfUnmute;
    public boolean micGrant;
    /** From how many members on a joiner's mic is closed; null: never. */
    public Integer joinMuteThreshold;

    public boolean isMuteAll() {
        return muteAll;
    }

    /** Whether streams are mixed by the server on its own after publishing; whether a published stream is to be mixed at all. */
    public boolean asyncMix;
    public boolean streamMixEnabled;
    public boolean cameraMix;

    public boolean isAsyncMix() {
        return asyncMix;
    }

    public boolean isStreamMixEnabled() {
        return streamMixEnabled;
    }

    // controls
    /** Whether new members may still join. */
    public enum LockStatus {
        LOCK,
        UNLOCK
    }

    /** Whether members may still change their nick in the conference. */
    public enum NickLockStatus {
        LOCK,
        UNLOCK
    }

    /** The conference's media flags; bit 0 is set while every member is muted. */
    public int mediaFlag;
    /** The group conversation the conference belongs to; null for none. */
    public String cid;

    /** The media flags. */
    public int getMediaFlags() {
        return mediaFlag;
    }

    /** The group conversation id. */
    public String getCid() {
        return cid;
    }

    // pre-join
    /** Whether those joining may change their nick; null when nobody said. */
    public Boolean allowChangeNick;
    private com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel scheduleQueryResult;
    private com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel joinInfo;

    /** The schedule lookup's answer for a scheduled conference; null for others. */
    public com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel getScheduleQueryResult() {
        return scheduleQueryResult;
    }

    public void setScheduleQueryResult(com.alibaba.android.mozisdk.mozi.idl.models.MoziScheduleConfQueryResultModel result) {
        this.scheduleQueryResult = result;
    }

    /** The join-info answer fetched before joining; null when none was. */
    public com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel getJoinInfo() {
        return joinInfo;
    }

    public void setJoinInfo(com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel joinInfo) {
        this.joinInfo = joinInfo;
    }

    // transcription permission
    /** The organisation the conference belongs to ("orgId" in its ext info); 0 when none. */
    public long getOrgId() {
        if (orgId != 0) {
            return orgId;
        }
        if (confInfoModel == null || confInfoModel.extInfo == null) {
            return 0;
        }
        return unnamed.IntConverter.toLong(confInfoModel.extInfo.get("orgId"));
    }

    // settings menu
    /** The uid of who created the conference; 0 when the server did not tell it. */
    public long creatorUid;

    public long getCreatorUid() {
        return creatorUid;
    }

    // teleconf plugin
    /** Third-party apps' data kept on the conference (appId, key, custom data). */
    public final java.util.List<unnamed.ThirdPartyAppConfSetting> thirdPartyAppConfSettings = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The conference's extension as the server sent it (a JSON object text); null when none. */
    public String extension;

    public java.util.List<unnamed.ThirdPartyAppConfSetting> getThirdPartyAppConfSettings() {
        return thirdPartyAppConfSettings;
    }

    public String getExtension() {
        return extension;
    }

    // engine
    /** A conference this device makes (no room code yet), of the kind and business type given (the type is optional). */
    public ConfInfo(ConfType confType, String... bizType) {
        this.roomCode = null;
        this.confType = confType;
        this.bizType = bizType.length > 0 ? bizType[0] : null;
    }

    public String confId;
    public String bizType;
    public String extInfo;
    public String rtcMode;
    /** Who called this device in (uid); null when it was not called. */
    public String caller;
    public String inviteData;
    public String incomingExtra;

    public void setConfId(String confId) {
        this.confId = confId;
    }

    /** The conference id: the one set here, else the room the server created for it, else the one the server told. */
    public String getConferenceId() {
        if (confId != null) {
            return confId;
        }
        if (roomId != null) {
            return roomId;
        }
        return confInfoModel == null ? null : confInfoModel.conferenceId;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    /** "p2p" for a peer-to-peer call, else the media room's mode. */
    public void setRtcMode(String rtcMode) {
        this.rtcMode = rtcMode;
    }

    public void setIncomingExtra(String incomingExtra) {
        this.incomingExtra = incomingExtra;
    }

    // session
    private final java.util.Map<com.alibaba.android.mozisdk.conf.control.ControlType, com.alibaba.android.mozisdk.conf.control.ControlSetting> controlSettings = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.List<IConfSession.ControlSettingListener> controlSettingListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addControlSettingListener(IConfSession.ControlSettingListener listener) {
        if (listener != null) {
            controlSettingListeners.add(listener);
        }
    }

    // session: what the session keeps of its conference
    public String roomId;
    public String confTitle;
    public String traceId;
    public String liveUuid;
    public String inputStreamUrl;
    public String rtmpUrl;
    /** "invite" (members are called in) or "join" (members come by themselves); null when not told. */
    public String mode;
    public long orgId;
    public long lastModifyTime;
    public long confMediaFlagTime;
    public boolean cameraForbidden;
    public boolean cameraRestricted;
    public boolean receiverMode;
    public boolean increaseFdLimitEnabled;
    public boolean nickEditable;
    public com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject createConfResult;
    public com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoConfigModel configModel;

    public String getConfId() {
        return getConferenceId();
    }

    /** The media room id the server gave on create. */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getMcsRoomId() {
        return roomId;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setLiveUuid(String liveUuid) {
        this.liveUuid = liveUuid;
    }

    public void setInputStreamUrl(String inputStreamUrl) {
        this.inputStreamUrl = inputStreamUrl;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setCreateConfResult(com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject result) {
        this.createConfResult = result;
    }

    public com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoConfigModel getConfigModel() {
        return configModel;
    }

    public void setConfigModel(com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoConfigModel configModel) {
        this.configModel = configModel;
    }

    public long getLastModifyTime() {
        return lastModifyTime;
    }

    public int getConfMediaFlag() {
        return mediaFlag;
    }

    /** Keeps the media flags (bit 0: everyone muted). */
    public void setConfMediaFlag(int flag) {
        this.mediaFlag = flag;
        this.muteAll = (flag & 1) != 0;
    }

    public long getConfMediaFlagTime() {
        return confMediaFlagTime;
    }

    public void setConfMediaFlagTime(long time) {
        this.confMediaFlagTime = time;
    }

    public boolean isCameraForbidden() {
        return cameraForbidden;
    }

    public boolean isCameraRestricted() {
        return cameraRestricted;
    }

    public boolean isIncreaseFdLimitEnabled() {
        return increaseFdLimitEnabled;
    }

    public boolean isInviteMode() {
        return "invite".equals(mode);
    }

    public boolean isJoinMode() {
        return "join".equals(mode);
    }

    public boolean isP2pConf() {
        return "p2p".equals(rtcMode);
    }

    /** Whether the sound starts on the earpiece (a one-to-one voice call) rather than the loudspeaker. */
    public boolean isReceiverMode() {
        return receiverMode;
    }

    /** As isReceiverMode. */
    public boolean isReceiverDefault() {
        return receiverMode;
    }

    /** A one-to-one call: a talk of bizType "single_talk" or "audio_talk" (ConfCreateNavigator's calls); meetings and minutes are video conferences too. */
    public boolean isSingleCall() {
        return "single_talk".equals(bizType) || "audio_talk".equals(bizType);
    }

    /** As isSingleCall. */
    public boolean isSingleChat() {
        return isSingleCall();
    }

    /** The user's own settings for the conference, as the join answer gave them. */
    public java.util.Map<String, String> userSettings;

    public void setUserSettings(java.util.Map<String, String> userSettings) {
        this.userSettings = userSettings;
    }
}
