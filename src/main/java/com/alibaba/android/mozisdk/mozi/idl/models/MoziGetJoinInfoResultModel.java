package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziGetJoinInfoResultModel {
    // part 11
    public Integer code;
    public String cause;
    public MoziConfInfoModel confInfo;
    // part 11 (conference navigation)
    /** The entries (one per device) of those in the conference now. */
    public java.util.List<MoziConfUserModel> joinList;
    // part 11 (pre-join)
    /** Whether those joining may change their nick; null when the server does not say. */
    public Boolean allowChangeNick;
}
