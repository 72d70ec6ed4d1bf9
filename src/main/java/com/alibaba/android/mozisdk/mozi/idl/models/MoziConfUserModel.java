package com.alibaba.android.mozisdk.mozi.idl.models;

/**
 * A conference server wire model; its fields are added by the part whose callers read them.
 */
public final class MoziConfUserModel {
    public Long uid;
    public String nick;
    // conference navigation
    /** "1" when the member's mic is off. */
    public String micStatus;
    /** "1" when the member's camera is off. */
    public String cameraStatus;
    /** The client the member is in on (e.g. "deviceId"). */
    public java.util.Map<String, String> extInfo;
    /** The member's user id as text. */
    public String userId;
    // member list
    /** "1" when the member has joined the conference; "0" while the member is being called into it. */
    public String status;
}
