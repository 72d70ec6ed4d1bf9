package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.Map;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziCoreGetAccessInfoModel {
    public String roomId;
    public String configSyncVersion;
    public String requestId;
    public String mode;
    public String participantId;
    public String meetingPassword;
    public Map<String, String> deviceSpecAttributes;
}
