package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziGetJoinInfoResultModel {
    public Integer code;
    public String cause;
    public MoziConfInfoModel confInfo;
    // conference navigation
    /** The entries (one per device) of those in the conference now. */
    public java.util.List<MoziConfUserModel> joinList;
    // pre-join
    /** Whether those joining may change their nick; null when the server does not say. */
    public Boolean allowChangeNick;
}
