package com.alibaba.android.mozisdk.mozi.idl.models;

import java.util.List;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziCoreGetAccessInfoResultModel {
    public String token;
    public List<String> capabilities;
    public String configSyncVersion;
    public String staticConfig;
    public String dynamicConfig;
}
