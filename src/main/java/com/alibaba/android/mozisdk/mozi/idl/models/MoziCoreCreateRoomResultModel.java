package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziCoreCreateRoomResultModel {
    public String roomId;
    public Integer code;
    public String cause;
    public Integer amount;
    public String amountTips;
    public String mode;
    /** The token for the new room, when the server handed one with the creation. */
    public MoziCoreGetAccessInfoResultModel getAccessInfoResult;
    public Integer confProtocolVersion;
    public Object moziSoundModel;
    public Integer mutualDial;
}
