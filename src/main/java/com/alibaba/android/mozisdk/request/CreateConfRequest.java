package com.alibaba.android.mozisdk.request;

import java.io.Serializable;
import java.util.Map;

/**
 * A request to create a conference; each member is added by the part whose callers need it.
 */
public class CreateConfRequest implements Serializable, android.os.Parcelable {
    public String confTitle;
    /** The caller's extra keys, as a JSON object text (e.g. {"bizType":"5"}). */
    public String extInfo;
    public String bizType;
    public String orgId;
    /** The media mode the room is created in (e.g. "conference", "p2p"). */
    public String mode;
    /** Set when the user chose to go on although the org's conference quota is used up. */
    public boolean forceCreateWhenOveruse;
    public Map<String, String> bookAttributes;

    public String getConfTitle() {
        return confTitle;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getBizType() {
        return bizType;
    }

    // flash minutes recording
    public com.alibaba.android.mozisdk.conf.ConfPreset preset = new com.alibaba.android.mozisdk.conf.ConfPreset();
    public com.alibaba.android.mozisdk.conf.ConfType confType;
    /** Runs the conference as its own instance, beside any conference already running. */
    public boolean independent;
    /** The conference takes its audio from an outside source instead of the microphone. */
    public boolean disableAudioRecord;

    public CreateConfRequest() {
    }

    public CreateConfRequest(com.alibaba.android.mozisdk.conf.ConfType confType) {
        this.confType = confType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }

    public void setPreset(com.alibaba.android.mozisdk.conf.ConfPreset preset) {
        this.preset = preset;
    }

    public com.alibaba.android.mozisdk.conf.ConfPreset getPreset() {
        return preset;
    }

    public void setIndependent(boolean independent) {
        this.independent = independent;
    }

    /** Adds one key to extInfo, the JSON object text. */
    public void putExtInfo(String key, String value) {
        com.alibaba.fastjson.JSONObject json = extInfo == null ? new com.alibaba.fastjson.JSONObject()
                : com.alibaba.fastjson.JSONObject.parseObject(extInfo);
        json.put(key, value);
        extInfo = json.toJSONString();
    }

    // create page
    /** The longest caller nick kept when the length is checked. */
    public static final int MAX_CALLER_NICK_LENGTH = 20;
    /** The name the caller shows under in the conference; null: the profile's name. */
    public String callerNick;

    public String getCallerNick() {
        return callerNick;
    }

    public void setCallerNick(String nick) {
        setCallerNick(nick, true);
    }

    /** Sets the caller nick; with checkLength a longer nick is cut to MAX_CALLER_NICK_LENGTH. */
    public void setCallerNick(String nick, boolean checkLength) {
        callerNick = checkLength && nick != null && nick.length() > MAX_CALLER_NICK_LENGTH
                ? nick.substring(0, MAX_CALLER_NICK_LENGTH) : nick;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<CreateConfRequest> CREATOR = new Creator<CreateConfRequest>() {
        @Override
        public CreateConfRequest createFromParcel(android.os.Parcel source) {
            return (CreateConfRequest) source.readSerializable();
        }

        @Override
        public CreateConfRequest[] newArray(int size) {
            return new CreateConfRequest[size];
        }
    };

    // engine
    /** The uids called into the conference. */
    public java.util.List<String> calleeList = new java.util.ArrayList<>();
    public com.alibaba.android.mozisdk.EngineType engineType;
    /** Makes the conference on the server through this service instead of the session's own (null: the session's). */
    public transient com.alibaba.android.mozisdk.conf.service.confrpc.ICreateConfRpcService createConfRpcService;

    /** An independent conference is never the engine's current one; its session is only handed back. */
    public boolean isIndependent() {
        return independent;
    }

    public com.alibaba.android.mozisdk.conf.ConfType getType() {
        return confType;
    }

    public com.alibaba.android.mozisdk.EngineType getEngineType() {
        return engineType;
    }

    public void setEngineType(com.alibaba.android.mozisdk.EngineType engineType) {
        this.engineType = engineType;
    }

    public com.alibaba.android.mozisdk.conf.service.confrpc.ICreateConfRpcService getCreateConfRpcService() {
        return createConfRpcService;
    }

    public java.util.List<String> getCalleeList() {
        return calleeList;
    }

    // session
    /** The caller's nick in his own language (sent beside the nick when English nicks are on). */
    public String defaultCallerNick;
    /** Whether the callees are rung when the conference is made. */
    public boolean sendInvite = true;

    public String getDefaultCallerNick() {
        return defaultCallerNick;
    }

    public boolean isSendInvite() {
        return sendInvite;
    }
}
