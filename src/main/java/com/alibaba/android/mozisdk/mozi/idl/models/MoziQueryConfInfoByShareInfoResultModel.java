package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziQueryConfInfoByShareInfoResultModel {
    public Integer code;
    public String cause;
    public MoziConfInfoModel confInfo;
    // pre-join
    public String title;
    public long startTime;
}
