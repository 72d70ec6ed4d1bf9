package com.alibaba.android.mozisdk.request;

import com.alibaba.android.mozisdk.conf.ConfPreset;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** A request for a conference session made ahead, before it is created or joined on the server. */
public class NewBlankConfRequest {
    public final ConfType confType;
    public final String bizType;
    public IConfSession.ConfCause cause;
    public ConfPreset preset;

    public NewBlankConfRequest(ConfType confType) {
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

    // part 11 (pre-join)
    public String extInfo;
    public com.alibaba.android.mozisdk.EngineType engineType;

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setEngineType(com.alibaba.android.mozisdk.EngineType engineType) {
        this.engineType = engineType;
    }
}
