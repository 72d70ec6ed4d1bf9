package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziQueryConfInfoByShareInfoResultModel {
    // part 11
    public Integer code;
    public String cause;
    public MoziConfInfoModel confInfo;
    // part 11 (pre-join)
    public String title;
    public long startTime;
}
