package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

import java.util.Map;

/**
 * A request to join a conference by its id, with how to enter it (preset) and extra attributes.
 */
public class JoinConfRequest {
    // part 11
    private final String confId;
    private final ConfPreset preset = new ConfPreset();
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
}
