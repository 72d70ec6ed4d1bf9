/*
 * Holds the settings for a conference session made ahead. The conference type is fixed when the
 * request is built. The business type, cause, preset, extra info and engine type stay null until
 * they are set, either through their public fields or through the setters. Each getter returns its
 * field as it stands, so a later setter call changes what the next reader sees.
 */
package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** A request for a conference session made ahead, before it is created or joined on the server. */
public class NewBlankConfRequest {
    /**
     * Final, so the type a request is built with can never change; every other field can.
     */
    public final ConfType confType;
    public String bizType;
    public IConfSession.ConfCause cause;
    public ConfPreset preset;

    public NewBlankConfRequest(ConfType confType) {
        // Passes a null business type, which setBizType can fill in later.
        this(confType, null);
    }

    public NewBlankConfRequest(ConfType confType, String bizType) {
        this.confType = confType;
        this.bizType = bizType;
    }

    public void setCause(IConfSession.ConfCause cause) {
        this.cause = cause;
    }

    public void setPreset(ConfPreset preset) {
        this.preset = preset;
    }

    // pre-join
    public String extInfo;
    public com.alibaba.android.mozisdk.EngineType engineType;

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setEngineType(com.alibaba.android.mozisdk.EngineType engineType) {
        this.engineType = engineType;
    }

    // engine
    public ConfType getType() {
        return confType;
    }

    public String getBizType() {
        return bizType;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public com.alibaba.android.mozisdk.EngineType getEngineType() {
        return engineType;
    }

    public IConfSession.ConfCause getCause() {
        return cause;
    }

    public ConfPreset getPreset() {
        return preset;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }
}
