package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziJoinConfResultModel {
    /** The conference joined, as the server keeps it (read as JoinConfResultModel.confInfoModel). */
    public MoziConfInfoModel confInfoModel;
}
