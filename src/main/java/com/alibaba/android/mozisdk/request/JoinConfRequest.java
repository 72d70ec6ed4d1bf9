package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

import java.util.Map;

/**
 * A request to join a conference by its id, with how to enter it (preset) and extra attributes.
 */
public class JoinConfRequest {
    private final String confId;
    private ConfPreset preset = new ConfPreset();
    private Map<String, String> attributes;
    private String extInfo;
    private String bizType;
    private boolean multiClientJoin;
    private String calendarScheduleId;
    private String linkId;
    private MoziConfInfoModel confInfo;

    public JoinConfRequest(String confId) {
        this.confId = confId;
    }

    public String getConfId() {
        return confId;
    }

    public ConfPreset getPreset() {
        return preset;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public boolean isMultiClientJoin() {
        return multiClientJoin;
    }

    public void setMultiClientJoin(boolean multiClientJoin) {
        this.multiClientJoin = multiClientJoin;
    }

    public String getCalendarScheduleId() {
        return calendarScheduleId;
    }

    public void setCalendarScheduleId(String calendarScheduleId) {
        this.calendarScheduleId = calendarScheduleId;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public MoziConfInfoModel getConfInfo() {
        return confInfo;
    }

    public void setConfInfo(MoziConfInfoModel confInfo) {
        this.confInfo = confInfo;
    }

    // pre-join
    private String callerId;
    private String confTitle;
    private String logicConfId;
    private String nick;
    private String password;
    private com.alibaba.android.mozisdk.EngineType engineType = com.alibaba.android.mozisdk.EngineType.Mcs;

    /** Who called the user into the conference (uid); null when nobody did. */
    public String getCallerId() {
        return callerId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public String getConfTitle() {
        return confTitle;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }

    /** The scheduled conference's id; null for a conference that is not scheduled. */
    public String getLogicConfId() {
        return logicConfId;
    }

    public void setLogicConfId(String logicConfId) {
        this.logicConfId = logicConfId;
    }

    /** The nick the user joins with. */
    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /** The meeting password typed before joining; null when none was. */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public com.alibaba.android.mozisdk.EngineType getEngineType() {
        return engineType;
    }

    public void setPreset(ConfPreset preset) {
        this.preset = preset;
    }

    // session
    /** The nick in the user's own language (sent beside the nick when English nicks are on). */
    public String defaultNick;
    /** Whether the join is also shown on the user's assistant device. */
    public boolean pushToAssistant = true;
    /** Where the join came from; null when not told. */
    public Source source;

    public String getDefaultNick() {
        return defaultNick;
    }

    /** As isMultiClientJoin. */
    public boolean getMultiClientJoin() {
        return isMultiClientJoin();
    }

    public boolean isPushToAssistant() {
        return pushToAssistant;
    }

    public Source getSource() {
        return source;
    }

    /** A join's origin, by the name the server records it under. */
    public static class Source {
        private final String serverSource;

        public Source(String serverSource) {
            this.serverSource = serverSource;
        }

        public String getServerSource() {
            return serverSource;
        }
    }
}
